/*
 * RecyclerView adapter for the featured pairs. Each row inflates the featured-pair item layout,
 * and a FeaturedPairViewHolder binds one pair, receiving Picasso and the UI binder as its image
 * loader and listener.
 */
package com.zenmero.www.zenmero.ui.dashboard2.featured

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenmero.www.zenmero.R
import com.zenmero.www.zenmero.ui.dashboard2.featured.FeaturedPairContentPresenter.ViewModel.FeaturedPair
import com.squareup.picasso.Picasso

class FeaturedPairAdapter(
    private val viewFactory: LayoutInflater,
    private val picasso: Picasso,
    private val listener: FeaturedPairContentUiBinder
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Any assignment redraws every row with no diffing, even when the new list equals the old one.
     */
    var featuredPairs: List<FeaturedPair> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast throws for any other holder type; onCreateViewHolder only creates
        // FeaturedPairViewHolder.
        holder as FeaturedPairViewHolder
        holder.bind(featuredPairs[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = viewFactory.inflate(R.layout.dashboard_2_featured_pair_item, parent, false)
        return FeaturedPairViewHolder(view, picasso, listener)
    }

    override fun getItemCount() = featuredPairs.size
}
