/*
 * Lists history entries as single text rows titled from each entry's origin and destination, and
 * passes a tapped entry to the binder. Setting historyItems swaps the whole list and redraws every
 * row. Each holder remembers the item it last bound, so its click reports that item.
 */
package com.zenmero.www.zenmero.ui.dashboard2.history

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenmero.www.zenmero.R
import com.zenmero.www.zenmero.ui.dashboard2.history.HistoryContentPresenter.ViewModel.HistoryItem

class HistoryContentAdapter(
    private val viewFactory: LayoutInflater,
    private val listener: HistoryContentUiBinder
) : RecyclerView.Adapter<HistoryContentAdapter.HistoryItemViewHolder>() {
    var historyItems: List<HistoryItem> = emptyList()
        set(value) {
            field = value
            // The list is replaced wholesale, so every row is redrawn, with no diffing or item
            // animations.
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HistoryItemViewHolder {
        val view = viewFactory.inflate(R.layout.dashboard_2_history_item, parent, false)
        return HistoryItemViewHolder(view, listener)
    }

    override fun onBindViewHolder(holder: HistoryItemViewHolder, position: Int) {
        holder.bind(historyItems[position])
    }

    override fun getItemCount() = historyItems.size

    class HistoryItemViewHolder(
        root: View,
        private val listener: HistoryContentUiBinder
    ) : RecyclerView.ViewHolder(root), View.OnClickListener {
        /**
         * The inflated row layout must itself be a TextView; any other root throws
         * ClassCastException when the holder is created.
         */
        private val title = root as TextView
        private var item: HistoryItem? = null

        init {
            root.setOnClickListener(this)
        }

        fun bind(item: HistoryItem) {
            this.item = item
            // history_item_title is a format string filled with the origin first, then the
            // destination.
            title.text = itemView.resources.getString(R.string.history_item_title, item.origin, item.destination)
        }

        override fun onClick(v: View) {
            // Nothing is sent if the row is tapped before its first bind.
            item?.let(listener::onHistoryItemClicked)
        }
    }
}
