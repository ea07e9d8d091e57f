/*
 * Shows the account settings screen as a Conductor controller: it inflates the account_settings
 * layout, then hands click handlers to AccountSettingsUiBinder once the view is bound. Edit
 * details and manage emails push new controllers onto the same router, back pops this one, and
 * logout calls UserStore. Each attach reports the screen to Firebase Analytics. The lateinit
 * fields are filled by ConductorInjection and throw if read before injection.
 */
package com.zenmero.www.zenmero.ui.settings.account

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bluelinelabs.conductor.RouterTransaction
import com.zenmero.analytics.FirebaseAnalytics
import com.zenmero.authentication.social.FacebookAuthenticator
import com.zenmero.authentication.social.GoogleAuthenticator
import com.zenmero.dagger.android.conductor.ConductorInjection
import com.zenmero.ui.settings.account.binder.AccountSettingsUiBinder
import com.zenmero.www.zenmero.R
import com.zenmero.www.zenmero.store.user.UserStore
import com.zenmero.www.zenmero.ui.account.splash.AccountSplashActivity
import com.zenmero.www.zenmero.ui.misc.controller.BaseController
import javax.inject.Inject

class AccountSettingsController : BaseController() {

    @Inject
    internal lateinit var googleAuthenticator: GoogleAuthenticator

    @Inject
    internal lateinit var facebookAuthenticator: FacebookAuthenticator

    @Inject
    internal lateinit var analytics: FirebaseAnalytics

    @Inject
    lateinit var userStore: UserStore

    override fun inflateView(inflater: LayoutInflater, container: ViewGroup): View {
        // Passing false returns the inflated layout itself, not the container, which is what this
        // method must return.
        return inflater.inflate(R.layout.account_settings, container, false)
    }

    override fun inject() = ConductorInjection.inject(this)

    override fun onViewBound(view: View) {
        // The binder is not kept; the click lambdas read router and userStore only when a click
        // fires.
        AccountSettingsUiBinder(
            root = view,
            onBackPressed = View.OnClickListener { router.popCurrentController() },
            onClickEditDetails = View.OnClickListener {
                router.pushController(RouterTransaction.with(EditDetailsController()))
            },
            onClickManageEmails = View.OnClickListener {
                router.pushController(RouterTransaction.with(EmailListController()))
            },
            onClickChangePassword = View.OnClickListener { },
            onClickLogout = { userStore.signOut() }
        )
    }

    override fun onAttach(view: View) {
        // This runs on every attach, so returning from a pushed controller reports the screen
        // again.
        analytics.setCurrentScreen(
            activity = activity!!,
            screenName = "UserAccountScreen",
            screenClassOverride = this::class.java.simpleName
        )
    }

}
