/*
 * Conductor screen for autocomplete search that connects an AutocompletePresenter to the
 * autocomplete layout. The presentation is started the first time a view is bound and is kept
 * across later view rebinds. A new coroutine scope and AutocompleteUiBinder are made for each
 * bound view. The binder is told about attach and detach, and the scope is cancelled when the view
 * is unbound. The presentation is stopped only in onDestroy. Permission results are passed to the
 * location permission interactor that the presenter uses to ask for location access.
 */
package com.zenmero.www.zenmero.ui.autocomplete2

import android.location.Geocoder
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zenmero.analytics.FirebaseAnalytics
import com.zenmero.coroutines.main.async.MainAsyncScope
import com.zenmero.coroutines.main.async.mainAsync
import com.zenmero.dagger.android.conductor.ConductorInjection
import com.zenmero.ui.autocomplete.search.AutocompletePresenter
import com.zenmero.ui.autocomplete.search.AutocompletePresenter_AssistedFactory
import com.zenmero.ui.autocomplete.search.AutocompleteUiBinder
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

class Autocomplete2Controller(bundle: Bundle) : BaseController(bundle) {
  private var presentation: Presentation? = null

  private lateinit var binder: AutocompleteUiBinder
  private lateinit var scope: CoroutineScope

  @Inject
  lateinit var presenterFactory: AutocompletePresenter_AssistedFactory

  @Inject
  lateinit var resolvableExceptionHandler: ActivityResolvableApiExceptionHandler

  @Inject
  lateinit var analytics: FirebaseAnalytics

  /**
   * Read from the controller's args, defaulting to false. It is passed both to the presenter and
   * to each binder.
   */
  internal val isUpdatingFrom = args.getBoolean("ARG_IS_UPDATING_FROM", false)
  private val isHotelSearch = args.getBoolean("ARG_IS_HOTEL_SEARCH", false)
  /**
   * The same instance is given to the presenter and receives permission results in
   * onRequestPermissionsResult, which lets the presenter's suspended permission check resume.
   */
  private val checkPermissions = ControllerLocationPermissionInteractor(this)

  override fun inject() {
    ConductorInjection.inject(this)
  }

  override fun inflateView(inflater: LayoutInflater, container: ViewGroup): View {
    return inflater.inflate(R.layout.autocomplete, container, false)
  }

  override fun onViewBound(view: View) {
    // The presentation survives view rebinding; only the UI binding is recreated.
    presentation = presentation ?: startPresentation(presenterFactory.create(resolvableExceptionHandler, checkPermissions, Geocoder(view.context), isUpdatingFrom, isHotelSearch), Dispatchers.mainAsync)
    // A new scope is needed for each bound view because onViewUnbound cancels the previous one.
    scope = MainAsyncScope()

    // The cast relies on the presentation having been started from presenterFactory above.
    val presenter = presentation!!.presenter as AutocompletePresenter
    // UNDISPATCHED runs the block at once up to its first suspension. As a result, binder is
    // assigned before onViewBound returns and before onAttach reads it.
    scope.launch(start = CoroutineStart.UNDISPATCHED) {
      binder = AutocompleteUiBinder(view, presenter.events, isUpdatingFrom)
      binder.bindTo(presenter)
    }
  }

  override fun onAttach(view: View) {
    // Requires the controller to be attached to an activity, which holds during onAttach.
    analytics.setCurrentScreen(activity!!, "AutocompleteScreen")

    binder.onAttach()
  }

  override fun onDetach(view: View) {
    binder.onDetach()
  }

  override fun onViewUnbound(view: View) {
    scope.cancel("Autocomplete2Controller.onViewUnbound")
  }

  override fun onDestroy() {
    // Clearing the field means a later bind would start a fresh presentation rather than reuse a
    // stopped one.
    presentation?.stop()
    presentation = null

    super.onDestroy()
  }

  override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
    checkPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults)
  }
}
