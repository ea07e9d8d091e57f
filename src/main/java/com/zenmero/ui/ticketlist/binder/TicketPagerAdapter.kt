/*
 * Backs a two-page ticket pager: page 0 lists upcoming tickets and page 1 lists past ones. Each
 * page is a ViewAnimator that switches between a RecyclerView and an empty state that has a
 * find-tickets button. The two TicketAdapters are built once and reused whenever a page is
 * inflated, and getView remembers each page's animator. setData stores the latest model and pushes
 * both lists into the adapters; pages that already exist have their displayed child updated only
 * when sync is IDLE. getView reads the stored model, so a page built after setData starts in the
 * matching state.
 */
package com.zenmero.ui.ticketlist.binder

import android.content.Context
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ViewAnimator

import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.zenmero.ui.common.view.displayedChildId
import com.zenmero.www.zenmero.ui.misc.ViewPagerAdapter
import com.zenmero.ui.ticketlist.presenter.Ticket
import com.zenmero.ui.ticketlist.presenter.TicketListPresenter.Model
import com.zenmero.ui.ticketlist.presenter.TicketListPresenter.SyncStatus
import com.zenmero.www.zenmero.R
import com.zenmero.www.zenmero.ui.tickets.handler.OpenTicketDetailsHandler

internal class TicketPagerAdapter(
  context: Context,
  val onClick: OpenTicketDetailsHandler,
  val onFindTickets: () -> Unit
) : ViewPagerAdapter() {

  private val viewFactory: LayoutInflater = LayoutInflater.from(context)
  private val resource: Resources = context.resources
  /**
   * The two adapters differ only in isExpired, which the view holder uses to choose between active
   * and expired card styling; both forward item clicks to onClick.
   */
  private val upcomingAdapter = TicketAdapter(
      viewFactory = LayoutInflater.from(context),
      callback = object : TicketAdapter.Callback {
        override fun onItemClicked(item: Ticket) {
          onClick(item)
        }
      },
      isExpired = false
  )
  private val pastAdapter = TicketAdapter(
      viewFactory = LayoutInflater.from(context),
      callback = object : TicketAdapter.Callback {
        override fun onItemClicked(item: Ticket) {
          onClick(item)
        }
      },
      isExpired = true
  )
  /**
   * Last inflated page for each position; null until getView builds it, so setData leaves pages
   * that do not exist yet untouched.
   */
  private var upcomingAnimator: ViewAnimator? = null
  private var pastAnimator: ViewAnimator? = null
  /**
   * Latest model passed to setData; getView reads it to choose a freshly inflated page's initial
   * child.
   */
  private var model: Model? = null

  /**
   * Fixed at two; getPageTitle and getView throw Error for any other position.
   */
  override fun getCount(): Int {
    return 2
  }

  override fun getPageTitle(position: Int): CharSequence {
    return when (position) {
      0 -> resource.getString(R.string.tickets_list_upcoming_title)
      1 -> resource.getString(R.string.tickets_list_past_title)
      else -> throw Error("Ticket List has more than 2 pages.")
    }
  }

  override fun getView(position: Int, pager: ViewPager): View {
    val layout = when (position) {
      0 -> R.layout.tickets_upcoming_page
      1 -> R.layout.tickets_past_page
      else -> throw Error("Ticket List has more than 2 pages.")
    }

    val context = pager.context
    val animator = viewFactory.inflate(layout, pager, false) as ViewAnimator
    val listView = ViewCompat.requireViewById<RecyclerView>(animator, R.id.tickets_list)
    val findTicketsButton = ViewCompat.requireViewById<Button>(animator, R.id.search_button)
    findTicketsButton.setOnClickListener {
      onFindTickets()
    }
    when (position) {
      // Kept so a later setData call can switch this page between empty and list.
      0 -> upcomingAnimator = animator
      1 -> pastAnimator = animator
      else -> throw Error("Ticket List has more than 2 pages.")
    }

    listView.layoutManager = LinearLayoutManager(context)
    // The same adapter instance is attached on every inflation, so a re-created page shows the
    // lists already submitted.
    listView.adapter = if (position == 0) upcomingAdapter else pastAdapter
    listView.isNestedScrollingEnabled = true

    val bookings = when (position) {
      0 -> model?.bookings?.first
      1 -> model?.bookings?.second
      else -> throw Error("Ticket List has more than 2 pages.")
    }
    val status = model?.status

    // The empty state appears only when the list is known to be empty and sync is IDLE; with a
    // null model, null bookings or a non-IDLE status, the list child is shown instead.
    val displayId = if (bookings?.isEmpty() == true && status == SyncStatus.IDLE) {
      R.id.empty
    } else {
      R.id.tickets_list
    }
    animator.displayedChildId = displayId

    return animator
  }

  fun setData(model: Model, data: Pair<List<Ticket>, List<Ticket>>?) {
    this.model = model

    // With null data only the model is stored; adapters and existing pages keep their previous
    // content.
    data ?: return

    val upcomingTickets = data.first
    val pastTickets = data.second

    // While sync is not IDLE, each page keeps whichever child it already shows.
    if (model.status == SyncStatus.IDLE) {
      pastAnimator?.let { it.displayedChildId = if (pastTickets.isEmpty()) R.id.empty else R.id.tickets_list }
      upcomingAnimator?.let { it.displayedChildId = if (upcomingTickets.isEmpty()) R.id.empty else R.id.tickets_list }
    }

    upcomingAdapter.submitList(upcomingTickets)
    pastAdapter.submitList(pastTickets)
  }
}
