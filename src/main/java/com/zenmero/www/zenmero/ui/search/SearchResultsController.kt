/*
 * Drives the search results screen. Injection fills the presenter, analytics and feature flags.
 * The view is inflated from a layout, and then, while it is bound, a UI binder is tied to the
 * presenter inside a coroutine scope that lasts only as long as the view. The presentation is kept
 * across view rebinds and is stopped only in onDestroy. The scope, in contrast, is created again
 * on every bind and cancelled on every unbind.
 */
package com.zenmero.www.zenmero.ui.search

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.UiThread
import com.zenmero.analytics.FirebaseAnalytics
import com.zenmero.coroutines.main.async.MainAsync
import com.zenmero.coroutines.main.async.MainAsyncScope
import com.zenmero.dagger.android.conductor.ConductorInjection
import com.zenmero.featureflags.FeatureFlags
import com.zenmero.ui.presentation.Presentation
import com.zenmero.ui.presentation.bindTo
import com.zenmero.ui.presentation.startPresentation
import com.zenmero.ui.search.binder.SearchResultsUiBinder
import com.zenmero.ui.search.presenter.SearchResultsPresenter
import com.zenmero.www.zenmero.R
import com.zenmero.www.zenmero.ui.misc.controller.BaseController
import com.zenmero.www.zenmero.ui.search.handler.OnBackPressed
import com.zenmero.www.zenmero.ui.search.handler.OnRouteClicked
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class SearchResultsController : BaseController() {

    @Inject
    lateinit var presenter: SearchResultsPresenter
    private var presentation: Presentation? = null
    private lateinit var scope: CoroutineScope
    @Inject
    lateinit var analytics: FirebaseAnalytics
    @Inject
    lateinit var featureFlags: FeatureFlags

    /**
     * super.onAttach is deliberately skipped, and the lint warning about it is suppressed.
     */
    @SuppressLint("MissingSuperCall")
    override fun onAttach(view: View) {
        // Reports this screen to analytics on every attach; activity!! throws if the controller
        // has no activity at that moment.
        analytics.setCurrentScreen(
            activity!!,
            "SearchResultsScreen",
            "SearchResultsController"
        )
    }

    override fun inject() {
        ConductorInjection.inject(this)
    }

    override fun inflateView(inflater: LayoutInflater, container: ViewGroup): View {
        return inflater.inflate(
            R.layout.search_results, container, false
        )
    }

    @UiThread
    override fun onViewBound(view: View) {
        // The elvis check keeps a single presentation alive across repeated view bindings, and it
        // is restarted only after onDestroy has cleared it.
        presentation = presentation ?: presenter.startPresentation(Dispatchers.MainAsync)
        // A new scope is needed for each binding because onViewUnbound cancels the previous one;
        // onViewUnbound depends on this lateinit having been set here first.
        scope = MainAsyncScope()
        // UNDISPATCHED runs the block at once on the calling thread, up to its first suspension,
        // so binding starts before onViewBound returns.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            val onBackPressedHandler = OnBackPressed(router)
            val onRouteClickedHandler = OnRouteClicked(analytics, router, featureFlags)
            val uiBinder = SearchResultsUiBinder(
                view,
                presenter.events,
                onRouteClickedHandler,
                onBackPressedHandler,
                analytics
            )
            uiBinder bindTo presenter
        }
    }

    @UiThread
    override fun onViewUnbound(view: View) {
        // Cancels only the binding coroutine for this view; the presentation keeps running until
        // onDestroy.
        scope.cancel("SearchResultsController.onViewUnbound")
    }

    @UiThread
    override fun onDestroy() {
        // The presentation is stopped before its reference is dropped, and super.onDestroy runs
        // last.
        presentation?.stop()
        presentation = null
        super.onDestroy()
    }
}
