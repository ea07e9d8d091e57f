/*
 * Watches the Facebook authenticator's state channel and publishes a splash model for each state.
 * When authentication succeeds, it runs the login itself.
 */
package com.zenmero.ui.authentication.splash.presenter

import com.zenmero.authentication.social.FacebookAuthenticator
import com.zenmero.ui.authentication.splash.presenter.SplashUiPresenter.Model
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.withContext
import timber.log.Timber

/** Maps each Facebook authentication state to a splash model. */
internal class SplashFacebookStateCollector(
    private val presenter: SplashUiPresenter
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        presenter.facebookAuthenticator.state
            .consumeEach {
                Timber.i("Facebook Auth State: ${it.state}")

                val splashUiModel = when (it.state) {
                    FacebookAuthenticator.State.FAILED -> Model.FACEBOOK_FAILED
                    FacebookAuthenticator.State.FAILED_INSUFFICIENT_PERMISSION -> Model.FACEBOOK_FAILED_PERMISSIONS
                    FacebookAuthenticator.State.SUCCESS -> {
                        presenter._models.offer(Model.IN_PROGRESS)
                        // IN_PROGRESS is offered first, so the screen shows progress while the
                        // login runs on the IO dispatcher. The login's own model is offered
                        // afterwards.
                        withContext(Dispatchers.IO, SplashFacebookLogin(it, presenter))
                    }
                    // Idle and in-progress authenticator states both show the idle splash.
                    // Progress appears only once login starts.
                    FacebookAuthenticator.State.IDLE, FacebookAuthenticator.State.IN_PROGRESS -> Model.IDLE
                }
                presenter._models.offer(splashUiModel)
            }
    }
}
