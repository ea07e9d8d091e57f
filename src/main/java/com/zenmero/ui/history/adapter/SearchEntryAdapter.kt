/*
 * Shows the search history as a list. ListAdapter diffs each submitted list with
 * SearchEntryDiffCallback, and each new row holder gets the shared AdapterCallback, then receives
 * the entry at its position when bound.
 */
package com.zenmero.ui.history.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.zenmero.ui.history.binder.AdapterCallback
import com.zenmero.www.zenmero.R
import com.zenmero.www.zenmero.store.history.model.SearchEntry

class SearchEntryAdapter(private val inflater: LayoutInflater,
                         private val callback : AdapterCallback) :
    ListAdapter<SearchEntry, RecyclerView.ViewHolder>(SearchEntryDiffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        inflater.inflate(R.layout.history_item_view, parent, false)
            .let { item -> SearchEntryViewHolder(item, callback) }

    /**
     * The cast holds because onCreateViewHolder only ever creates SearchEntryViewHolder, whatever
     * the view type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as SearchEntryViewHolder).updateSearchEntry(getItem(position))
    }
}
