/*
 * Holds the section's data, and isVisible is true when at least one field would give the binder
 * content to show.
 */
package com.zenmero.ui.segment.information

import com.zenmero.toco.model.PriceSummary
import com.zenmero.toco.model.TicketSummary

data class InformationViewModel(
    val frequency: Int?,
    val prices: List<TicketSummary>?,
    val priceSummary: PriceSummary?
) {

    val isVisible: Boolean
        get() = frequency != null || !prices.isNullOrEmpty() || priceSummary != null

}
