/*
 * Shows one itinerary of a schedule request as a Conductor screen, reading the route, segment and
 * itinerary indices and the request from its arguments bundle. The presentation is created on the
 * first view binding and kept across later bindings until onDestroy stops it. Each binding builds
 * a new binder inside a fresh coroutine scope, and onViewUnbound cancels that scope. The injected
 * fields must be set through inject() before onAttach or onViewBound run.
 */
package com.zenmero.www.zenmero.ui.route

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.zenmero.analytics.FirebaseAnalytics
import com.zenmero.coroutines.main.async.MainAsyncScope
import com.zenmero.coroutines.main.async.mainAsync
import com.zenmero.dagger.android.conductor.ConductorInjection
import com.zenmero.sync.schedules.ScheduleRequest
import com.zenmero.ui.presentation.Presentation
import com.zenmero.ui.presentation.bindTo
import com.zenmero.ui.presentation.startPresentation
import com.zenmero.ui.schedule.itinerary.ItineraryUiBinder
import com.zenmero.ui.schedule.itinerary.ItineraryUiPresenter
import com.zenmero.ui.schedule.itinerary.ItineraryUiPresenter_AssistedFactory
import com.zenmero.www.zenmero.R
import com.zenmero.www.zenmero.ui.actions.FindTicketAction_AssistedFactory
import com.zenmero.www.zenmero.ui.misc.controller.BaseController
import com.squareup.picasso.Picasso
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import timber.log.Timber

class ItineraryController(bundle: Bundle) : BaseController(bundle) {

  /**
   * Packs the arguments into a bundle under the keys at the end of the file, so the controller can
   * be rebuilt from that bundle alone.
   */
  constructor(
    routeIndex: Int,
    segmentIndex: Int,
    itineraryIndex: Int,
    scheduleRequest: ScheduleRequest,
    isAirSegment: Boolean
  ) : this(
    bundleOf(
      ROUTE_INDEX to routeIndex,
      SEGMENT_INDEX to segmentIndex,
      ITINERARY_INDEX to itineraryIndex,
      SCHEDULE_REQUEST to scheduleRequest,
      IS_AIR_SEGMENT to isAirSegment
    )
  )

  private val isAirSegment: Boolean = bundle.getBoolean(IS_AIR_SEGMENT)
  /**
   * Bundle.getInt returns 0 when the key is absent, so a missing index silently becomes 0.
   */
  private val routeIndex: Int = args.getInt(ROUTE_INDEX)
  private val segmentIndex: Int = args.getInt(SEGMENT_INDEX)
  val itineraryIndex: Int = args.getInt(ITINERARY_INDEX)
  /**
   * The !! throws if the request is missing, and the cast throws if a different Parcelable type
   * was stored under that key.
   */
  val scheduleRequest: ScheduleRequest = args.getParcelable<Parcelable>(SCHEDULE_REQUEST)!! as ScheduleRequest

  @Inject
  lateinit var presenterFactory: ItineraryUiPresenter_AssistedFactory
  @Inject
  lateinit var findTicketActionFactory: FindTicketAction_AssistedFactory
  @Inject
  lateinit var picasso: Picasso
  @Inject
  lateinit var analytics: FirebaseAnalytics

  /**
   * Both are reassigned on every onViewBound, so onViewUnbound must only run after a bind or the
   * lateinit access throws.
   */
  private lateinit var scope: CoroutineScope
  private lateinit var binder: ItineraryUiBinder
  private var presentation: Presentation? = null

  override fun inject() = ConductorInjection.inject(this)

  override fun inflateView(inflater: LayoutInflater, container: ViewGroup): View =
    inflater.inflate(R.layout.schedule_itinerary, container, false)

  override fun onAttach(view: View) {
    // The !! throws if the controller is not attached to an activity at this point.
    analytics.setCurrentScreen(activity!!, "ScheduleDetailScreen")
    analytics.logEvent("core_product_experience")
    Timber.i("${ItineraryController::class.java.canonicalName}($itineraryIndex, $scheduleRequest)")
  }

  override fun onViewBound(view: View) {
    // Reusing the existing presentation keeps presenter state when the view is recreated, so only
    // the first binding calls the factory and starts it.
    val presentation = presentation ?: presenterFactory.create(
        routeIndex,
        segmentIndex,
        scheduleRequest,
        itineraryIndex
      ).startPresentation(Dispatchers.mainAsync)
    this.presentation = presentation
    // This cast assumes the presenter is the ItineraryUiPresenter that the factory created.
    val presenter = presentation.presenter as ItineraryUiPresenter
    val findTicketAction = findTicketActionFactory.create("schedule")
    scope = MainAsyncScope()
    // UNDISPATCHED runs the block at once on the current thread, so binder is assigned before
    // onViewBound returns. bindTo then runs until its first suspension.
    scope.launch(start = CoroutineStart.UNDISPATCHED) {
      binder = ItineraryUiBinder(
        root = view,
        picasso = picasso,
        scheduleRequest = scheduleRequest,
        itineraryIndex = itineraryIndex,
        onBackPressed = { router.popCurrentController() },
        onBookTicketsWithZenmero = findTicketAction::launch
      )
      binder bindTo presenter
    }
  }

  override fun onViewUnbound(view: View) {
    // Only the binding coroutine for this view stops. The presentation keeps running for the next
    // bind.
    scope.cancel("ItineraryController.onViewUnbound")
  }

  override fun onDestroy() {
    // Clearing the field means any later bind would create and start a new presentation.
    presentation?.stop()
    presentation = null
    super.onDestroy()
  }
}

/**
 * The keys carry the package name so they stay distinct from other entries in the same bundle.
 */
const val ROUTE_INDEX = "com.zenmero.www.zenmero.ui.route.ROUTE_INDEX"
const val SEGMENT_INDEX = "com.zenmero.www.zenmero.ui.route.SEGMENT_INDEX"
const val ITINERARY_INDEX = "com.zenmero.www.zenmero.ui.route.ITINERARY_INDEX"
const val SCHEDULE_REQUEST = "com.zenmero.www.zenmero.ui.route.SCHEDULE_REQUEST"
const val IS_AIR_SEGMENT = "com.zenmero.www.zenmero.ui.route.IS_AIR_SEGMENT"
