/*
 * Drives the ticket list screen from presenter models. The constructor links the tab bar to a
 * pager of ticket pages and hooks up the sign-in and verify buttons. bind picks the visible panel,
 * feeds the pager and reacts to one-shot failure states. User actions and follow-up requests go
 * back to the presenter as events offered on its channel, and onResume and any move into the
 * signed-in, verified state ask for fresh tickets.
 */
package com.zenmero.ui.ticketlist.binder

import android.content.Context
import android.content.res.Resources
import android.view.View
import android.widget.Button
import android.widget.ViewAnimator
import androidx.viewpager.widget.ViewPager
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout
import com.zenmero.ui.common.view.displayedChildId
import com.zenmero.www.zenmero.R
import com.zenmero.ui.presentation.UiBinder
import com.zenmero.ui.ticketlist.presenter.TicketListPresenter
import com.zenmero.www.zenmero.ui.tickets.handler.OnLoginHandler
import com.zenmero.www.zenmero.ui.tickets.handler.OpenTicketDetailsHandler
import kotlinx.coroutines.channels.SendChannel
import timber.log.Timber

class TicketListUiBinder(
    view: View,
    events: SendChannel<TicketListPresenter.Event>,
    openTicketDetailsHandler: OpenTicketDetailsHandler,
    private val onLoginHandler: OnLoginHandler,
    onViewAllClicked: () -> Unit
) : UiBinder<TicketListPresenter.Model> {

    private val events: SendChannel<TicketListPresenter.Event>
    private val context: Context
    private val resources: Resources
    private val tabLayout: TabLayout
    private val viewpager: ViewPager
    private val viewPagerAdapter: TicketPagerAdapter
    private val contentSwitcher: ViewAnimator
    private val verifyEmailButton: Button

    init {
        this.events = events
        context = view.context
        resources = view.resources

        tabLayout = view.findViewById(R.id.tab_layout)!!

        viewpager = view.findViewById(R.id.view_pager)!!
        viewPagerAdapter = TicketPagerAdapter(context, openTicketDetailsHandler, onViewAllClicked)

        tabLayout.setupWithViewPager(viewpager)
        viewpager.adapter = viewPagerAdapter

        // A signed-out user is asked to sign in, one whose e-mail address isn't verified to verify it.
        contentSwitcher = view.findViewById(R.id.content_switcher)!!
        view.findViewById<Button>(R.id.sign_in_button)!!.setOnClickListener { onLoginHandler() }
        verifyEmailButton = view.findViewById(R.id.verify_email_button)!!
        // offer doesn't suspend; if the channel can't take the event at once, the tap is dropped.
        verifyEmailButton.setOnClickListener { events.offer(TicketListPresenter.Event.RequestVerificationEmail) }
    }

    /** Asks for the user's tickets again as the screen comes back into view. */
    fun onResume() {
        events.offer(TicketListPresenter.Event.RefreshTickets)
    }

    override fun bind(model: TicketListPresenter.Model, oldModel: TicketListPresenter.Model?) {
        Timber.v("Binding Tickets to Ui\n - old: $oldModel\n - new: $model")
        // Sign-in is checked first, so a signed-out user sees the sign-in panel whether or not the
        // address is verified.
        contentSwitcher.displayedChildId = when {
            !model.isUserAuthenticated -> R.id.sign_in
            !model.isUserVerified -> R.id.verify_email
            else -> R.id.tickets
        }
        // While a verification e-mail is being sent, the button stays disabled, so repeated taps
        // can't send further requests.
        verifyEmailButton.isEnabled = !model.isSendingVerificationEmail
        viewPagerAdapter.setData(model, model.bookings)

        // A user who has just signed in or verified the address gets the tickets at once.
        val canSeeTickets = model.isUserAuthenticated && model.isUserVerified
        // No refresh happens on the first bind, when oldModel is null. If the old model is signed
        // in but unverified and the new one is verified, one refresh is sent.
        if (canSeeTickets && oldModel != null && !(oldModel.isUserAuthenticated && oldModel.isUserVerified)) {
            events.offer(TicketListPresenter.Event.RefreshTickets)
        }
        if (model.status == TicketListPresenter.SyncStatus.FAILED) {
            Snackbar.make(contentSwitcher, R.string.tickets_list_sync_failed, Snackbar.LENGTH_LONG).show()
            // Clearing the status means later models no longer carry FAILED, so the snackbar shows
            // once per failure.
            events.offer(TicketListPresenter.Event.ClearSyncStatus)
        }
        if (model.verificationError != null) {
            Snackbar.make(contentSwitcher, R.string.tickets_list_verify_failed, Snackbar.LENGTH_LONG).show()
            // The verification error is cleared in the same way, so its snackbar isn't shown again
            // on the next bind.
            events.offer(TicketListPresenter.Event.ClearVerificationStatus)
        }
    }
}
