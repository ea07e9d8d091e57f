/*
 * Shows the detail of one ticket, identified by a reference string and an outbound flag taken from
 * the controller's arguments. It follows the same lifecycle as the alternative-places screen: the
 * presenter and presentation survive view rebinds, each bind runs its UI binding in a new scope
 * cancelled on unbind, and the presentation stops on destroy. The binder routes presenter events
 * to per-view handlers for opening, downloading and contacting about documents. A booking-index
 * callback pushes AlternativePlacesController under the same ARG_BOOKING_INDEX key that controller
 * reads, and a back callback pops this screen.
 */
package com.zenmero.www.zenmero.ui.tickets.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.bluelinelabs.conductor.RouterTransaction
import com.zenmero.analytics.FirebaseAnalytics
import com.zenmero.coroutines.main.async.MainAsyncScope
import com.zenmero.coroutines.main.async.mainAsync
import com.zenmero.dagger.android.conductor.ConductorInjection
import com.zenmero.documentdownloader.DocumentDownloader
import com.zenmero.ui.presentation.Presentation
import com.zenmero.ui.presentation.bindTo
import com.zenmero.ui.presentation.startPresentation
import com.zenmero.ui.ticketdetail.binder.TicketDetailUiBinder
import com.zenmero.ui.ticketdetail.presenter.TicketDetailPresenter
import com.zenmero.www.zenmero.R
import com.zenmero.www.zenmero.ui.misc.controller.BaseController
import com.zenmero.www.zenmero.ui.tickets.detail.handler.ContactUsBookingHandler
import com.zenmero.www.zenmero.ui.tickets.detail.handler.DownloadDocumentHandler
import com.zenmero.www.zenmero.ui.tickets.detail.handler.OpenInNewDocumentHandler
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class TicketsDetailController(args: Bundle) : BaseController(args) {

    @Inject
    lateinit var presenterProvider: Provider<TicketDetailPresenter>

    @Inject
    lateinit var analytics: FirebaseAnalytics

    @Inject
    lateinit var documentDownloader: DocumentDownloader

    private var presentation: Presentation? = null
    private lateinit var scope: CoroutineScope

    /**
     * The non-null assertion makes construction fail at once if the arguments lack a reference.
     */
    private val r2rReference: String = args.getString("ARG_R2R_REFERENCE")!!
    /**
     * A missing key reads as false.
     */
    private val isOutbound: Boolean = args.getBoolean("ARG_IS_OUTBOUND")

    override fun inject() {
        ConductorInjection.inject(this)
    }

    override fun onAttach(view: View) {
        // The screen is logged on every attach, so returning to this controller from the
        // alternative-places screen logs it again.
        analytics.setCurrentScreen(activity!!, "TicketsDetailScreen", TicketsDetailController::class.java.simpleName)
    }

    override fun inflateView(inflater: LayoutInflater, container: ViewGroup): View {
        return inflater.inflate(R.layout.ticket_detail, container, false)
    }

    override fun onViewBound(view: View) {
        // Reuse the running presenter when the view is rebound
        val presenter = (presentation?.presenter as TicketDetailPresenter?)
            ?: presenterProvider.get()
        // init runs on every bind, including when the presenter is reused, always with the same
        // values because the arguments are fixed.
        presenter.init(r2rReference, isOutbound)

        // The presentation starts only once per controller, even when the view is bound again.
        presentation = presentation ?: presenter.startPresentation(Dispatchers.mainAsync)
        // A fresh scope replaces the one cancelled by the previous unbind.
        scope = MainAsyncScope()
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            // The handlers are built from the current view's context, so each view binding gets
            // its own set.
            val openInNewDocumentHandler = OpenInNewDocumentHandler(view.context)
            val downloadDocumentHandler = DownloadDocumentHandler(view.context, documentDownloader)
            val contactUsBookingHandler = ContactUsBookingHandler(view.context)
            val binder = TicketDetailUiBinder(
                view,
                presenter.events,
                openInNewDocumentHandler,
                downloadDocumentHandler,
                contactUsBookingHandler,
                { index: Int ->
                    router.pushController(
                        RouterTransaction.with(
                            AlternativePlacesController(
                                bundleOf("ARG_BOOKING_INDEX" to index)
                            )
                        )
                    )
                },
                { router.popCurrentController() }
            )
            binder.bindTo(presenter)
        }
    }

    override fun onViewUnbound(view: View) {
        // This stops only the current view's binding; the presenter stays alive for the next bind.
        scope.cancel()
    }

    override fun onDestroy() {
        // The presentation is null when no view was ever bound, and is stopped before the base
        // class finishes destruction.
        presentation?.stop()
        super.onDestroy()
    }

    companion object
}
