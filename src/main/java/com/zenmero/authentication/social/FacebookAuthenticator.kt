/*
 * Drives a Facebook login and publishes its progress as Model values on a conflated broadcast
 * channel. authenticate marks the state IN_PROGRESS and starts a read-permission login from the
 * provided Activity. The host must then pass activity results to onActivityResult, which hands
 * them to the callback manager. The registered Callback turns the outcome into SUCCESS with the
 * token, IDLE on cancel, or a failure state. Subscribers to state see only the latest Model, and
 * close unregisters the login callback.
 */
package com.zenmero.authentication.social

import android.app.Activity
import android.content.Intent
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.internal.CallbackManagerImpl
import com.facebook.login.DefaultAudience
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.zenmero.policy.FacebookPolicy
import javax.inject.Provider
import kotlinx.coroutines.channels.BroadcastChannel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel

class FacebookAuthenticator(private val provideActivity: Provider<Activity>) : Authenticator {

    private class Callback(
        private val broadcastChannel: BroadcastChannel<Model>,
        private val loginManager: LoginManager
    ) : FacebookCallback<LoginResult> {

        override fun onSuccess(result: LoginResult) {
            if (result.recentlyDeniedPermissions.contains("email")) {
                // The email permission is required, so a denied grant is undone
                loginManager.logOut()
                broadcastChannel.offer(Model(State.FAILED_INSUFFICIENT_PERMISSION))
            } else {
                broadcastChannel.offer(Model(State.SUCCESS, result.accessToken.token))
            }
        }

        override fun onCancel() {
            // A cancelled login returns to IDLE rather than to a failure state.
            broadcastChannel.offer(Model(State.IDLE))
        }

        override fun onError(error: FacebookException) {
            broadcastChannel.offer(Model(State.FAILED))
        }

    }

    /**
     * Conflated, so a new subscriber gets the latest Model at once, unread updates are
     * overwritten, and offer does not suspend.
     */
    private val _state: BroadcastChannel<Model> = BroadcastChannel(Channel.CONFLATED)
    private val facebookCallbackManager: CallbackManager = CallbackManagerImpl()
    private val facebookLoginManager: LoginManager by lazy {
        LoginManager.getInstance()
    }

    init {
        // Seeds an IDLE Model so the first subscriber has a state before any login starts.
        _state.offer(Model())
        val callback = Callback(_state, facebookLoginManager)
        val loginManager = facebookLoginManager
        loginManager.defaultAudience = DefaultAudience.NONE
        loginManager.registerCallback(facebookCallbackManager, callback)
    }

    override fun close() {
        facebookLoginManager.let {
            when (facebookCallbackManager) {
                is CallbackManagerImpl -> {
                    // Removes the callback registered under the Login request code; any other
                    // CallbackManager type is rejected with an exception.
                    facebookCallbackManager.unregisterCallback(CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode())
                }
                else ->
                    throw FacebookException("Unexpected CallbackManager, please use the provided Factory.")
            }
        }
    }

    val state: ReceiveChannel<Model>
        get() = _state.openSubscription()

    override fun authenticate() {
        _state.offer(Model(State.IN_PROGRESS))
        val activity = provideActivity.get()
        facebookLoginManager.logInWithReadPermissions(
            activity,
            FacebookPolicy.getRequestPermissions()
        )
    }

    /**
     * The cast holds because the field is always created as CallbackManagerImpl; the result says
     * whether the SDK handled this request.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean =
        (facebookCallbackManager as CallbackManagerImpl).onActivityResult(
            requestCode,
            resultCode,
            data
        )

    override fun logout() {
        _state.offer(Model(State.IDLE))
        facebookLoginManager.logOut()
    }

    data class Model(
        val state: State = State.IDLE,
        val accessToken: String? = null
    )

    enum class State {
        IDLE,
        IN_PROGRESS,
        SUCCESS,
        FAILED,
        FAILED_INSUFFICIENT_PERMISSION
    }

}
