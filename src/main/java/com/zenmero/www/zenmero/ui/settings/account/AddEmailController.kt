/*
 * Runs the add-email screen with one presentation for the controller's whole life, bound to each
 * new view. The presentation is created on the first onViewBound and stopped only in onDestroy.
 * Each bound view gets its own coroutine scope, which runs the binding and is cancelled in
 * onViewUnbound.
 */
package com.zenmero.www.zenmero.ui.settings.account

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zenmero.coroutines.main.async.mainAsync
import com.zenmero.dagger.android.conductor.ConductorInjection
import com.zenmero.ui.presentation.Presentation
import com.zenmero.ui.presentation.bindTo
import com.zenmero.ui.presentation.startPresentation
import com.zenmero.ui.settings.email.add.binder.AddEmailUiBinder
import com.zenmero.ui.settings.email.add.presenter.AddEmailPresenter
import com.zenmero.www.zenmero.R
import com.zenmero.www.zenmero.ui.misc.controller.BaseController
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import com.zenmero.coroutines.main.async.MainAsyncScope

class AddEmailController : BaseController() {

    /**
     * A new scope is created on every onViewBound and cancelled in onViewUnbound, so a binding
     * coroutine never outlives its view.
     */
    private lateinit var scope: CoroutineScope

    private lateinit var binder: AddEmailUiBinder

    private var presentation: Presentation? = null

    @Inject
    internal lateinit var presenter: AddEmailPresenter

    override fun onViewBound(view: View) {
        // When the view is rebound, the existing presentation is kept, so the presenter starts
        // once per controller rather than once per view.
        presentation = presentation ?: presenter.startPresentation(Dispatchers.mainAsync)
        scope = MainAsyncScope()
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            AddEmailUiBinder(
                view = view,
                events = presenter.events,
                listener = { router.popCurrentController() }
            ).also { binder = it }.bindTo(presenter)
        }
    }

    override fun onViewUnbound(view: View) {
        scope.cancel()
    }

    override fun inflateView(inflater: LayoutInflater, container: ViewGroup): View {
        return inflater.inflate(R.layout.settings_email_add, container, false)
    }

    override fun inject() = ConductorInjection.inject(this)

    override fun onDestroy() {
        // This is null only if no view was ever bound, and then there is nothing to stop.
        presentation?.stop()
        super.onDestroy()
    }

}
