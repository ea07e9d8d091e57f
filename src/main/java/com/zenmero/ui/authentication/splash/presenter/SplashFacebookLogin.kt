/*
 * Runs the Facebook login for a successful authentication result and returns the resulting splash
 * model.
 */
package com.zenmero.ui.authentication.splash.presenter

import com.zenmero.authentication.social.FacebookAuthenticator
import kotlinx.coroutines.CoroutineScope

internal class SplashFacebookLogin(
    private val model: FacebookAuthenticator.Model,
    private val presenter: SplashUiPresenter
) : suspend (CoroutineScope) -> SplashUiPresenter.Model {
    /**
     * The access token must be set; a null token throws NullPointerException.
     */
    override suspend fun invoke(scope: CoroutineScope): SplashUiPresenter.Model =
        presenter.loginWithFacebook(model.accessToken!!)
}
