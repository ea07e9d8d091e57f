/*
 * Conductor screen that builds its presenter from bundle arguments and binds it to the inflated
 * view. The presentation is created on the first bind and cached across view rebinds. The
 * coroutine scope and binder are recreated on every bind, and the scope is cancelled on unbind.
 * The presentation itself is stopped only in onDestroy.
 */
package com.zenmero.www.zenmero.ui.tickets.exit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zenmero.coroutines.main.async.MainAsyncScope
import com.zenmero.coroutines.main.async.mainAsync
import com.zenmero.dagger.android.conductor.ConductorInjection
import com.zenmero.ui.presentation.Presentation
import com.zenmero.ui.presentation.bindTo
import com.zenmero.ui.presentation.startPresentation
import com.zenmero.www.zenmero.R
import com.zenmero.www.zenmero.ui.misc.controller.BaseController
import javax.inject.Inject
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.threeten.bp.LocalDateTime

class TicketExitController(args: Bundle) : BaseController(args) {

    /**
     * URL and source are required, so a missing key throws at construction.
     */
    private val ticketsUrl: String = args.getString("ARG_URL")!!
    /**
     * Both date-times are optional. A present but malformed string makes parse throw.
     */
    private val selectedDateTime: LocalDateTime? = args.getString("ARG_SELECTED_DATE_TIME")?.let(LocalDateTime::parse)
    private val minimumDateTime: LocalDateTime? = args.getString("ARG_MINIMUM_DATE_TIME")?.let(LocalDateTime::parse)
    private val source: String = args.getString("ARG_SOURCE")!!

    @Inject lateinit var presenterFactory: TicketExitPresenter_AssistedFactory
    private lateinit var binder: TicketExitUiBinder
    private var presentation: Presentation? = null
    private var scope: CoroutineScope? = null

    override fun inject() {
        ConductorInjection.inject(this)
    }

    override fun inflateView(inflater: LayoutInflater, container: ViewGroup): View {
        return inflater.inflate(R.layout.ticket_exit, container, false)
    }

    override fun onViewBound(view: View) {
        // After the view is recreated, the cached presentation is reused. Otherwise one is
        // created, started on the main-async dispatcher and stored.
        val presenter = (presentation ?: presenterFactory
            .create(minimumDateTime, selectedDateTime, ticketsUrl, source)
            .startPresentation(Dispatchers.mainAsync)
            .also { presentation = it })
            .presenter as TicketExitPresenter

        scope = MainAsyncScope().apply {
            // UNDISPATCHED runs the block immediately up to its first suspension, so the binder is
            // assigned before onViewBound returns.
            launch(start = CoroutineStart.UNDISPATCHED) {
                binder = TicketExitUiBinder(view, presenter.events)
                binder.bindTo(presenter)
            }
        }
    }

    override fun onViewUnbound(view: View) {
        // This cancels only the view binding. The presenter keeps running until onDestroy.
        scope?.cancel()
    }

    override fun onDestroy() {
        presentation?.stop()
        super.onDestroy()
    }
}
