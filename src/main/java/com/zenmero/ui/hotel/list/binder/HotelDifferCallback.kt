/*
 * Tells DiffUtil how to compare hotel rows: two hotels are the same row when their ids match, and
 * that row is rebound only when the two hotel models are not equal.
 */
package com.zenmero.ui.hotel.list.binder

import androidx.recyclerview.widget.DiffUtil
import com.zenmero.ui.hotel.list.presenter.HotelListPresenter

internal object HotelDifferCallback : DiffUtil.ItemCallback<HotelListPresenter.Model.Hotel>() {
  override fun areItemsTheSame(
      oldItem: HotelListPresenter.Model.Hotel,
      newItem: HotelListPresenter.Model.Hotel
  ) = oldItem.id == newItem.id

  override fun areContentsTheSame(
      oldItem: HotelListPresenter.Model.Hotel,
      newItem: HotelListPresenter.Model.Hotel
  ) = oldItem == newItem
}
