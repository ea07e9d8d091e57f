/*
 * Shows upcoming tickets on page 0 and past tickets on page 1 of a ViewPager, each page a
 * RecyclerView backed by its own TicketAdapter. setData takes an (upcoming, past) pair; the first
 * load fills both adapters at once, while later changes go to one actor per list. That actor
 * computes a DiffUtil result off the main thread, then swaps the list and dispatches the updates
 * on the UI thread.
 */
package com.zenmero.www.zenmero.booking.ticketlist.binder

import android.content.Context
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.zenmero.www.zenmero.R
import com.zenmero.www.zenmero.booking.ticketlist.presenter.Ticket
import com.zenmero.www.zenmero.ui.misc.ViewPagerAdapter
import kotlinx.coroutines.experimental.android.UI
import kotlinx.coroutines.experimental.channels.Channel
import kotlinx.coroutines.experimental.channels.SendChannel
import kotlinx.coroutines.experimental.channels.actor
import kotlinx.coroutines.experimental.channels.consumeEach
import kotlinx.coroutines.experimental.launch

typealias TicketHandler = (ticket: Ticket) -> Unit

class TicketPagerAdapter(context: Context, val onClick: TicketHandler) : ViewPagerAdapter() {
    private val viewFactory: LayoutInflater = LayoutInflater.from(context)
    private val resource: Resources = context.resources
    /**
     * Both adapters forward clicks to the same onClick, so one handler serves both pages.
     */
    internal val upcomingAdapter: TicketAdapter = TicketAdapter(
        factory = LayoutInflater.from(context),
        callback = object : TicketAdapter.Callback {
            override fun onItemClicked(item: Ticket) {
                onClick(item)
            }
        }
    )
    internal val pastAdapter: TicketAdapter = TicketAdapter(
        factory = LayoutInflater.from(context),
        callback = object : TicketAdapter.Callback {
            override fun onItemClicked(item: Ticket) {
                onClick(item)
            }
        }
    )

    // Diffs are calculated in the actor, then applied to the adapter on the UI thread
    private val upcomingProcessor: SendChannel<Pair<List<Ticket>, List<Ticket>>> = actor<Pair<List<Ticket>, List<Ticket>>>(capacity = Channel.UNLIMITED) {
        consumeEach { (oldList, newList) ->
            val result = DiffUtil.calculateDiff(TicketDiffer(oldList, newList))

            // The new list is set before the diff is dispatched, so rows that RecyclerView rebinds
            // are read from the new data, not the old.
            launch(UI) {
                upcomingAdapter.updateItems(newList)
                result.dispatchUpdatesTo(upcomingAdapter)
            }
        }
    }

    private val pastProcessor: SendChannel<Pair<List<Ticket>, List<Ticket>>> = actor<Pair<List<Ticket>, List<Ticket>>>(capacity = Channel.UNLIMITED) {
        consumeEach { (oldList, newList) ->
            val result = DiffUtil.calculateDiff(TicketDiffer(oldList, newList))

            launch(UI) {
                pastAdapter.updateItems(newList)
                result.dispatchUpdatesTo(pastAdapter)
            }
        }
    }


    /**
     * A null newTickets is ignored. A null oldTickets is treated as the first load, so both lists
     * are replaced with a full refresh and no diff.
     */
    fun setData(newTickets: Pair<List<Ticket>, List<Ticket>>?, oldTickets: Pair<List<Ticket>, List<Ticket>>?) {
        if (newTickets == null) return
        val (newUpcoming, newPast) = newTickets

        when (oldTickets) {
            null -> {
                upcomingAdapter.updateItems(newUpcoming)
                upcomingAdapter.notifyDataSetChanged()

                pastAdapter.updateItems(newPast)
                pastAdapter.notifyDataSetChanged()
            }
            else -> {
                val (oldUpcoming, oldPast) = oldTickets
                // Only a list that differs by equals is sent for diffing. The unlimited channel
                // capacity means offer does not drop a request while earlier diffs are still
                // running.
                if (newUpcoming != oldUpcoming) {
                    upcomingProcessor.offer(oldUpcoming to newUpcoming)
                }
                if (newPast != oldPast) {
                    pastProcessor.offer(oldPast to newPast)
                }
            }
        }
    }

    override fun getView(position: Int, pager: ViewPager): View {
        val context = pager.context
        // Each call inflates a fresh RecyclerView, and any position other than 0 gets the past
        // adapter.
        val viewPage = viewFactory.inflate(com.zenmero.www.zenmero.R.layout.tickets_page, pager, false) as RecyclerView
        viewPage.layoutManager = LinearLayoutManager(context)
        viewPage.adapter = when (position) {
            0 -> upcomingAdapter
            else -> pastAdapter
        }
        viewPage.isNestedScrollingEnabled = true
        return viewPage
    }

    /**
     * Only positions 0 and 1 have titles; getCount returns 2, so any other position throws.
     */
    override fun getPageTitle(position: Int): CharSequence = when (position) {
        0 -> resource.getString(R.string.tickets_upcoming_title)
        1 -> resource.getString(R.string.tickets_past_title)
        else -> throw Error("Ticket List has more than 2 pages.")
    }

    override fun getCount(): Int = 2

}
