package com.zenmero.ui.ticketlist.binder

import android.view.View
import android.widget.Button
import android.widget.ViewAnimator

import androidx.core.view.ViewCompat
import androidx.viewpager.widget.ViewPager

import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout
import com.zenmero.ui.common.view.displayedChildId
import com.zenmero.ui.presentation.UiBinder
import com.zenmero.ui.ticketlist.presenter.TicketListPresenter.Event
import com.zenmero.ui.ticketlist.presenter.TicketListPresenter.Model
import com.zenmero.ui.ticketlist.presenter.TicketListPresenter.SyncStatus
import com.zenmero.www.zenmero.R
import com.zenmero.www.zenmero.ui.tickets.handler.OnLoginHandler
import com.zenmero.www.zenmero.ui.tickets.handler.OpenTicketDetailsHandler

import kotlinx.coroutines.channels.SendChannel

/**
 * The user's tickets on two pages, upcoming and past; a signed-out user is asked to sign in, one
 * whose e-mail address isn't verified yet to verify it.
 */
class TicketListUiBinder(
  view: View,
  private val events: SendChannel<Event>,
  openTicketDetailsHandler: OpenTicketDetailsHandler,
  private val onLoginHandler: OnLoginHandler,
  onViewAllClicked: () -> Unit
) : UiBinder<Model>, View.OnClickListener {

  private val contentSwitcher: ViewAnimator = ViewCompat.requireViewById(view, R.id.content_switcher)
  private val signInButton: Button = ViewCompat.requireViewById(view, R.id.sign_in_button)
  private val verifyEmailButton: Button = ViewCompat.requireViewById(view, R.id.verify_email_button)
  private val tabLayout: TabLayout = ViewCompat.requireViewById(view, R.id.tab_layout)
  private val viewPager: ViewPager = ViewCompat.requireViewById(view, R.id.view_pager)
  private val viewPagerAdapter = TicketPagerAdapter(view.context, openTicketDetailsHandler, onViewAllClicked)

  init {
    viewPager.adapter = viewPagerAdapter
    tabLayout.setupWithViewPager(viewPager)
    signInButton.setOnClickListener(this)
    verifyEmailButton.setOnClickListener(this)
  }

  /** Asks for the user's tickets again as the screen comes back into view. */
  fun onResume() {
    events.offer(Event.RefreshTickets)
  }

  override fun bind(model: Model, oldModel: Model?) {
    contentSwitcher.displayedChildId = when {
      !model.isUserAuthenticated -> R.id.sign_in
      !model.isUserVerified -> R.id.verify_email
      else -> R.id.tickets
    }
    verifyEmailButton.isEnabled = !model.isSendingVerificationEmail

    viewPagerAdapter.setData(model, model.bookings)

    // A user who has just signed in or verified the address gets the tickets at once.
    val canSeeTickets = model.isUserAuthenticated && model.isUserVerified
    if (canSeeTickets && oldModel != null && !(oldModel.isUserAuthenticated && oldModel.isUserVerified)) {
      events.offer(Event.RefreshTickets)
    }

    if (model.status == SyncStatus.FAILED) {
      Snackbar.make(contentSwitcher, R.string.tickets_list_sync_failed, Snackbar.LENGTH_LONG).show()
      events.offer(Event.ClearSyncStatus)
    }
    if (model.verificationError != null) {
      Snackbar.make(contentSwitcher, R.string.tickets_list_verify_failed, Snackbar.LENGTH_LONG).show()
      events.offer(Event.ClearVerificationStatus)
    }
  }

  override fun onClick(view: View) {
    when (view) {
      signInButton -> onLoginHandler()
      verifyEmailButton -> events.offer(Event.RequestVerificationEmail)
    }
  }
}
