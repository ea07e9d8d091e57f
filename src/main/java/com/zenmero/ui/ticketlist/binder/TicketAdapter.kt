package com.zenmero.ui.ticketlist.binder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

import com.zenmero.ui.ticketlist.presenter.Ticket
import com.zenmero.www.zenmero.R

/** The tickets of one page of the ticket list; [isExpired] pages show their tickets as past. */
internal class TicketAdapter(
  private val viewFactory: LayoutInflater,
  private val callback: Callback,
  private val isExpired: Boolean
) : ListAdapter<Ticket, TicketViewHolder>(TicketDiffer) {

  interface Callback {
    fun onItemClicked(item: Ticket)
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TicketViewHolder {
    return TicketViewHolder(viewFactory.inflate(R.layout.ticket_card_view, parent, false), callback)
  }

  override fun onBindViewHolder(holder: TicketViewHolder, position: Int) {
    holder.updateItem(getItem(position), if (position + 1 < itemCount) getItem(position + 1) else null, isExpired)
  }

  private object TicketDiffer : DiffUtil.ItemCallback<Ticket>() {
    override fun areItemsTheSame(oldItem: Ticket, newItem: Ticket): Boolean =
      oldItem.r2rReference == newItem.r2rReference && oldItem.isOutbound == newItem.isOutbound

    override fun areContentsTheSame(oldItem: Ticket, newItem: Ticket): Boolean = oldItem == newItem
  }
}
