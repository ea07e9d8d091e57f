/*
 * Feeds a RecyclerView from a list of currency rows. Each row's layout resource doubles as its
 * view type, so onCreateViewHolder can inflate it directly. Every holder shares one click target,
 * and setItems swaps the whole list and redraws every row.
 */
package com.zenmero.www.zenmero.ui.settings.currency

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.zenmero.www.zenmero.R
import com.zenmero.www.zenmero.ui.settings.currency.CurrencyRow.Header
import com.zenmero.www.zenmero.ui.settings.currency.CurrencyRow.Item

class CurrencyRowAdapter(
    private val viewFactory: LayoutInflater,
    private val onCurrencyClicked: CurrencyUiBinder
) : RecyclerView.Adapter<CurrencyRowViewHolder>() {
    private var items: List<CurrencyRow> = emptyList()

    override fun onCreateViewHolder(parent: ViewGroup, @LayoutRes viewType: Int): CurrencyRowViewHolder {
        val view = viewFactory.inflate(viewType, parent, false)
        return CurrencyRowViewHolder(view, onCurrencyClicked)
    }

    /**
     * The when is exhaustive over the sealed class, so a new row type needs its own layout branch
     * here.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is Item -> R.layout.currency_item_view
            is Header -> R.layout.settings_currency_header_item_view
        }
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: CurrencyRowViewHolder, position: Int) {
        val row = items[position]
        holder.bind(row)
    }

    /**
     * Keeps the given list itself and signals a full refresh, with no diffing.
     */
    fun setItems(value: List<CurrencyRow>) {
        items = value
        notifyDataSetChanged()
    }
}
