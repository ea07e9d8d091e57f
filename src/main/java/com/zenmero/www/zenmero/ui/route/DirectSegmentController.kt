/*
 * Shows the details of one segment of one route, chosen by two indices stored in the controller's
 * argument bundle. A presentation is built from the injected presenter factory and started once
 * per controller instance. It survives the view being unbound and bound again, and only onDestroy
 * stops it. Each time a view is bound, a new coroutine scope builds the UI binder and binds it to
 * the presenter. The binder gets navigation callbacks for going back, opening an option, map
 * directions, a full-screen map, ticket search and sharing. Unbinding the view cancels that scope.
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
import com.zenmero.ui.segment.direct.binder.DirectSegmentUiBinder
import com.zenmero.ui.segment.direct.presenter.DirectSegmentUiPresenter
import com.zenmero.ui.segment.direct.presenter.DirectSegmentUiPresenter_AssistedFactory
import com.zenmero.www.zenmero.R
import com.zenmero.www.zenmero.ui.actions.FindTicketAction_AssistedFactory
import com.zenmero.www.zenmero.ui.actions.ShareAction_AssistedFactory
import com.zenmero.www.zenmero.ui.misc.controller.BaseController
import com.zenmero.www.zenmero.ui.misc.intent.GoogleMaps
import com.squareup.picasso.Picasso
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import timber.log.Timber

class DirectSegmentController(bundle: Bundle) : BaseController(bundle) {

    // region Secondary constructors

    constructor(routeIndex: Int, segmentIndex: Int) : this(
        bundleOf(
            ARG_ROUTE_INDEX to routeIndex,
            ARG_SEGMENT_INDEX to segmentIndex
        )
    )

    // endregion

    // region Properties

    val routeIndex = args.getInt(ARG_ROUTE_INDEX)
    /**
     * Bundle.getInt gives 0 when a key is missing, so a bundle without these keys silently shows
     * route 0, segment 0.
     */
    val segmentIndex = args.getInt(ARG_SEGMENT_INDEX)
    /**
     * Assigned inside the coroutine launched in onViewBound, so reading it before then throws.
     */
    private lateinit var binder: DirectSegmentUiBinder
    /**
     * Only onDestroy clears this, so the presenter and its state carry over from one bound view to
     * the next.
     */
    private var presentation: Presentation? = null
    /**
     * Replaced on every onViewBound and cancelled in onViewUnbound, which therefore requires a
     * prior bind.
     */
    private lateinit var scope: CoroutineScope

    // endregion

    // region Dependencies

    @Inject internal lateinit var analytics: FirebaseAnalytics
    /**
     * Filled through inject(); reading any of these before injection throws, being lateinit.
     */
    @Inject lateinit var picasso: Picasso
    @Inject lateinit var presenterFactory: DirectSegmentUiPresenter_AssistedFactory
    @Inject lateinit var findTicketActionFactory: FindTicketAction_AssistedFactory
    @Inject lateinit var shareActionFactory: ShareAction_AssistedFactory

    // endregion

    // region Public methods

    override fun onViewBound(view: View) {
        super.onViewBound(view)

        // The elvis operator reuses an existing presentation when the view is bound again, instead
        // of creating a second presenter.
        presentation = presentation ?: startPresentation(
            presenterFactory.create(routeIndex, segmentIndex),
            Dispatchers.mainAsync
        )

        with(presentation!!) {
            val findTicketActionForSegment = findTicketActionFactory.create("segment")

            // presentation is assigned only above, from presenterFactory, so the presenter it
            // holds is a DirectSegmentUiPresenter.
            @Suppress("UNCHECKED_CAST")
            val presenter = presenter as DirectSegmentUiPresenter

            // A fresh scope is needed because the previous one was cancelled when the last view
            // was unbound.
            scope = MainAsyncScope()

            // UNDISPATCHED starts the block at once on the calling thread, up to its first
            // suspension point, instead of queueing it on the dispatcher.
            scope.launch(start = CoroutineStart.UNDISPATCHED) {
                binder = DirectSegmentUiBinder(
                    view,
                    routeIndex,
                    segmentIndex,
                    picasso,
                    { router.popController(this@DirectSegmentController) },
                    // Segment clicks are ignored on this screen
                    { _, _, _ -> },
                    { route, segment, option ->
                        router.pushController(
                            RouterTransaction.with(OptionController(route, segment, option))
                        )
                    },
                    { origin, destination, vehicleKind ->
                        val directions = GoogleMaps.directions()
                            .from("${origin.lat},${origin.lng}")
                            .to("${destination.lat},${destination.lng}")
                            .mode(if (vehicleKind == "walk" || vehicleKind == "foot") "walking" else "driving")
                        // Builds directions from "lat,lng" strings. The mode is walking only for
                        // vehicleKind "walk" or "foot"; any other kind, such as "bus", asks for
                        // driving.
                        startActivity(directions.asIntent())
                    },
                    { routePolylines, segmentPolylines ->
                        router.pushController(
                            RouterTransaction.with(
                                FullScreenMapController(routePolylines, segmentPolylines.flatMap { it.path })
                            )
                        )
                    },
                    findTicketActionForSegment::launch,
                    shareActionFactory.create(this@DirectSegmentController, "segment")::invoke
                )

                // Binding runs in this scope, so cancelling the scope in onViewUnbound ends it
                // along with the view.
                binder.bindTo(presenter)
            }
        }
    }

    override fun onViewUnbound(view: View) {
        // The string is the cancellation message; cancelling before super lets the binding stop
        // while the view is still present.
        scope.cancel("DirectSegmentController.onViewUnbound")
        super.onViewUnbound(view)
    }

    override fun inject() = ConductorInjection.inject(this)

    override fun onAttach(view: View) {
        // activity!! throws if the controller has no host activity at this point.
        analytics.setCurrentScreen(activity!!, "SegmentDetailScreen")
        analytics.logEvent("core_product_experience")
        // Logs the class name with both indices, for example route 2, segment 0 gives
        // "…DirectSegmentController(2, 0)".
        Timber.i(DirectSegmentController::class.java.canonicalName + "(${args.get(ARG_ROUTE_INDEX)}, ${args.get(ARG_SEGMENT_INDEX)})")
    }

    override fun inflateView(inflater: LayoutInflater, container: ViewGroup): View {
        return inflater.inflate(R.layout.direct_segment, container, false)
    }

    override fun onDestroy() {
        // Stopping here ends the presentation that lived across view rebinds; setting it to null
        // drops the reference.
        presentation?.stop()
        presentation = null

        super.onDestroy()
    }

    // endregion

    companion object {

        // region Properties

        private const val ARG_ROUTE_INDEX = "com.zenmero.www.zenmero.ui.route.ROUTE_INDEX"
        /**
         * Written by the secondary constructor and read back by the routeIndex and segmentIndex
         * properties, so both must use the same keys.
         */
        private const val ARG_SEGMENT_INDEX = "com.zenmero.www.zenmero.ui.route.SEGMENT_INDEX"

        // endregion

    }

}
