/*
 * Renders one history row: the title and remove views are looked up once, the last bound entry is
 * remembered, and clicks on the row or its remove button go to AdapterCallback with that entry.
 */
package com.zenmero.ui.history.adapter

import android.view.View
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.zenmero.ui.history.binder.AdapterCallback
import com.zenmero.www.zenmero.R
import com.zenmero.www.zenmero.store.history.model.SearchEntry

class SearchEntryViewHolder(root: View, private val callback: AdapterCallback)
    : RecyclerView.ViewHolder(root),
       View.OnClickListener {

    private val title: TextView     = ViewCompat.requireViewById(root, R.id.title)
    private val removeHistory: View = ViewCompat.requireViewById(root, R.id.remove_history)
    /**
     * Set by updateSearchEntry and read by onClick, so a click acts on whichever entry was bound
     * last.
     */
    private var entry: SearchEntry? = null

    init {
        root.setOnClickListener(this)
        removeHistory.setOnClickListener(this)
    }

    override fun onClick(view : View)
    {
        // The row root and the remove view share this listener, so the sender decides the action,
        // and any other view is ignored.
        when {
            view == itemView -> callback.onItemClicked(entry!!)
            view == removeHistory -> callback.onItemRemoved(entry!!)
        }
    }

    fun updateSearchEntry(entry: SearchEntry)
    {
        this.entry = entry
        val fromName = entry.from.shortName
        val toName = entry.to.shortName
        val titleText = itemView.resources.getString(R.string.history_item_title,
                                                     fromName, toName)
        title.text = titleText
    }
}
