/*
 * Shows the account's email-address settings: the controller inflates its layout, gets an injected
 * presenter, and keeps one presentation running from the first view binding until the controller
 * is destroyed. Each view binding opens a new coroutine scope in which bindTo connects a fresh
 * EmailListUiBinder to the presenter, and unbinding cancels that scope. The binder's callbacks
 * push the add-email or change-primary screens, or pop this one.
 */
package com.zenmero.www.zenmero.ui.settings.account

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.bluelinelabs.conductor.RouterTransaction
import com.zenmero.analytics.FirebaseAnalytics
import com.zenmero.coroutines.main.async.MainAsyncScope
import com.zenmero.coroutines.main.async.getMainAsync
import com.zenmero.dagger.android.conductor.ConductorInjection
import com.zenmero.ui.presentation.Presentation
import com.zenmero.ui.presentation.bindTo
import com.zenmero.ui.presentation.startPresentation
import com.zenmero.ui.settings.email.binder.EmailListUiBinder
import com.zenmero.ui.settings.email.presenter.EmailListPresenter
import com.zenmero.www.zenmero.R
import com.zenmero.www.zenmero.ui.misc.controller.BaseController

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class EmailListController() : BaseController() {
  /**
   * Recreated on every view binding and cancelled on unbinding, so binder work never outlives its
   * view.
   */
  private lateinit var scope: CoroutineScope

  @Inject
  lateinit var analytics: FirebaseAnalytics

  @Inject
  lateinit var presenter: EmailListPresenter

  // Created once the view is bound.
  private lateinit var binder: EmailListUiBinder

  /**
   * Null until the first onViewBound; kept across view rebinds so the presenter's work is not
   * restarted with each new view.
   */
  private var presentation: Presentation? = null

  override fun inflateView(inflater: LayoutInflater, container: ViewGroup): View {
    return inflater.inflate(R.layout.settings_email_addresses, container, false)
  }

  override fun inject() {
    ConductorInjection.inject(this)
  }

  override fun onViewBound(view: View) {
    super.onViewBound(view)
    val presentation = this.presentation ?: startPresentation(presenter, Dispatchers.getMainAsync())
    this.presentation = presentation

    scope = MainAsyncScope()
    // UNDISPATCHED runs the block at once up to its first suspension, so binder is assigned before
    // onViewBound returns and onAttach can call binder.onResume.
    scope.launch(start = CoroutineStart.UNDISPATCHED) {
      binder = EmailListUiBinder(
        root = view,
        events = presenter.events,
        onAddEmailAddress = ::launchEmailChange,
        onChangePrimary = ::makePrimary,
        onFinish = { router.popCurrentController() }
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
    analytics.setCurrentScreen(activity!!, "ManageEmailsScreen", EmailListController::class.java.simpleName)
    binder.onResume()
  }

  override fun onDestroy() {
    // The presentation is stopped only here, not on unbind, because it spans all view bindings of
    // this controller.
    presentation?.stop()
    super.onDestroy()
  }

  private fun launchEmailChange() {
    router.pushController(RouterTransaction.with(AddEmailController()))
  }

  private fun makePrimary() {
    router.pushController(RouterTransaction.with(ChangePrimaryEmailController()))
  }
}
