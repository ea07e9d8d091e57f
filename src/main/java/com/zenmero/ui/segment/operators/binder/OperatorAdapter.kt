/*
 * Supplies Operator rows to a RecyclerView: it inflates operator_item views, wraps them in
 * OperatorViewHolder, and lets ListAdapter diff each new list with OperatorDifferCallback.
 */
package com.zenmero.ui.segment.operators.binder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.zenmero.ui.segment.operators.presenter.Operator
import com.zenmero.www.zenmero.R
import com.squareup.picasso.Picasso

internal class OperatorAdapter(
    private val inflater: LayoutInflater,
    private val picasso: Picasso,
    private val callback: OperatorCallback
) : ListAdapter<Operator, RecyclerView.ViewHolder>(OperatorDifferCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        OperatorViewHolder(inflater.inflate(R.layout.operator_item, parent, false), picasso, callback)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
        (holder as OperatorViewHolder).bind(getItem(position))
}
