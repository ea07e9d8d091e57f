/*
 * Watches the Google authenticator's state channel and publishes a splash model for each state.
 * When authentication succeeds, it logs in with the ID token.
 */
package com.zenmero.ui.authentication.splash.presenter

import com.zenmero.authentication.social.GoogleAuthenticator
import com.zenmero.ui.authentication.splash.presenter.SplashUiPresenter.Model
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.withContext
import timber.log.Timber

/** Maps each Google authentication state to a splash model. */
internal class SplashGoogleStateCollector(
    private val presenter: SplashUiPresenter
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        presenter.googleAuthenticator.state
            .consumeEach {
                Timber.i("Google Auth State: ${it.state}")

                val splashUiModel = when (it.state) {
                    GoogleAuthenticator.State.IDLE -> Model.IDLE
                    // While authentication is in progress the splash still shows idle. Progress is
                    // shown only once the login call starts.
                    GoogleAuthenticator.State.IN_PROGRESS -> Model.IDLE
                    GoogleAuthenticator.State.SUCCESS -> {
                        presenter._models.offer(Model.IN_PROGRESS)
                        // The ID token must be set on SUCCESS; a null token throws. The login runs
                        // on the IO dispatcher, and its model follows the IN_PROGRESS one.
                        withContext(Dispatchers.IO) { presenter.loginWithGoogle(it.idToken!!) }
                    }
                    GoogleAuthenticator.State.FAILED -> Model.GOOGLE_FAILED
                }
                presenter._models.offer(splashUiModel)
            }
    }
}
