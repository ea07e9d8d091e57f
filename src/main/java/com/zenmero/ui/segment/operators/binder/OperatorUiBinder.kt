/*
 * Wires the operator list RecyclerView to an OperatorAdapter and forwards each bound list to it. A
 * click on a row flows from OperatorViewHolder through OperatorCallback back to onOperatorClicked,
 * carrying the row's route, segment and option indices.
 */
package com.zenmero.ui.segment.operators.binder

import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenmero.ui.presentation.UiBinder
import com.zenmero.ui.segment.operators.presenter.Operator
import com.zenmero.www.zenmero.R
import com.squareup.picasso.Picasso
import android.view.LayoutInflater

internal class OperatorUiBinder(
    root: View,
    picasso: Picasso,
    internal val onOperatorClicked: (routeIndex: Int, segmentIndex: Int, optionIndex: Int) -> Unit
) : UiBinder<List<Operator>> {

    private val context = root.context
    private val title = root.findViewById<View>(R.id.operators_title)!!
    private val recyclerView = root.findViewById<RecyclerView>(R.id.operator_list)!!

    /**
     * The adapter is built while the binder is still being constructed, and it gets `this` through
     * OperatorCallback. The callback only keeps the reference until a click happens.
     */
    private val adapter = OperatorAdapter(
        inflater = LayoutInflater.from(context),
        picasso = picasso,
        callback = OperatorCallback(this)
    )

    init {
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter
        // The list does not take part in nested scrolling, so scrolling is left to whatever
        // container holds it.
        recyclerView.isNestedScrollingEnabled = false
        recyclerView.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
    }

    override fun bind(model: List<Operator>, oldModel: List<Operator>?) {
        // ListAdapter computes the row changes against the list it already holds, so the oldModel
        // argument is not needed here.
        adapter.submitList(model)
    }
}
