/*
 * Lists a booking's passengers in a RecyclerView, one PassengerViewHolder per passenger.
 * updateBooking replaces the whole list from the booking and redraws every row. The list starts
 * empty, so nothing is bound before the first update.
 */
package com.zenmero.ui.ticketdetail.binder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zenmero.api.ticket.BookingResponse
import com.zenmero.www.zenmero.R

class PassengerAdapter(
  private val inflater: LayoutInflater
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  private var passengers: List<BookingResponse.Passenger> = emptyList()

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    (holder as PassengerViewHolder).updatePassenger(passengers[position])
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val view = inflater.inflate(R.layout.ticket_passenger_view, parent, false)
    return PassengerViewHolder(view)
  }

  override fun getItemCount(): Int {
    return passengers.size
  }

  /**
   * Only the passenger list is kept; the booking itself is not stored.
   */
  fun updateBooking(booking: BookingResponse.Booking) {
    passengers = booking.passengers
    notifyDataSetChanged()
  }
}
