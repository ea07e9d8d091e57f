/*
 * Connects the currency settings screen to its presenter. The constructor wires up the toolbar and
 * the list, and each bind rebuilds every row from the view model. User actions go back as events
 * on the channel: Back from the toolbar's navigation button, and CurrencySelected when an item is
 * tapped.
 */
package com.zenmero.www.zenmero.ui.settings.currency

import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenmero.ui.presentation.UiBinder
import com.zenmero.www.zenmero.R
import com.zenmero.www.zenmero.ui.settings.currency.CurrencyListPresenter.Event
import com.zenmero.www.zenmero.ui.settings.currency.CurrencyListPresenter.ViewModel
import com.zenmero.www.zenmero.ui.settings.currency.CurrencyRow.Header
import com.zenmero.www.zenmero.ui.settings.currency.CurrencyRow.Item
import java.util.Currency
import kotlinx.coroutines.channels.SendChannel

class CurrencyUiBinder(root: View, val events: SendChannel<Event>) : UiBinder<ViewModel> {
    private val adapter: CurrencyRowAdapter

    init {
        val toolbar = ViewCompat.requireViewById<Toolbar>(root, R.id.toolbar)
        val list = ViewCompat.requireViewById<RecyclerView>(root, R.id.currency_list)

        val viewFactory = LayoutInflater.from(root.context)
        // The binder passes itself as the click target, so holders call onCurrencyClicked
        // directly.
        adapter = CurrencyRowAdapter(viewFactory, this)

        // trySend does not suspend, so if the channel can't take the event right away, it is
        // dropped.
        toolbar.setNavigationOnClickListener { events.trySend(Event.Back) }
        list.layoutManager = LinearLayoutManager(root.context)
        list.adapter = adapter
        list.addItemDecoration(DividerItemDecoration(root.context, DividerItemDecoration.VERTICAL))
    }

    override fun bind(model: ViewModel, oldModel: ViewModel?) {
        // Rows run: suggested header, preferred currencies, all-currencies header, other
        // currencies. For example, two preferred and three others give seven rows.
        adapter.setItems(buildList {
            add(Header(R.string.settings_currency_suggested))
            addAll(model.preferredCurrencies.map {
                // A currency present in both groups appears in each, and is marked selected in
                // both.
                Item(it, it == model.selected)
            })
            add(Header(R.string.settings_currency_all))
            addAll(model.otherCurrencies.map {
                Item(it, it == model.selected)
            })
        })
    }

    fun onCurrencyClicked(currency: Currency) {
        events.trySend(Event.CurrencySelected(currency))
    }
}
