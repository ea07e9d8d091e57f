/*
 * Shows the dashboard screen and acts as its own coroutine scope. The injected presenter is
 * started once as a Presentation and kept across view recreation. Each bound view gets a
 * Dashboard2UiBinder fed by the presenter's events, which is bound to the presenter in a child
 * coroutine. Unbinding the view cancels those children, and destroying the controller stops the
 * presentation.
 */
package com.zenmero.www.zenmero.ui.dashboard2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zenmero.analytics.FirebaseAnalytics
import com.zenmero.coroutines.main.async.MainAsync
import com.zenmero.coroutines.main.async.MainAsyncScope
import com.zenmero.dagger.android.conductor.ConductorInjection
import com.zenmero.ui.presentation.Presentation
import com.zenmero.ui.presentation.bindTo
import com.zenmero.ui.presentation.startPresentation
import com.zenmero.www.zenmero.R
import com.zenmero.www.zenmero.ui.misc.controller.BaseController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch

class Dashboard2Controller : BaseController(), CoroutineScope by MainAsyncScope() {

    private var presentation: Presentation? = null
    lateinit var analytics: FirebaseAnalytics
    private lateinit var binder: Dashboard2UiBinder
    lateinit var presenter: Dashboard2Presenter

    override fun inflateView(inflater: LayoutInflater, container: ViewGroup): View =
        inflater.inflate(R.layout.dashboard_2, container, false)

    override fun inject() = ConductorInjection.inject(this)

    override fun onViewBound(view: View) {
        // A later view binding reuses the running Presentation instead of starting the injected
        // presenter again.
        presentation = (presentation ?: startPresentation(
            presenter,
            Dispatchers.MainAsync
        )).also { presentation = it }

        val presenter = presentation!!.presenter as Dashboard2Presenter

        // UNDISPATCHED starts the block on this thread right away, so binder is set before
        // onViewBound returns.
        launch(start = CoroutineStart.UNDISPATCHED) {
            binder = Dashboard2UiBinder(view, presenter.events)
            bindTo(binder, presenter)
        }
    }

    override fun onAttach(view: View) {
        analytics.setCurrentScreen(activity!!, "HomeScreen", "Dashboard2Controller")
    }

    override fun onDestroy() {
        // Stops the presenter's work. The controller's own scope is left as is here, since only
        // its children are cancelled, on unbind.
        presentation?.stop()
        super.onDestroy()
    }

    // Only the view's coroutines end here, so a later re-bound view can still launch.
    override fun onViewUnbound(view: View) = coroutineContext.cancelChildren()
}
