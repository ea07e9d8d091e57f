/*
 * Shows one flight segment of a route, picked by a route index and a segment index kept in the
 * args bundle. After injection, onViewBound creates a presentation from the presenter factory, or
 * reuses the existing one, and binds a new FlightSegmentUiBinder to its presenter inside a
 * coroutine scope. That scope lasts only as long as the view: onViewUnbound cancels it. The
 * presentation outlives view rebinds and is stopped only in onDestroy. onAttach reports the screen
 * to analytics and logs both indices.
 */
package com.zenmero.www.zenmero.ui.route

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf

import com.zenmero.analytics.FirebaseAnalytics
import com.zenmero.coroutines.main.async.MainAsyncScope
import com.zenmero.coroutines.main.async.mainAsync
import com.zenmero.dagger.android.conductor.ConductorInjection
import com.zenmero.ui.presentation.Presentation
import com.zenmero.ui.presentation.bindTo
import com.zenmero.ui.presentation.startPresentation
import com.zenmero.ui.segment.flight.binder.FlightSegmentUiBinder
import com.zenmero.ui.segment.flight.presenter.FlightSegmentUiPresenter
import com.zenmero.ui.segment.flight.presenter.FlightSegmentUiPresenter_AssistedFactory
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

class FlightSegmentController(bundle: Bundle) : BaseController(bundle) {
	constructor(
		routeIndex: Int,
		segmentIndex: Int
	) : this(
		bundleOf(
			"com.zenmero.www.zenmero.ROUTE_INDEX" to routeIndex,
			"com.zenmero.www.zenmero.SEGMENT_INDEX" to segmentIndex
		)
	)

	/**
	 * Bundle.getInt returns 0 for a missing key, so a bundle lacking either key resolves to index
	 * 0.
	 */
	internal val segmentIndex = args.getInt("com.zenmero.www.zenmero.SEGMENT_INDEX")
	internal val routeIndex = args.getInt("com.zenmero.www.zenmero.ROUTE_INDEX")


	@Inject
	lateinit var presenterFactory: FlightSegmentUiPresenter_AssistedFactory

	private var presentation: Presentation? = null

	private lateinit var binder: FlightSegmentUiBinder

	@Inject
	lateinit var findTicketActionFactory: FindTicketAction_AssistedFactory

	@Inject
	lateinit var analytics: FirebaseAnalytics

	@Inject
	lateinit var picasso: Picasso


	private lateinit var scope: CoroutineScope

	override fun inject() {
		ConductorInjection.inject(this)
	}

	override fun inflateView(
		inflater: LayoutInflater,
		container: ViewGroup
	): View = inflater.inflate(R.layout.flight_segment, container, false)

	override fun onViewBound(view: View) {
		// The elvis keeps an existing presentation, so a view that is bound again after
		// onViewUnbound reuses the same presenter instead of creating and starting a second one.
		presentation = presentation ?: with(presenterFactory.create(routeIndex, segmentIndex)) {
			startPresentation(
				this,
				Dispatchers.mainAsync
			)
		}
		// The cast holds because the presentation is always started with a presenter from
		// FlightSegmentUiPresenter_AssistedFactory.
		val presenter = presentation!!.presenter as FlightSegmentUiPresenter
		val action = findTicketActionFactory.create("segment")

		// A fresh scope is made on every bind, because the previous one was cancelled in
		// onViewUnbound.
		scope = MainAsyncScope()
		// UNDISPATCHED runs the block at once, up to its first suspension, so binder is usually
		// assigned before onViewBound returns.
		scope.launch(start = CoroutineStart.UNDISPATCHED) {
			binder = FlightSegmentUiBinder(
				view,
				picasso,
				RouteControllerCallback(this@FlightSegmentController),
				DirectSegmentControllerCallback(this@FlightSegmentController),
				action::launch
			)
			binder bindTo presenter
		}
	}

	override fun onViewUnbound(view: View) {
		// Cancelling ends the binding coroutine for this view only; the presentation keeps
		// running.
		scope.cancel("FlightSegmentController.onViewUnbound")
	}

	override fun onAttach(view: View) {
		analytics.setCurrentScreen(activity!!, "FlightDetailScreen")

		Timber.i(
			"${javaClass.canonicalName}(${args.get("com.zenmero.www.zenmero.ROUTE_INDEX")}, ${args.get("com.zenmero.www.zenmero.SEGMENT_INDEX")})"
		)

	}

	override fun onDestroy() {
		// Stopping and clearing here, rather than on unbind, lets the presenter survive view
		// recreation until the controller itself is destroyed.
		presentation?.stop()
		presentation = null
		super.onDestroy()
	}
}
