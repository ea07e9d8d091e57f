/*
 * Shows a list of image URL strings in a RecyclerView, one ImageView per item. ListAdapter diffs
 * each submitted list with DiffCallback. onCreateViewHolder inflates the item layout, and
 * onBindViewHolder passes the item's URL to Picasso, which loads it scaled and center-cropped into
 * the holder's view.
 */
package com.zenmero.ui.option.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.zenmero.www.zenmero.R
import com.squareup.picasso.Picasso

class TransitImageAdapter(
    private val inflater: LayoutInflater,
    private val picasso: Picasso
) : ListAdapter<String, TransitImageAdapter.Holder>(DiffCallback) {

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = getItem(position)
        // fit() makes Picasso wait until the view has been measured, then resizes the image to
        // those bounds before cropping.
        picasso
            .load(item)
            .fit()
            .centerCrop()
            .into(holder.imageView, null)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(inflater.inflate(R.layout.transit_image, parent, false))

    class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        // The root of the inflated layout must itself be an ImageView; otherwise this cast throws
        // when the holder is created.
        val imageView = itemView as ImageView
    }

    /**
     * URLs are compared by plain equality, so an unchanged string counts as both the same item and
     * the same content.
     */
    object DiffCallback : DiffUtil.ItemCallback<String>() {

        override fun areItemsTheSame(oldItem: String, newItem: String) =
            oldItem == newItem

        override fun areContentsTheSame(oldItem: String, newItem: String) =
            oldItem == newItem
    }
}
