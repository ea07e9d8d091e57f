/*
 * Shows the featured pairs in a horizontal list and turns a tap on one into a select event
 * carrying its id. Each bind replaces the adapter's whole list with the model's pairs. Row holders
 * call onFeaturedPairClicked with the pair they last bound.
 */
package com.zenmero.www.zenmero.ui.dashboard2.featured

import android.view.LayoutInflater
import android.view.View
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import com.zenmero.ui.presentation.UiBinder
import com.zenmero.www.zenmero.R
import com.zenmero.www.zenmero.ui.dashboard2.featured.FeaturedPairContentPresenter.ViewModel.FeaturedPair
import kotlinx.coroutines.channels.SendChannel

class FeaturedPairContentUiBinder(
    root: View,
    picasso: Picasso,
    private val events: SendChannel<FeaturedPairContentPresenter.ViewEvent>
) : UiBinder<FeaturedPairContentPresenter.ViewModel> {
    private val adapter = FeaturedPairAdapter(LayoutInflater.from(root.context), picasso, this)

    init {
        val list = ViewCompat.requireViewById<RecyclerView>(root, R.id.dashboard_2_featured_list)
        // The false argument keeps the items laid out left to right, not reversed.
        list.layoutManager = LinearLayoutManager(root.context, LinearLayoutManager.HORIZONTAL, false)
        list.adapter = adapter
    }

    override fun bind(
        model: FeaturedPairContentPresenter.ViewModel,
        oldModel: FeaturedPairContentPresenter.ViewModel?
    ) {
        adapter.featuredPairs = model.featuredPairs
    }

    fun onFeaturedPairClicked(featuredPair: FeaturedPair) {
        // trySend returns at once from the click handler instead of suspending; its result is not
        // checked.
        events.trySend(FeaturedPairContentPresenter.ViewEvent.OnSelectFeaturedPair(featuredPair.id))
    }
}
