/*
 * Hosts the history screen in a Conductor controller whose view can be destroyed and rebuilt while
 * the controller lives. Each bound view gets its own binder and main-thread scope, and
 * onViewUnbound cancels that scope. As a result, only the current view listens to the presenter.
 * The binder is given router-backed handlers for opening an item and for going back.
 */
package com.zenmero.www.zenmero.ui.history

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zenmero.coroutines.main.async.MainAsync
import com.zenmero.coroutines.main.async.MainAsyncScope
import com.zenmero.dagger.android.conductor.ConductorInjection
import com.zenmero.ui.history.binder.HistoryUiBinder
import com.zenmero.ui.history.presenter.HistoryPresenter
import com.zenmero.ui.presentation.Presentation
import com.zenmero.ui.presentation.bindTo
import com.zenmero.ui.presentation.startPresentation
import com.zenmero.www.zenmero.R
import com.zenmero.www.zenmero.ui.history.handler.OnBack
import com.zenmero.www.zenmero.ui.history.handler.OnHistoryItemOpened
import com.zenmero.www.zenmero.ui.misc.controller.BaseController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/** The full search history: opening an entry searches its pair again, and entries can be removed. */
class HistoryController : BaseController() {

    /**
     * Set by inject(), which BaseController calls before the first view is created.
     */
    lateinit var presenter: HistoryPresenter
    private var presentation: Presentation? = null
    /**
     * Null until the first view is bound; replaced on each later bind.
     */
    private var scope: CoroutineScope? = null

    override fun inject() = ConductorInjection.inject(this)

    override fun inflateView(inflater: LayoutInflater, container: ViewGroup): View =
        inflater.inflate(R.layout.history, container, false)

    override fun onViewBound(view: View) {
        // The presentation outlives view rebinds and is only stopped in onDestroy.
        presentation = presentation ?: presenter.startPresentation(Dispatchers.MainAsync)

        val binder = HistoryUiBinder(
            view,
            presenter.events,
            OnHistoryItemOpened(router),
            OnBack(router)
        )
        // A fresh scope for each view, since the previous view's scope was cancelled when that
        // view was unbound.
        scope = MainAsyncScope().apply {
            launch(start = CoroutineStart.UNDISPATCHED) {
                binder bindTo presenter
            }
        }
    }

    override fun onViewUnbound(view: View) {
        // Stops the binder from updating a view that is being destroyed; the presentation keeps
        // running.
        scope?.cancel("HistoryController.onViewUnbound")
    }

    override fun onDestroy() {
        presentation?.stop()
        super.onDestroy()
    }
}
