/*
 * Shows one unscheduled segment of a route, picked by route and segment indices stored in the
 * controller's args bundle. Each view bind reuses or starts a presentation for those indices, then
 * builds a binder wired to back navigation, option screens, ticket finding and sharing, and binds
 * it to the presenter inside a fresh coroutine scope. Unbinding cancels only that scope, so the
 * presentation outlives view rebinds until onDestroy stops it. Attaching records the screen and an
 * event in analytics.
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
import com.zenmero.ui.segment.binder.UnscheduledSegmentUiBinder
import com.zenmero.ui.segment.presenter.UnscheduledSegmentUiPresenter
import com.zenmero.ui.segment.presenter.UnscheduledSegmentUiPresenter_AssistedFactory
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

class UnscheduledSegmentController : BaseController {
    @Inject
    lateinit var analytics: FirebaseAnalytics

    @Inject
    lateinit var picasso: Picasso

    @Inject
    lateinit var presenterFactory: UnscheduledSegmentUiPresenter_AssistedFactory

    @Inject
    lateinit var findTicketActionFactory: FindTicketAction_AssistedFactory

    @Inject
    lateinit var shareActionFactory: ShareAction_AssistedFactory

    private lateinit var binder: UnscheduledSegmentUiBinder
    private lateinit var scope: CoroutineScope
    private var presentation: Presentation? = null

    /**
     * The keys written here must match the ones read in onViewBound and onAttach, since both read
     * the indices back from args.
     */
    constructor(routeIndex: Int, segmentIndex: Int) : this(
        bundleOf(
            "com.zenmero.www.zenmero.ui.route.ROUTE_INDEX" to routeIndex,
            "com.zenmero.www.zenmero.ui.route.SEGMENT_INDEX" to segmentIndex
        )
    )

    constructor(args: Bundle) : super(args)

    override fun onViewBound(view: View) {
        // Reuse the running presentation across view rebinds; only start one the first time.
        val presentation = presentation ?: startPresentation(
            presenterFactory.create(
                args.getInt("com.zenmero.www.zenmero.ui.route.ROUTE_INDEX"),
                args.getInt("com.zenmero.www.zenmero.ui.route.SEGMENT_INDEX")
            ),
            Dispatchers.mainAsync
        ).also {
            presentation = it
        }
        // The cast relies on the factory producing an UnscheduledSegmentUiPresenter; any other
        // presenter type throws ClassCastException here.
        val presenter = presentation.presenter as UnscheduledSegmentUiPresenter
        val findTicketAction = findTicketActionFactory.create("segment")
        scope = MainAsyncScope().apply {
            // UNDISPATCHED runs the block on the calling thread at once instead of queueing it, so
            // binding starts before onViewBound returns.
            launch(start = CoroutineStart.UNDISPATCHED) {
                val shareAction = shareActionFactory.create(
                    this@UnscheduledSegmentController,
                    "segment"
                )
                // A new binder is made for every bound view; the callbacks pop this controller or
                // push an OptionController for the chosen route, segment and option.
                binder = UnscheduledSegmentUiBinder(
                    view,
                    picasso,
                    { router.popCurrentController() },
                    { route, segment, option ->
                        router.pushController(RouterTransaction.with(OptionController(route, segment, option)))
                    },
                    findTicketAction::launch,
                    shareAction::invoke
                )
                bindTo(binder, presenter)
            }
        }
    }

    override fun onViewUnbound(view: View) {
        // Cancels only the binding coroutines; the presentation keeps running so the next
        // onViewBound can reuse it.
        scope.cancel("UnscheduledSegmentController.onViewUnbound")
    }

    override fun inflateView(inflater: LayoutInflater, container: ViewGroup): View =
        inflater.inflate(R.layout.unscheduled_segment, container, false)

    override fun inject() = ConductorInjection.inject(this)

    override fun onAttach(view: View) {
        // The !! needs the controller to be attached to an activity, and throws otherwise.
        analytics.setCurrentScreen(
            activity!!,
            "SegmentDetailScreen"
        )
        analytics.logEvent("core_product_experience")

        // Logs the class name with both indices, for example route 2 and segment 5 give
        // "…UnscheduledSegmentController(2, 5)".
        Timber.i("${javaClass.canonicalName}(${args["com.zenmero.www.zenmero.ui.route.ROUTE_INDEX"]}, ${args["com.zenmero.www.zenmero.ui.route.SEGMENT_INDEX"]})")
    }

    override fun onDestroy() {
        // Stopping and clearing the presentation before super.onDestroy ends the presenter's work
        // and keeps a stopped presentation from being reused.
        presentation?.stop()
        presentation = null
        super.onDestroy()
    }
}
