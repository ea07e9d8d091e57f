/*
 * Runs the splash sign-in screen. View callbacks push events into one channel, and screen states
 * go out to subscribers through a conflated broadcast. start() hands the presenter to
 * SplashUiPresenterStart inside a coroutine scope, so it returns only when all its child
 * coroutines finish. The two login methods trade a social token for a server session, record it in
 * the user store, and map the outcome to a state.
 */
package com.zenmero.ui.authentication.splash.presenter

import android.content.Intent
import android.view.View
import com.zenmero.api.user.LoginBody
import com.zenmero.api.user.UserService
import com.zenmero.authentication.social.FacebookAuthenticator
import com.zenmero.authentication.social.GoogleAuthenticator
import com.zenmero.interactor.user.withRemoteUser
import com.zenmero.ui.presentation.Presenter
import com.zenmero.www.zenmero.store.user.UserStore
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.channels.BroadcastChannel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.SendChannel

class SplashUiPresenter(
    private val userService: UserService,
    private val userStore: UserStore,
    val facebookAuthenticator: FacebookAuthenticator,
    val googleAuthenticator: GoogleAuthenticator
) : Presenter {
    /**
     * States published to the view. The login methods here return only SUCCESS or FAILED.
     */
    enum class Model {
        IDLE,
        IN_PROGRESS,
        SUCCESS,
        FACEBOOK_FAILED,
        FACEBOOK_FAILED_PERMISSIONS,
        GOOGLE_FAILED,
        FAILED
    }

    sealed class Event {
        object ContinueWithFacebook : Event()
        object ContinueWithGoogle : Event()
        object ClearStatus : Event()
    }

    // models (output)
    internal val _models = BroadcastChannel<Model>(Channel.CONFLATED)
    /**
     * Each read opens a new subscription that begins with the latest model and, when it lags,
     * skips straight to the newest. Callers should read it once and cancel it when done.
     */
    override val models: ReceiveChannel<Model>
        get() = _models.openSubscription()

    // events (input)
    internal val _events = Channel<Event>()
    val events: SendChannel<Event>
        get() = _events

    override suspend fun start() = coroutineScope(SplashUiPresenterStart(this))

    fun showGoogleLogin(pivotView: View) {
        // The events channel is a rendezvous channel, so offer succeeds only while a receiver is
        // suspended waiting. Otherwise it returns false and the tap is dropped.
        _events.offer(Event.ContinueWithGoogle)
    }

    fun showFacebookLogin(pivotView: View) {
        _events.offer(Event.ContinueWithFacebook)
    }

    /** Opens the e-mail sign-in screen. */
    fun signInWithEmail(pivotView: View) {
        val context = pivotView.context
        // The activity is named by a string, so renaming that class fails only at run time.
        context.startActivity(Intent().setClassName(context, "com.zenmero.www.zenmero.ui.account.login.LoginActivity"))
    }

    internal suspend fun loginWithFacebook(accessToken: String): Model {
        try {
            val session = userService.login(
                LoginBody(
                    authMethod = "facebook",
                    accessToken = accessToken
                )
            )
            // Throws if no user is stored yet, and that error is caught below just like a server
            // failure.
            userStore.currentUser = withRemoteUser(userStore.currentUser!!, session)
            userStore.currentSessionId = session.sessionId
            userStore.currentProvider = UserStore.Provider.FACEBOOK
            return Model.SUCCESS
        } catch (e: Exception) {
            facebookAuthenticator.logout()
            return Model.FAILED
        }
    }

    /**
     * Mirrors loginWithFacebook, but sends an ID token with the google method and records the
     * GOOGLE provider.
     */
    internal suspend fun loginWithGoogle(idToken: String): Model {
        try {
            val session = userService.login(
                LoginBody(
                    authMethod = "google",
                    idToken = idToken
                )
            )
            userStore.currentUser = withRemoteUser(userStore.currentUser!!, session)
            userStore.currentSessionId = session.sessionId
            userStore.currentProvider = UserStore.Provider.GOOGLE
            return Model.SUCCESS
        } catch (e: Exception) {
            googleAuthenticator.logout()
            return Model.FAILED
        }
    }
}
