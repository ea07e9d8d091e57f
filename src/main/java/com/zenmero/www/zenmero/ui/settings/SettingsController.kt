/*
 * Builds the settings screen and routes each of its actions to a navigation, browser, email or
 * activity launch. A presenter is injected, and its presentation is started once on the first view
 * binding and stopped only in onDestroy. Each view binding gets a fresh coroutine scope that is
 * cancelled on unbind, so view-bound work ends with the view while the presentation outlives it.
 * Inside that scope a binder is built with the presenter's events and a callback per action, then
 * bound to the presenter.
 */
package com.zenmero.www.zenmero.ui.settings

import android.content.Intent
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bluelinelabs.conductor.RouterTransaction
import com.zenmero.analytics.FirebaseAnalytics
import com.zenmero.coroutines.main.async.MainAsync
import com.zenmero.coroutines.main.async.MainAsyncScope
import com.zenmero.dagger.android.conductor.ConductorInjection
import com.zenmero.ui.common.intent.Website
import com.zenmero.ui.presentation.Presentation
import com.zenmero.ui.presentation.bindTo
import com.zenmero.ui.presentation.startPresentation
import com.zenmero.ui.settings.binder.SettingsUiBinder
import com.zenmero.ui.settings.presenter.SettingsPresenter
import com.zenmero.www.zenmero.R
import com.zenmero.www.zenmero.store.user.UserStore
import com.zenmero.www.zenmero.ui.developerconfig.DeveloperConfigActivity
import com.zenmero.www.zenmero.ui.misc.controller.BaseController
import com.zenmero.www.zenmero.ui.misc.intent.Email
import com.zenmero.www.zenmero.ui.settings.currency.CurrencyController
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class SettingsController() : BaseController() {

    @Inject lateinit var userStore: UserStore
    @Inject lateinit var presenter: SettingsPresenter
    private lateinit var binder: SettingsUiBinder
    private lateinit var scope: CoroutineScope
    /**
     * Kept across view rebinds so the presenter's presentation is started at most once per
     * controller.
     */
    private var presentation: Presentation? = null
    @Inject lateinit var analytics: FirebaseAnalytics

    override fun inject() = ConductorInjection.inject(this)

    override fun inflateView(inflater: LayoutInflater, container: ViewGroup): View {
        return inflater.inflate(R.layout.settings, container, false)
    }

    override fun onViewBound(view: View) {
        // The Elvis check reuses a presentation started on an earlier binding instead of starting
        // a second one when the view is rebound.
        presentation = presentation ?: presenter.startPresentation(Dispatchers.MainAsync)
        // A new scope is needed each time because the previous one was cancelled in onViewUnbound.
        scope = MainAsyncScope()

        // UNDISPATCHED runs the block on the calling thread up to its first suspension point, so
        // the binder is created before onViewBound returns unless construction suspends.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            binder = SettingsUiBinder(
                root = view,
                events = presenter.events,
                onOpenCurrencyScreen = {
                    val transaction = RouterTransaction.with(CurrencyController())
                    parentController?.router?.pushController(transaction)
                },
                onOpenTermsAndConditionsScreen = {
                    resources?.let {
                        // resources is null when the controller has no activity, in which case the
                        // let skips opening the link.
                        val url = it.getString(R.string.url_terms_of_use)
                        val intent = Website(url).asChooserIntent()
                        startActivity(intent)
                    }
                },
                onOpenPrivacyScreen = {
                    resources?.let {
                        val url = it.getString(R.string.url_privacy_policy)
                        val intent = Website(url).asChooserIntent()
                        startActivity(intent)
                    }
                },
                onSendFeedback = {
                    val intent = Email()
                        .to("feedback@support.example")
                        .subject("Waypoint Android App Feedback")
                        .body("Support Information:" +
                            "\nPhone: ${Build.MANUFACTURER.take(20)} ${Build.MODEL.take(20)} " +
                            "\nID: ${userStore.uid}" +
                            "\nApp Version: 2.2.6 (1479)" +
                            "\nAndroid Version: ${Build.VERSION.RELEASE} (${Build.VERSION.SDK_INT})" +
                            "\n\n\n")
                        .asIntent().let { Intent.createChooser(it, null) }
                    startActivity(intent)
                },
                onOpenDeveloperSettingsScreen = {
                    activity?.let {
                        // Runs only when the controller currently has an activity, as the
                        // surrounding let requires.
                        val intent = Intent(activity!!, DeveloperConfigActivity::class.java)
                        it.startActivity(intent)
                    }
                },
                versionName = "2.2.6",
                versionCode = 1479
            )

            // binder is assigned only inside this coroutine, so it is always set by the time this
            // call runs.
            binder.bindTo(presenter)
        }
    }

    override fun onViewUnbound(view: View) {
        // Ends the coroutines tied to this view; the presentation keeps running until onDestroy.
        scope.cancel("SettingsController.onViewUnbound")
    }

    override fun onAttach(view: View) {
        // activity!! relies on the controller being attached to an activity when onAttach runs,
        // and throws otherwise.
        analytics.setCurrentScreen(activity!!, "SettingsScreen", "SettingsController")
    }

    override fun onDestroy() {
        // presentation stays null if the view was never bound, so nothing is stopped in that case.
        presentation?.stop()
        super.onDestroy()
    }
}
