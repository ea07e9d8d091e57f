/*
 * Shows the history entries in a vertical list with a show-all button, and turns taps into
 * presenter events. A row sends its entry's id, and the button sends OnShowAll. Each bind hands
 * the model's entries to the adapter, replacing the whole list.
 */
package com.zenmero.www.zenmero.ui.dashboard2.history

import android.view.LayoutInflater
import android.view.View
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenmero.ui.presentation.UiBinder
import com.zenmero.www.zenmero.R
import kotlinx.coroutines.channels.SendChannel

class HistoryContentUiBinder(
    root: View,
    private val events: SendChannel<HistoryContentPresenter.ViewEvent>
) : UiBinder<HistoryContentPresenter.ViewModel>, View.OnClickListener {
    private val adapter = HistoryContentAdapter(LayoutInflater.from(root.context), this)
    private val showAll: View = ViewCompat.requireViewById(root, R.id.dashboard_2_history_show_all)

    init {
        val list = ViewCompat.requireViewById<RecyclerView>(root, R.id.dashboard_2_history_list)
        list.layoutManager = LinearLayoutManager(root.context)
        list.adapter = adapter
        showAll.setOnClickListener(this)
    }

    override fun bind(
        model: HistoryContentPresenter.ViewModel,
        oldModel: HistoryContentPresenter.ViewModel?
    ) {
        adapter.historyItems = model.historyEntries
    }

    fun onHistoryItemClicked(item: HistoryContentPresenter.ViewModel.HistoryItem) {
        // trySend does not suspend the click handler; its result is ignored.
        events.trySend(HistoryContentPresenter.ViewEvent.OnSelectHistory(item.id))
    }

    override fun onClick(v: View) {
        // Only showAll gets this listener, set in init; a click from any other view sends nothing.
        if (v == showAll) {
            events.trySend(HistoryContentPresenter.ViewEvent.OnShowAll)
        }
    }
}
