/*
 * Tells the list differ when two history entries match. Both checks compare only the from and to
 * endpoints, so an identical pair counts as the same, unchanged row.
 */
package com.zenmero.ui.history.adapter

import androidx.recyclerview.widget.DiffUtil
import com.zenmero.www.zenmero.store.history.model.SearchEntry

object SearchEntryDiffCallback : DiffUtil.ItemCallback<SearchEntry>() {

    override fun areContentsTheSame(oldItem : SearchEntry, newItem : SearchEntry) =
        oldItem.from == newItem.from && oldItem.to == newItem.to

    override fun areItemsTheSame(oldItem : SearchEntry, newItem : SearchEntry) =
        oldItem.from == newItem.from && oldItem.to == newItem.to
}
