/*
 * Shows a list of tickets as ticket cards in a RecyclerView, with each holder handing clicks to
 * the callback. submitList replaces the whole list, and each bind passes the holder its ticket,
 * the ticket after it and the expired flag fixed at construction.
 */
package com.zenmero.ui.ticketlist.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenmero.www.zenmero.R
import com.zenmero.ui.ticketlist.presenter.Ticket

internal class TicketAdapter(
    private val viewFactory: LayoutInflater,
    private val callback: Callback,
    private val isExpired: Boolean
) : RecyclerView.Adapter<TicketViewHolder>() {

    interface Callback {
        fun onItemClicked(item: Ticket)
    }

    private var tickets: List<Ticket> = emptyList()

    override fun getItemCount(): Int = tickets.size

    override fun onBindViewHolder(holder: TicketViewHolder, position: Int) {
        // getOrNull gives null past the end, so with three tickets, position 2 gets null as the
        // following ticket.
        holder.updateItem(tickets[position], tickets.getOrNull(position + 1), isExpired)
    }

    override fun onBindViewHolder(holder: TicketViewHolder, position: Int, payloads: MutableList<Any>) {
        // A bind that carries payloads leaves the holder as it is.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        }
    }

    fun submitList(tickets: List<Ticket>) {
        this.tickets = tickets
        // Each row is rebound, since no diff of old and new lists is made.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TicketViewHolder {
        val view: View = viewFactory.inflate(R.layout.ticket_card_view, parent, false)
        return TicketViewHolder(view, callback)
    }
}
