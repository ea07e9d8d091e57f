/*
 * Shows the user's ticket list: the controller takes a presenter from an injected provider, starts
 * one presentation on the first view binding, and keeps it until the controller is destroyed. Each
 * view binding opens a new coroutine scope in which bindTo links a fresh TicketListUiBinder to
 * that presenter, and unbinding cancels the scope. The binder sends ticket taps to a details
 * handler, login requests to a login handler, and the view-all action to a find-ticket action
 * built from the injected factory.
 */
package com.zenmero.www.zenmero.ui.tickets

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.zenmero.analytics.FirebaseAnalytics
import com.zenmero.coroutines.main.async.MainAsyncScope
import com.zenmero.coroutines.main.async.getMainAsync
import com.zenmero.dagger.android.conductor.ConductorInjection
import com.zenmero.ui.presentation.Presentation
import com.zenmero.ui.presentation.bindTo
import com.zenmero.ui.presentation.startPresentation
import com.zenmero.ui.ticketlist.binder.TicketListUiBinder
import com.zenmero.ui.ticketlist.presenter.TicketListPresenter
import com.zenmero.www.zenmero.R
import com.zenmero.www.zenmero.ui.actions.FindTicketAction_AssistedFactory
import com.zenmero.www.zenmero.ui.misc.controller.BaseController
import com.zenmero.www.zenmero.ui.tickets.handler.OnLoginHandler
import com.zenmero.www.zenmero.ui.tickets.handler.OpenTicketDetailsHandler

import javax.inject.Inject
import javax.inject.Provider

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.cancel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Controller that presents a list of user tickets.
 */
class TicketsController() : BaseController() {
  private lateinit var scope: CoroutineScope

  @Inject
  lateinit var analytics: FirebaseAnalytics

  @Inject
  lateinit var findTicketActionFactory: FindTicketAction_AssistedFactory

  /**
   * Read only when no presentation exists yet, so a controller gets one presenter for its whole
   * life.
   */
  @Inject
  lateinit var presenterProvider: Provider<TicketListPresenter>

  // Created once the view is bound.
  private lateinit var binder: TicketListUiBinder

  private var presentation: Presentation? = null

  override fun inflateView(inflater: LayoutInflater, container: ViewGroup): View {
    return inflater.inflate(R.layout.tickets_list, container, false)
  }

  override fun inject() {
    ConductorInjection.inject(this)
  }

  override fun onViewBound(view: View) {
    super.onViewBound(view)
    val presentation = this.presentation ?: startPresentation(presenterProvider.get(), Dispatchers.getMainAsync())
    this.presentation = presentation
    // Taking the presenter from the presentation rather than the provider keeps every rebound view
    // on the presenter started at the first binding.
    val presenter = presentation.presenter as TicketListPresenter
    val findTickets = findTicketActionFactory.create("ticket_tab")
    scope = MainAsyncScope()
    // UNDISPATCHED runs the block at once up to its first suspension, so binder is assigned before
    // onAttach calls binder.onResume.
    scope.launch(start = CoroutineStart.UNDISPATCHED) {
      // Ticket details open through the parent controller's router when this controller is nested,
      // otherwise through its own router.
      binder = TicketListUiBinder(
        view = view,
        events = presenter.events,
        openTicketDetailsHandler = OpenTicketDetailsHandler(parentController?.router ?: router),
        onLoginHandler = OnLoginHandler(activity!!),
        onViewAllClicked = { findTickets.launch("https://www.tripfinder.example/tickets") }
      )
      bindTo(
        binder = binder,
        presenter = presenter
      )
    }
  }

  override fun onViewUnbound(view: View) {
    scope.cancel()
    super.onViewUnbound(view)
  }

  override fun onAttach(view: View) {
    analytics.setCurrentScreen(activity!!, "TicketsListScreen", TicketsController::class.java.simpleName)
    binder.onResume()
  }

  /**
   * Stops the presentation once the controller is gone for good; unbinding the view alone leaves
   * it running.
   */
  override fun onDestroy() {
    presentation?.stop()
    super.onDestroy()
  }

  companion object
}
