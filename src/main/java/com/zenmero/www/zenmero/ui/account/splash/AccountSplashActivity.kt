/*
 * Runs the social sign-in splash screen: it starts or reuses a presentation, binds the screen's
 * views to its presenter, and passes sign-in activity results on to the presenter's
 * authenticators. onCreate must run first, because it sets the presentation and presenter that
 * every later callback reads. A presentation that outlives a configuration change is passed to the
 * next instance, and onDestroy stops it only when the activity is finishing.
 */
package com.zenmero.www.zenmero.ui.account.splash

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.zenmero.coroutines.main.async.MainAsyncScope
import com.zenmero.analytics.FirebaseAnalytics
import com.zenmero.authentication.social.FacebookAuthenticator
import com.zenmero.authentication.social.GoogleAuthenticator
import com.zenmero.coroutines.main.async.mainAsync
import com.zenmero.featureflags.FeatureFlags
import com.zenmero.ui.authentication.splash.binder.SplashUiBinder
import com.zenmero.ui.authentication.splash.presenter.SplashUiPresenter
import com.zenmero.ui.authentication.splash.presenter.SplashUiPresenter_AssistedFactory
import com.zenmero.ui.presentation.Presentation
import com.zenmero.ui.presentation.bindTo
import com.zenmero.ui.presentation.startPresentation
import com.zenmero.www.zenmero.R
import com.zenmero.www.zenmero.store.user.UserStore
import dagger.Subcomponent
import dagger.android.AndroidInjection
import dagger.android.AndroidInjector
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * The activity is its own coroutine scope, delegated to MainAsyncScope, so the binding coroutine
 * launched in onCreate is cancelled by the cancel call in onDestroy.
 */
class AccountSplashActivity : AppCompatActivity(), CoroutineScope by MainAsyncScope() {

    companion object {

    }

    @Inject
    lateinit var analytics: FirebaseAnalytics

    @Inject
    lateinit var featureFlags: FeatureFlags

    @Inject
    lateinit var loginPresenterFactory: SplashUiPresenter_AssistedFactory

    @Inject
    lateinit var userStore: UserStore

    @Inject
    lateinit var googleAuthenticator: Provider<GoogleAuthenticator>

    @Inject
    lateinit var facebookAuthenticator: Provider<FacebookAuthenticator>

    private lateinit var binder: SplashUiBinder

    private lateinit var presentation: Presentation

    /**
     * Null until onCreate assigns it; the click callbacks and onActivityResult use safe calls, so
     * a result that arrives while it is null is ignored.
     */
    private var presenter: SplashUiPresenter? = null

    @Subcomponent
    interface Component : AndroidInjector<AccountSplashActivity> {

        @Subcomponent.Factory
        interface Factory : AndroidInjector.Factory<AccountSplashActivity>

    }

    /**
     * On a configuration change this hands the running presentation to the next instance, and
     * onCreate picks it up via lastCustomNonConfigurationInstance instead of creating a new one.
     */
    override fun onRetainCustomNonConfigurationInstance(): Any = presentation

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)

        setContentView(R.layout.authentication_splash)

        // Create the presentation
        presentation = (lastCustomNonConfigurationInstance as Presentation?) ?: run {
            loginPresenterFactory.create(
                facebookAuthenticator.get(),
                googleAuthenticator.get(),
            )
                .startPresentation(Dispatchers.mainAsync)
        }
        this.presenter = presentation.presenter as SplashUiPresenter

        // Create the binder
        launch(start = CoroutineStart.UNDISPATCHED) {
            binder = SplashUiBinder(
                window.decorView,
                featureFlags,
                presenter!!.events,
                { pivotView: View -> presenter?.showGoogleLogin(pivotView) },
                { pivotView: View -> presenter?.showFacebookLogin(pivotView) },
                { pivotView: View -> presenter?.signInWithEmail(pivotView) }
            )
            binder.bindTo(presenter!!)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        val presenter = presenter ?: return

        // A true result means the Google authenticator claimed the request, so the Facebook
        // authenticator never sees it.
        if (presenter.googleAuthenticator?.onActivityResult(requestCode, resultCode, data) == true) {
            return
        }

        presenter.facebookAuthenticator?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onResume() {
        super.onResume()

        analytics.setCurrentScreen(this, "SocialAuthScreen", null)
    }

    override fun onDestroy() {
        cancel()
        presenter?.googleAuthenticator
        presenter?.facebookAuthenticator?.close()
        // During a rotation the next instance keeps using this presentation, so it is stopped only
        // when the activity is really going away.
        if (!isChangingConfigurations) presentation.stop()
        super.onDestroy()
    }

}
