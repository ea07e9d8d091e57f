/*
 * A Conductor screen for one scheduled segment of a route, picked by route and segment indices
 * kept in its argument bundle. After injection, each view binding reuses or starts a presentation
 * built by the presenter factory. Inside a coroutine scope it then builds a binder and binds it to
 * that presenter. The binder's callbacks pop this screen or push option and itinerary screens. The
 * scope lasts only while the view is bound, but the presentation lasts until the controller is
 * destroyed, so it survives view recreation.
 */
package com.zenmero.www.zenmero.ui.route

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.bluelinelabs.conductor.RouterTransaction
import com.zenmero.analytics.FirebaseAnalytics
import com.zenmero.coroutines.main.async.MainAsyncScope
import com.zenmero.coroutines.main.async.mainAsync
import com.zenmero.dagger.android.conductor.ConductorInjection
import com.zenmero.ui.presentation.Presentation
import com.zenmero.ui.presentation.bindTo
import com.zenmero.ui.presentation.startPresentation
import com.zenmero.ui.segment.binder.ScheduledSegmentUiBinder
import com.zenmero.ui.segment.presenter.ScheduledSegmentUiPresenter
import com.zenmero.ui.segment.presenter.ScheduledSegmentUiPresenter_AssistedFactory
import com.zenmero.www.zenmero.R
import com.zenmero.www.zenmero.ui.actions.FindTicketAction_AssistedFactory
import com.zenmero.www.zenmero.ui.actions.ShareAction_AssistedFactory
import com.zenmero.www.zenmero.ui.misc.controller.BaseController
import com.squareup.picasso.Picasso
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import timber.log.Timber

class ScheduledSegmentController(bundle: Bundle) : BaseController(bundle) {

    /**
     * Bundle.getInt gives 0 when the key is absent. These keys must match the ones written by the
     * secondary constructor.
     */
    private val routeIndex = bundle.getInt("com.zenmero.www.zenmero.ui.route.ROUTE_INDEX")

    private val segmentIndex = bundle.getInt("com.zenmero.www.zenmero.ui.route.SEGMENT_INDEX")

    private lateinit var binder: ScheduledSegmentUiBinder
    @Inject lateinit var analytics: FirebaseAnalytics
    @Inject lateinit var picasso: Picasso
    @Inject lateinit var presenterFactory: ScheduledSegmentUiPresenter_AssistedFactory
    @Inject lateinit var findTicketActionFactory: FindTicketAction_AssistedFactory
    @Inject lateinit var shareActionFactory: ShareAction_AssistedFactory

    private lateinit var scope: CoroutineScope
    /**
     * Null before the first view binding and again after onDestroy; kept across rebinds so the
     * presenter is not rebuilt.
     */
    private var presentation: Presentation? = null
    
    /**
     * Writes both indices under the keys the fields read, so a controller rebuilt from its bundle
     * shows the same segment.
     */
    constructor(routeIndex: Int, segmentIndex: Int) : this(bundleOf(
            "com.zenmero.www.zenmero.ui.route.ROUTE_INDEX" to routeIndex,
            "com.zenmero.www.zenmero.ui.route.SEGMENT_INDEX" to segmentIndex))

    override fun onAttach(view: View) {
        analytics.setCurrentScreen(activity!!, "SegmentScreen")
        analytics.logEvent("core_product_experience")
        Timber.i("${ScheduledSegmentController::class.java.canonicalName}($routeIndex, $segmentIndex)")
    }

    override fun inflateView(inflater: LayoutInflater, container: ViewGroup): View =
            inflater.inflate(R.layout.scheduled_segment, container, false)
    
    override fun inject() {
        ConductorInjection.inject(this)
    }

    override fun onViewBound(view: View) {
        // Only the first binding creates a presenter; later bindings reuse the running
        // presentation.
        val presentation = presentation ?: startPresentation(presenterFactory.create(routeIndex, segmentIndex), Dispatchers.mainAsync)
                .also { this.presentation = it }

        // The cast relies on the presentation having been started with a presenter from
        // presenterFactory.
        val presenter = presentation.presenter as ScheduledSegmentUiPresenter

        val findTicketAction = findTicketActionFactory.create("segment")
        
        // A new scope is made for every binding because onViewUnbound cancels the previous one.
        scope = MainAsyncScope()
        
        // UNDISPATCHED runs the block on the calling thread up to its first suspension point, so
        // the binder is built during this call unless something suspends first.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            val scheduleEvents = presenter.scheduleEvents

            val shareAction = shareActionFactory.create(this@ScheduledSegmentController, "segment")

            binder = ScheduledSegmentUiBinder(
                    view,
                    picasso,
                    { router.popController(this@ScheduledSegmentController) },
                    { route, segment, option ->
                        router.pushController(RouterTransaction.with(OptionController(route, segment, option)))
                    },
                    { itineraryIndex, request ->
                        router.pushController(RouterTransaction.with(ItineraryController(
                                routeIndex, segmentIndex, itineraryIndex, request, !request.isSurface)))
                    },
                    scheduleEvents,
                    shareAction::invoke,
                    findTicketAction::launch)

            bindTo(binder, presenter)
        }
    }

    override fun onViewUnbound(view: View) {
        // This cancels only the per-view work; the presentation keeps running until onDestroy.
        scope.cancel("ScheduledSegmentController.onViewUnbound")
    }

    override fun onDestroy() {
        // The field is cleared after stopping so a later binding cannot reuse a stopped
        // presentation.
        presentation?.stop()
        presentation = null
        super.onDestroy()
    }
}
