/*
 * Shows alternative pickup places for one booking, chosen by the booking index passed in the
 * controller's arguments. The presenter and its presentation outlive individual views. Each view
 * bind either reuses the running presenter or creates one through the assisted factory, and starts
 * the presentation only once. A fresh coroutine scope binds the UI for each view and is cancelled
 * when that view is unbound. The presentation is stopped only when the controller itself is
 * destroyed.
 */
package com.zenmero.www.zenmero.ui.tickets.detail

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zenmero.coroutines.main.async.MainAsyncScope
import com.zenmero.coroutines.main.async.mainAsync
import com.zenmero.dagger.android.conductor.ConductorInjection
import com.zenmero.ui.presentation.Presentation
import com.zenmero.ui.presentation.bindTo
import com.zenmero.ui.presentation.startPresentation
import com.zenmero.ui.ticket.pickup.binder.AlternativePlacesUiBinder
import com.zenmero.ui.ticket.pickup.presenter.AlternativePlacesPresenter
import com.zenmero.ui.ticket.pickup.presenter.AlternativePlacesPresenter_AssistedFactory
import com.zenmero.www.zenmero.R
import com.zenmero.www.zenmero.ui.misc.controller.BaseController
import com.zenmero.www.zenmero.ui.misc.intent.GoogleMaps
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class AlternativePlacesController(args: Bundle) : BaseController(args) {

    @Inject
    lateinit var presenterFactory: AlternativePlacesPresenter_AssistedFactory

    private var presentation: Presentation? = null
    private lateinit var scope: CoroutineScope

    override fun inject() {
        ConductorInjection.inject(this)
    }

    override fun inflateView(inflater: LayoutInflater, container: ViewGroup): View {
        return inflater.inflate(R.layout.alternative_places, container, false)
    }

    override fun onViewBound(view: View) {
        // Reuse the running presenter when the view is rebound
        val presenter = (presentation?.presenter as AlternativePlacesPresenter?)
            ?: presenterFactory.create(args.getInt("ARG_BOOKING_INDEX"))
        // The presentation is assigned only while null, so a rebound view never starts a second
        // one.
        presentation = presentation ?: presenter.startPresentation(Dispatchers.mainAsync)

        // A new scope is needed on every bind because onViewUnbound cancels the previous one, and
        // a cancelled scope cannot launch again.
        scope = MainAsyncScope()
        // UNDISPATCHED runs the block at once, up to its first suspension, so the binder attaches
        // to the view before onViewBound returns.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            val binder = AlternativePlacesUiBinder(
                view,
                { place ->
                    val maps = GoogleMaps.directions()
                    maps.to(place)
                    // A null chooser title leaves the system default title in place.
                    startActivity(Intent.createChooser(maps.asIntent(), null))
                },
                { router.popCurrentController() }
            )
            binder.bindTo(presenter)
        }
    }

    override fun onViewUnbound(view: View) {
        // Cancelling ends only this view's binding; the presenter keeps running until onDestroy.
        scope.cancel()
    }

    override fun onDestroy() {
        // This is null if no view was ever bound.
        presentation?.stop()
        super.onDestroy()
    }
}
