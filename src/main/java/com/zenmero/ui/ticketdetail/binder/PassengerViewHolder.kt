/*
 * Binds one passenger to a row that shows the first and last name through a formatted string
 * resource.
 */
package com.zenmero.ui.ticketdetail.binder

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zenmero.api.ticket.BookingResponse
import com.zenmero.www.zenmero.R

class PassengerViewHolder(root: View): RecyclerView.ViewHolder(root) {
  private var item: BookingResponse.Passenger? = null
  /**
   * The inflated row must itself be a TextView, or this cast throws when the holder is created.
   */
  private val passengerName: TextView = root as TextView
  fun updatePassenger(passenger: BookingResponse.Passenger) {
    item = passenger
    passengerName.text = itemView.resources.getString(
      R.string.tickets_details_passenger_name,
      passenger.firstName,
      passenger.lastName
    )
  }
}
