/*
 * Shows a list of Operator items in a RecyclerView, inflating one compact row layout per holder
 * and filling it through OperatorViewHolder. New lists arrive through ListAdapter's submitList,
 * which diffs them with OperatorDifferCallback before rows are rebound.
 */
package com.zenmero.ui.operator.contact

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.zenmero.www.zenmero.R
import com.squareup.picasso.Picasso

class OperatorAdapter(
    private val inflater: LayoutInflater,
    private val picasso: Picasso,

    // TODO: this would be a good way to encapsulate interactions eg: clicking areas of the cell
    private val callback: OperatorUiBinderAdapterCallback
) : ListAdapter<Operator, RecyclerView.ViewHolder>(OperatorDifferCallback) {

    /**
     * The cast holds because onCreateViewHolder creates an OperatorViewHolder for every view type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
        (holder as OperatorViewHolder).bind(getItem(position))

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is still
        // passed so the layout params resolve.
        val itemView = inflater.inflate(R.layout.compact_operator_item, parent, false)
        return OperatorViewHolder(itemView, picasso, callback)
    }
}
