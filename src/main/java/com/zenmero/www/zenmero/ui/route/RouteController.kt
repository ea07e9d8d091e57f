/*
 * Shows one route, chosen by an index read from the argument bundle, and turns clicks on it into
 * navigation. The presentation is started once per controller and kept until onDestroy, while a
 * new UI binder and coroutine scope are made each time a view is bound and torn down when it is
 * unbound. The binder's callbacks push segment, option or full-screen map controllers onto the
 * router, or pop this screen. onAttach and onDetach resume and pause the binder, so they depend on
 * onViewBound having set it.
 */
package com.zenmero.www.zenmero.ui.route

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bluelinelabs.conductor.RouterTransaction
import com.zenmero.analytics.FirebaseAnalytics
import com.zenmero.coroutines.main.async.MainAsync
import com.zenmero.coroutines.main.async.MainAsyncScope
import com.zenmero.dagger.android.conductor.ConductorInjection
import com.zenmero.toco.model.SegmentKind
import com.zenmero.ui.presentation.Presentation
import com.zenmero.ui.presentation.bindTo
import com.zenmero.ui.presentation.startPresentation
import com.zenmero.ui.route.binder.RouteUiBinder
import com.zenmero.ui.route.presenter.RoutePresenter
import com.zenmero.ui.route.presenter.RoutePresenter_AssistedFactory
import com.zenmero.www.zenmero.R
import com.zenmero.www.zenmero.ui.actions.FindTicketAction_AssistedFactory
import com.zenmero.www.zenmero.ui.actions.ShareAction_AssistedFactory
import com.zenmero.www.zenmero.ui.misc.controller.BaseController
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import timber.log.Timber

class RouteController(bundle: Bundle) : BaseController(bundle) {

  /**
   * Set inside the coroutine launched in onViewBound, which starts undispatched so its body begins
   * running on the calling thread before launch returns.
   */
  private lateinit var binder: RouteUiBinder
  @Inject internal lateinit var analytics: FirebaseAnalytics

  @Inject internal lateinit var presenterFactory: RoutePresenter_AssistedFactory
  @Inject internal lateinit var findTicketActionFactory: FindTicketAction_AssistedFactory
  @Inject internal lateinit var shareActionFactory: ShareAction_AssistedFactory

  private lateinit var scope: CoroutineScope

  /**
   * Outlives view rebinds so the same presenter and its state are reused; cleared only in
   * onDestroy.
   */
  private var presentation: Presentation? = null
  /**
   * Bundle.getInt returns 0 when the key is absent.
   */
  private val routeIndex: Int = args.getInt("com.zenmero.www.zenmero.ui.route.ROUTE_INDEX")

  override fun inflateView(inflater: LayoutInflater, container: ViewGroup): View {
    return inflater.inflate(R.layout.route, container, false)
  }

  override fun onAttach(view: View) {
    analytics.setCurrentScreen(activity!!, "RouteScreen")
    Timber.i("${RouteController::class.java.canonicalName}($routeIndex)")

    binder.resume()
  }

  override fun onDetach(view: View) {
    binder.pause()
  }

  override fun inject() {
    ConductorInjection.inject(this)
  }

  override fun onViewBound(view: View) {
    // On a rebind the existing presentation is reused; only the first bind asks the factory to
    // start one for this route.
    val presentation = presentation
      ?: presenterFactory.create(routeIndex).startPresentation(Dispatchers.MainAsync)

    this.presentation = presentation
    val findTicketAction = findTicketActionFactory.create("route")
    // The cast holds because this controller starts the presentation from a RoutePresenter.
    val presenter = this.presentation!!.presenter as RoutePresenter

    // A fresh scope for each bound view, cancelled again in onViewUnbound.
    scope = MainAsyncScope()
    scope.launch(start = CoroutineStart.UNDISPATCHED) {
      val shareAction = shareActionFactory.create(this@RouteController, "route")
      binder = RouteUiBinder(
        root = view,
        routeIndex = routeIndex,
        onBackClicked = { router.popController(this@RouteController) },
        onSegmentClicked = { routeIndex, segmentIndex, type ->
          val controller = when (type) {
            // Used as an expression, this when must cover every SegmentKind, and each kind opens
            // its own controller with the clicked route and segment indices.
            SegmentKind.SCHEDULED -> ScheduledSegmentController(
              routeIndex,
              segmentIndex
            )
            SegmentKind.DIRECT -> DirectSegmentController(
              routeIndex,
              segmentIndex
            )
            SegmentKind.UNSCHEDULED -> UnscheduledSegmentController(
              routeIndex,
              segmentIndex
            )
            SegmentKind.FLIGHT -> FlightSegmentController(
              routeIndex,
              segmentIndex
            )
            SegmentKind.OPERATOR -> OptionController(
              routeIndex,
              segmentIndex,
              0
            )
          }

          router.pushController(RouterTransaction.with(controller))
        },
        onBookTicketsWithZenmero = findTicketAction::launch,
        onMapClicked = {
          val controller = FullScreenMapController(it, it.flatMap { polyline -> polyline.path })
          router.pushController(RouterTransaction.with(controller))
        },
        onShare = shareAction::invoke
      )
      binder.bindTo(presenter)
    }
  }

  override fun onViewUnbound(view: View) {
    // Cancelling first stops work launched in this scope before the binder it uses is closed.
    scope.cancel("RouteController.onViewUnbound")
    binder.close()
  }

  override fun onDestroy() {
    // The presenter stops only when the controller is destroyed, not when its view is unbound.
    presentation?.stop()
    presentation = null
    super.onDestroy()
  }
}
