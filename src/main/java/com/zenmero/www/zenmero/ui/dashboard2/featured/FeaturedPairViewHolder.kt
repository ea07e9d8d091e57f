/*
 * One row of the featured list: it shows a pair's promo text and image, and reports a tap on the
 * row to the binder with the pair last bound.
 */
package com.zenmero.www.zenmero.ui.dashboard2.featured

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import com.zenmero.www.zenmero.R
import com.zenmero.www.zenmero.ui.dashboard2.featured.FeaturedPairContentPresenter.ViewModel.FeaturedPair

class FeaturedPairViewHolder(
    root: View,
    private val picasso: Picasso,
    private val listener: FeaturedPairContentUiBinder
) : RecyclerView.ViewHolder(root), View.OnClickListener {
    private val image: ImageView = ViewCompat.requireViewById(root, R.id.dashboard_2_featured_pair_image)
    private val text: TextView = ViewCompat.requireViewById(root, R.id.dashboard_2_featured_pair_text)
    /**
     * Null until the first bind, so a tap before then sends nothing.
     */
    private var featuredPair: FeaturedPair? = null

    init {
        root.setOnClickListener(this)
    }

    fun bind(featuredPair: FeaturedPair) {
        this.featuredPair = featuredPair
        text.setText(featuredPair.promoTextId)
        // fit() waits until the ImageView is measured and sizes the image to its bounds;
        // centerCrop then fills them, cropping any overflow.
        picasso.load(featuredPair.imageUrl).fit().centerCrop().into(image)
    }

    override fun onClick(v: View) {
        featuredPair?.let(listener::onFeaturedPairClicked)
    }
}
