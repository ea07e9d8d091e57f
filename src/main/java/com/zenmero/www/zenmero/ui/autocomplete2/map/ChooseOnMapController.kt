/*
 * Runs the choose-on-map screen: a presenter built by the injected factory runs as a Presentation
 * that outlives view recreation. Each bound view gets a fresh scope in which a
 * ChooseOnMapUiBinder, fed by the presenter's events, is bound to it. Attach, detach and view
 * destruction are forwarded to that binder, so they rely on onViewBound having set it.
 */
package com.zenmero.www.zenmero.ui.autocomplete2.map

import android.location.Geocoder
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zenmero.analytics.FirebaseAnalytics
import com.zenmero.coroutines.main.async.MainAsync
import com.zenmero.coroutines.main.async.MainAsyncScope
import com.zenmero.dagger.android.conductor.ConductorInjection
import com.zenmero.ui.autocomplete.map.ChooseOnMapPresenter
import com.zenmero.ui.autocomplete.map.ChooseOnMapPresenter_AssistedFactory
import com.zenmero.ui.autocomplete.map.ChooseOnMapUiBinder
import com.zenmero.ui.presentation.Presentation
import com.zenmero.ui.presentation.bindTo
import com.zenmero.ui.presentation.startPresentation
import com.zenmero.www.zenmero.R
import com.zenmero.www.zenmero.ui.misc.controller.BaseController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class ChooseOnMapController(bundle: Bundle) : BaseController(bundle) {

    private var presentation: Presentation? = null
    lateinit var analytics: FirebaseAnalytics
    private lateinit var binder: ChooseOnMapUiBinder
    lateinit var presenterFactory: ChooseOnMapPresenter_AssistedFactory
    private lateinit var scope: CoroutineScope
    /**
     * Both flags default to false when the argument is absent, and both are passed to the
     * presenter factory.
     */
    private val isUpdatingFrom = args.getBoolean("ARG_IS_UPDATING_FROM", false)
    private val isHotelSearch = args.getBoolean("ARG_IS_HOTEL_SEARCH", false)

    override fun inflateView(inflater: LayoutInflater, container: ViewGroup): View =
        inflater.inflate(R.layout.autocomplete_choose_on_map, container, false)

    override fun inject() = ConductorInjection.inject(this)

    override fun onViewBound(view: View, savedViewState: Bundle?) {
        // Reuses the Presentation from an earlier view, so only the first bound view creates a
        // presenter and its Geocoder.
        presentation = (presentation ?: startPresentation(
            presenterFactory.create(Geocoder(view.context), isUpdatingFrom, isHotelSearch),
            Dispatchers.MainAsync
        )).also { presentation = it }

        val presenter = presentation!!.presenter as ChooseOnMapPresenter
        scope = MainAsyncScope()
        // UNDISPATCHED runs the block at once on this thread, so binder is assigned before
        // onViewBound returns and onAttach can use it.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            binder = ChooseOnMapUiBinder(view, presenter.events, isUpdatingFrom)
            binder.onCreate(savedViewState)
            bindTo(binder, presenter)
        }
    }

    override fun onAttach(view: View) {
        analytics.setCurrentScreen(activity!!, "SelectOnMapScreen")
        binder.onResume()
    }

    override fun onDetach(view: View) {
        binder.onPause()
    }

    /**
     * The presentation is stopped only here, not when the view goes, so it keeps its state across
     * view recreation.
     */
    override fun onDestroy() {
        presentation?.stop()
        presentation = null

        super.onDestroy()
    }

    override fun onDestroyView(view: View) {
        binder.onDestroy()
        super.onDestroyView(view)
    }

    override fun onViewUnbound(view: View) = scope.cancel("ChooseOnMapController.onViewUnbound")
}
