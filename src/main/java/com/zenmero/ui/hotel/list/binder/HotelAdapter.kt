/*
 * Shows a list of hotel models in a RecyclerView and always adds one footer row after them. Layout
 * resource IDs serve as view types: getItemViewType gives the last position the footer layout,
 * onCreateViewHolder inflates that layout and wraps it in the matching holder, and
 * onBindViewHolder binds only hotel rows. HotelDifferCallback decides which rows changed when a
 * new list is submitted.
 */
package com.zenmero.ui.hotel.list.binder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.zenmero.ui.hotel.list.binder.HotelListUiBinder.HotelAdapterCallbacks
import com.zenmero.ui.hotel.list.presenter.HotelListPresenter.Model
import com.zenmero.www.zenmero.R
import com.squareup.picasso.Picasso

internal class HotelAdapter(
    private val inflater: LayoutInflater,
    private val picasso: Picasso,
    private val callbacks: HotelAdapterCallbacks
) : ListAdapter<Model.Hotel, RecyclerView.ViewHolder>(HotelDifferCallback) {

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    val item = holder as HotelViewHolder
    if (item is HotelViewHolder.Item) {
      // Only hotel rows reach this call, so position is always inside the submitted list and never
      // the footer's extra slot.
      item.bind(getItem(position))
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val view = inflater.inflate(viewType, parent, false)
    return if (viewType == R.layout.hotel_item) {
      HotelViewHolder.Item(view, picasso, callbacks)
    } else if (viewType == R.layout.hotel_footer) {
      HotelViewHolder.Footer(view, callbacks)
    } else {
      throw Error("Unrecognised viewtype: $viewType")
    }
  }

  override fun getItemCount(): Int {
    // With 3 hotels this returns 4, and position 3 is the footer; an empty or null list still
    // shows the footer.
    return super.getItemCount() + 1 //Footer item
  }

  override fun getItemViewType(position: Int): Int {
    return if (position == itemCount - 1) R.layout.hotel_footer else R.layout.hotel_item
  }
}
