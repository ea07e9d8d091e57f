/*
 * Conductor controller for the hotel list screen. Its presenter, picasso and analytics fields are
 * filled by field injection through inject(). The presenter's presentation is started once and
 * kept across view rebinds. It is stopped only in onDestroy. Each time the view is bound, a new
 * coroutine scope builds a HotelListUiBinder for the view and binds it to the presenter. That
 * scope is cancelled when the view is unbound, which ends the binding while the presentation keeps
 * running.
 */
package com.zenmero.www.zenmero.ui.hotels.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zenmero.analytics.FirebaseAnalytics
import com.zenmero.coroutines.main.async.MainAsync
import com.zenmero.coroutines.main.async.MainAsyncScope
import com.zenmero.dagger.android.conductor.ConductorInjection
import com.zenmero.ui.hotel.list.binder.HotelListUiBinder
import com.zenmero.ui.hotel.list.presenter.HotelListPresenter
import com.zenmero.ui.presentation.Presentation
import com.zenmero.ui.presentation.bindTo
import com.zenmero.ui.presentation.startPresentation
import com.zenmero.www.zenmero.R
import com.zenmero.www.zenmero.ui.misc.controller.BaseController
import com.squareup.picasso.Picasso
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class HotelListController : BaseController() {

    @Inject
    lateinit var analytics: FirebaseAnalytics

    @Inject
    lateinit var presenter: HotelListPresenter

    @Inject
    lateinit var picasso: Picasso

    private var presentation: Presentation? = null
    private lateinit var scope: CoroutineScope

    override fun inject() = ConductorInjection.inject(this)

    override fun onAttach(view: View) {
        // Throws if the controller has no activity when attached.
        analytics.setCurrentScreen(activity!!, "HotelSearchScreen", "HotelListController")
    }

    override fun inflateView(inflater: LayoutInflater, container: ViewGroup): View {
        return inflater.inflate(R.layout.hotel_list, container, false)
    }

    override fun onViewBound(view: View) {
        // A re-created view reuses the running presentation instead of starting a second one.
        presentation = presentation ?: presenter.startPresentation(Dispatchers.MainAsync)
        // A new scope is needed on every bind because onViewUnbound cancelled the previous one,
        // and a cancelled scope cannot launch.
        scope = MainAsyncScope()
        // UNDISPATCHED runs the block at once up to its first suspension, so the binder is created
        // and starts binding before onViewBound returns.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            val binder = HotelListUiBinder(view, presenter.events, picasso)
            binder.bindTo(presenter)
        }
    }

    override fun onViewUnbound(view: View) {
        scope.cancel("HotelListController.onViewUnbound")
    }

    override fun onDestroy() {
        // Ends the presentation with the controller and clears it so nothing holds the stopped
        // instance.
        presentation?.stop()
        presentation = null
        super.onDestroy()
    }
}
