/*
 * Runs the currency settings screen: it inflates the layout, gets its presenter by injection, and
 * starts one presentation on the first view binding. Each binding makes a new coroutine scope that
 * builds a UI binder from the view and the presenter's events and binds it. Unbinding cancels that
 * scope, while the presentation keeps running until the controller is destroyed.
 */
package com.zenmero.www.zenmero.ui.settings.currency

import android.annotation.SuppressLint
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
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class CurrencyController : BaseController() {

    @Inject
    lateinit var presenter: CurrencyListPresenter

    var binder: CurrencyUiBinder? = null
    private var scope: CoroutineScope? = null
    private var presentation: Presentation? = null

    @SuppressLint("MissingSuperCall")
    override fun onViewBound(view: View) {
        // The presentation outlives view rebinds and is only stopped in onDestroy.
        val localPresentation = presentation ?: startPresentation(
            presenter,
            Dispatchers.mainAsync,
        ).let {
            presentation = it
            it
        }
        // The cast relies on the presentation having been started with a CurrencyListPresenter, as
        // above.
        val presenter = localPresentation.presenter as CurrencyListPresenter

        scope = MainAsyncScope().apply {
            // UNDISPATCHED runs the block up to its first suspension right away, so the binder
            // exists before onViewBound returns.
            launch(start = CoroutineStart.UNDISPATCHED) {
                binder = CurrencyUiBinder(view, presenter.events)
                binder!!.bindTo(presenter)
            }
        }
    }

    override fun onViewUnbound(view: View) {
        // A later onViewBound creates a new scope and binder.
        scope?.cancel()
    }

    override fun inflateView(inflater: LayoutInflater, container: ViewGroup): View {
        return inflater.inflate(R.layout.settings_currency_controller, container, false)
    }

    override fun inject() {
        ConductorInjection.inject(this)
    }

    override fun onDestroy() {
        presentation?.stop()
        super.onDestroy()
    }

}
