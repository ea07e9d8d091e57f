/*
 * Fills the frequency and pricing section from an InformationViewModel. Frequency title and value
 * are shown together, and only when a frequency is present. The pricing list is rebuilt from
 * price_row rows, taken from the ticket list if it is non-empty, otherwise from the summary,
 * otherwise left empty.
 */
package com.zenmero.ui.segment.information

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import com.zenmero.ui.common.localization.format
import com.zenmero.ui.common.localization.formatFrequency
import com.zenmero.ui.presentation.UiBinder
import com.zenmero.www.zenmero.R

class InformationUiBinder(root: View) : UiBinder<InformationViewModel> {
    private val context = root.context

    private val layoutInflater = LayoutInflater.from(context)

    /**
     * These lookups run once, at construction, and the assertions fail at that point if the root
     * lacks any of these ids.
     */
    private val frequencyTitle: TextView = root.findViewById(R.id.frequency_title)!!
    private val frequencyValue: TextView = root.findViewById(R.id.frequency_value)!!
    private val pricingTitle: TextView = root.findViewById(R.id.pricing_title)!!
    private val pricingListValue: ViewGroup = root.findViewById(R.id.pricing_value)!!

    /**
     * The diff is ignored, so every bind redraws the whole section.
     */
    override fun bind(model: InformationViewModel, diff: InformationViewModel?) = bind(model)

    fun bind(model: InformationViewModel) {
        frequencyValue.text = model.frequency?.let { formatFrequency(context, it) }
        frequencyTitle.isVisible = model.frequency != null
        frequencyValue.isVisible = model.frequency != null

        // Matches the branches below: for example, an empty prices list with a null summary hides
        // the title and clears the list.
        pricingTitle.isVisible = !model.prices.isNullOrEmpty() || model.priceSummary != null
        if (!model.prices.isNullOrEmpty()) {
            pricingListValue.run {
                // Clearing before adding stops a rebind from appending a second copy of the rows.
                removeAllViews()
                model.prices.forEach {
                    // With attachToRoot false, inflate returns the row itself, so its children can
                    // be filled before addView attaches it.
                    val row = layoutInflater.inflate(R.layout.price_row, pricingListValue, false)
                    val priceTitle = row.findViewById<TextView>(R.id.price_row_title)!!
                    val priceValue = row.findViewById<TextView>(R.id.price_row_value)!!
                    // A ticket without a name gets the fallback row label.
                    priceTitle.text = it.name
                        ?: this@InformationUiBinder.context.getString(R.string.segment_information_pricing_row_fallback)
                    priceValue.text = it.price.format()
                    addView(row)
                }
            }
        } else if (model.priceSummary != null) {
            // Prices take precedence, so the summary becomes a single estimate row only when the
            // list is null or empty.
            pricingListValue.run {
                removeAllViews()
                val row = layoutInflater.inflate(R.layout.price_row, pricingListValue, false)
                val priceTitle = row.findViewById<TextView>(R.id.price_row_title)!!
                val priceValue = row.findViewById<TextView>(R.id.price_row_value)!!
                priceTitle.text =
                    this@InformationUiBinder.context.getString(R.string.segment_information_pricing_estimate)
                priceValue.text = model.priceSummary.format()
                addView(row)
            }
        } else {
            pricingListValue.removeAllViews()
        }
    }
}
