/*
 * Runs Google sign-in through an activity result and publishes its progress as a stream of Model
 * values. authenticate marks IN_PROGRESS and starts the sign-in intent. The host activity must
 * then pass its onActivityResult here, which turns the returned intent into SUCCESS with an ID
 * token or FAILED. logout resets to IDLE and signs out. The options and client are built lazily
 * from the provided activity on first use, with no thread locking.
 */
package com.zenmero.authentication.social

import android.app.Activity
import android.content.Intent
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.zenmero.www.zenmero.R
import javax.inject.Provider
import kotlinx.coroutines.channels.BroadcastChannel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel
import timber.log.Timber
import kotlin.LazyThreadSafetyMode

class GoogleAuthenticator(private val provideActivity: Provider<Activity>) : Authenticator {


    enum class State {
        IDLE, IN_PROGRESS, SUCCESS, FAILED
    }

    data class Model(val state: State = State.IDLE,
                     val idToken: String? = null)


    /**
     * Conflated, so a subscriber sees only the latest Model and intermediate states it missed are
     * dropped.
     */
    private val _state = BroadcastChannel<Model>(Channel.CONFLATED)

    /**
     * Each read opens a new subscription that starts from the current value; the caller owns it
     * and should cancel it.
     */
    val state: ReceiveChannel<Model>
        get() = _state.openSubscription()

    init {
        /**
         * Seeds the channel so the first subscriber gets IDLE at once.
         */
        _state.offer(Model())
    }


    // region Setup

    private val googleSignInOptions: GoogleSignInOptions by lazy(LazyThreadSafetyMode.NONE) {
        GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).apply {
            // Requesting a token for the web client ID is what makes the returned account carry an
            // ID token.
            requestIdToken(provideActivity.get().getString(R.string.google_web_client_id))
            requestEmail()
        }.build()
    }

    private val googleLoginManager: GoogleSignInClient by lazy(LazyThreadSafetyMode.NONE) {
        GoogleSignIn.getClient(provideActivity.get(), googleSignInOptions)
    }

    companion object {
        // TODO: Make sure this can't conflict with Facebook request ID
        private const val GOOGLE_SIGN_IN_REQUEST = 1361
    }

    // endregion

    override fun close() {
    }

    override fun authenticate() {
        _state.offer(Model(State.IN_PROGRESS))
        provideActivity.get().startActivityForResult(googleLoginManager.signInIntent, GOOGLE_SIGN_IN_REQUEST)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        Timber.v("onActivityResult($requestCode, $resultCode, $data")

        // Returns false for other request codes so the caller can route the result to another
        // handler.
        if (requestCode != GOOGLE_SIGN_IN_REQUEST) {
            return false
        }

        val task: Task<GoogleSignInAccount> = GoogleSignIn.getSignedInAccountFromIntent(data)

        try {
            val account = task.getResult(ApiException::class.java)
            Timber.v("handleSignInResult: idToken received=" + (account?.idToken != null))
            _state.offer(Model(State.SUCCESS, account!!.idToken!!))
        } catch (e: ApiException) {
            Timber.e(e, "handleSignInResult Failure")
            _state.offer(Model(State.FAILED))
        }


        // True tells the caller this result was handled, whether sign-in succeeded or failed.
        return true
    }

    override fun logout() {
        _state.offer(Model())
        // The state resets before signOut finishes, and the task that signOut returns is not
        // awaited.
        googleLoginManager.signOut()
    }

}
