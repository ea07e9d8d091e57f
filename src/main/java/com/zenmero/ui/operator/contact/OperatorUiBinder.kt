/*
 * Sets up the RecyclerView once in init, with a vertical linear layout, dividers and nested
 * scrolling off, then pushes each List<Operator> to the adapter. Both bind overloads forward
 * straight to submitList, so previousModel is ignored and the adapter's diff decides which rows
 * change.
 */
package com.zenmero.ui.operator.contact

import android.view.LayoutInflater
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenmero.ui.presentation.UiBinder
import com.squareup.picasso.Picasso

class OperatorUiBinder(
    list: RecyclerView,
    picasso: Picasso,
    onUserWebClicked: (Operator) -> Unit,
    onUserPhoneClicked: (Operator) -> Unit,
    onUserEmailClicked: (Operator) -> Unit
) : UiBinder<List<Operator>> {

    private val adapter: OperatorAdapter

    init {
        // Initialise the recycler view
        val context = list.context
        val inflater = LayoutInflater.from(context)
        // The callback receives this binder before adapter is assigned, so it must not touch the
        // adapter during construction.
        val recyclerViewCallback = OperatorUiBinderAdapterCallback(this)
        adapter = OperatorAdapter(inflater, picasso, recyclerViewCallback)

        list.apply {
            layoutManager = LinearLayoutManager(context)
            // The qualified this is needed because, inside apply, adapter refers to the
            // RecyclerView's own property.
            adapter = this@OperatorUiBinder.adapter
            // Prevents list from intercepting scroll eg: for when nested in a NestedScrollView
            isNestedScrollingEnabled = false
            addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
        }
    }

    override fun bind(model: List<Operator>, previousModel: List<Operator>?) {
        // ListAdapter ignores a resubmitted instance of the current list, so a changed list must
        // be a new instance.
        adapter.submitList(model)
    }

    fun bind(model: List<Operator>) {
        adapter.submitList(model)
    }
}
