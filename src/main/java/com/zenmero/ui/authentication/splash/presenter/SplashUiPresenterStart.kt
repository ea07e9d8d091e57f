/*
 * Starts the splash presenter. Two collectors turn authenticator states into splash models, and an
 * event loop turns user events into authentication requests or a status reset.
 */
package com.zenmero.ui.authentication.splash.presenter

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.launch
import timber.log.Timber

internal class SplashUiPresenterStart(
    internal val presenter: SplashUiPresenter
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // UNDISPATCHED runs each coroutine at once, up to its first suspension. The state
        // collectors are therefore reading before the event loop can start an authentication.
        scope.launch(start = CoroutineStart.UNDISPATCHED, block = SplashFacebookStateCollector(presenter))
        scope.launch(start = CoroutineStart.UNDISPATCHED, block = SplashGoogleStateCollector(presenter))
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            presenter._events.consumeEach { event ->
                Timber.i("Event: $event")
                // Authentication outcomes return through the state collectors, not through this
                // loop.
                when (event) {
                    is SplashUiPresenter.Event.ContinueWithFacebook -> presenter.facebookAuthenticator.authenticate()

                    is SplashUiPresenter.Event.ContinueWithGoogle -> presenter.googleAuthenticator.authenticate()

                    is SplashUiPresenter.Event.ClearStatus -> presenter._models.offer(SplashUiPresenter.Model.IDLE)
                }
            }
        }
    }
}
