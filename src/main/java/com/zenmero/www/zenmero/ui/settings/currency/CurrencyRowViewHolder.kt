/*
 * Shows one row in a single TextView. Headers show their string resource, and items show the
 * currency name and code with a trailing check icon when selected. The holder keeps the last bound
 * row so that its click listener, set once at construction, can report item clicks and ignore
 * headers.
 */
package com.zenmero.www.zenmero.ui.settings.currency

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenmero.www.zenmero.R
import com.zenmero.www.zenmero.ui.settings.currency.CurrencyRow.Header
import com.zenmero.www.zenmero.ui.settings.currency.CurrencyRow.Item

class CurrencyRowViewHolder(
    itemView: View,
    private val currencyClicked: CurrencyUiBinder
) :
        RecyclerView.ViewHolder(itemView), View.OnClickListener {
    /**
     * The inflated layout's root must be a TextView, or construction throws ClassCastException.
     */
    private val titleView = itemView as TextView
    private var currentRow: CurrencyRow? = null

    init {
        titleView.setOnClickListener(this)
    }

    fun bind(toBind: CurrencyRow) {
        currentRow = toBind
        when (toBind) {
            is Header -> {
                titleView.setText(toBind.headerText)
                // Holders are recycled across row types, so an icon left by a selected item is
                // cleared here.
                titleView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
            }
            is Item -> {
                // For example, the euro in an English locale reads "Euro • EUR".
                val text = toBind.currency.displayName + " • " + toBind.currency.currencyCode
                titleView.text = text
                if (toBind.selected) {
                    titleView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        0,
                        0,
                        R.drawable.ic_currency_selected,
                        0
                    )
                } else {
                    titleView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
                }
            }
        }
    }

    override fun onClick(v: View) {
        val row = currentRow!!
        // Header clicks do nothing, and only items report their currency.
        if (row is Item) currencyClicked.onCurrencyClicked(row.currency)
    }

}
