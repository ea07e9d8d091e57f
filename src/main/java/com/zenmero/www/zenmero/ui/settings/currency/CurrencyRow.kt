/*
 * List rows: either a header string resource or a currency marked selected or not.
 */
package com.zenmero.www.zenmero.ui.settings.currency

import androidx.annotation.StringRes
import java.util.Currency

sealed class CurrencyRow {
    data class Header(@StringRes val headerText: Int) : CurrencyRow()
    data class Item(val currency: Currency, val selected: Boolean) : CurrencyRow()
}
