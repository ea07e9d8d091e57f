/*
 * Runs the primary-email settings screen: it inflates the layout, starts the injected presenter's
 * presentation once for the controller's lifetime, and on every view binding builds a binder over
 * the presenter's events inside a fresh coroutine scope. That scope is cancelled when the view
 * unbinds. The presentation is stopped only in onDestroy, so it outlives view recreation.
 */
package com.zenmero.www.zenmero.ui.settings.account

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zenmero.coroutines.main.async.MainAsync
import com.zenmero.coroutines.main.async.MainAsyncScope
import com.zenmero.dagger.android.conductor.ConductorInjection
import com.zenmero.settings.account.email.primary.binder.ChangePrimaryEmailUiBinder
import com.zenmero.settings.account.email.primary.presenter.ChangePrimaryEmailPresenter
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

class ChangePrimaryEmailController : BaseController() {

  private var presentation: Presentation? = null
  private lateinit var scope: CoroutineScope

  @Inject
  lateinit var presenter: ChangePrimaryEmailPresenter

  private lateinit var binder: ChangePrimaryEmailUiBinder

  override fun inflateView(inflater: LayoutInflater, container: ViewGroup): View =
    inflater.inflate(R.layout.settings_email_primary, container, false)

  override fun onViewBound(view: View) {
    // The null check stops a re-bound view from starting a second presentation. The presenter must
    // already be injected by this point.
    if (presentation == null) presentation = presenter.startPresentation(Dispatchers.MainAsync)

    scope = MainAsyncScope().apply {
      // UNDISPATCHED runs the block straight away on the calling thread, so binder is assigned
      // before onViewBound returns and handleBack can use it.
      launch(start = CoroutineStart.UNDISPATCHED) {
        // The callback pops this controller off the router, which lets the binder close the
        // screen.
        binder = ChangePrimaryEmailUiBinder(view, presenter.events) { router.popCurrentController() }
        binder.bindTo(presenter)
      }
    }
  }

  override fun onViewUnbound(view: View) {
    scope.cancel()
  }

  override fun inject() = ConductorInjection.inject(this)

  override fun onDestroy() {
    presentation?.stop()
    super.onDestroy()
  }

  override fun handleBack(): Boolean {
    // This always returns true, so the router never pops on its own. Whether the screen closes
    // depends on binder.handleBack.
    binder.handleBack()
    return true
  }
}
