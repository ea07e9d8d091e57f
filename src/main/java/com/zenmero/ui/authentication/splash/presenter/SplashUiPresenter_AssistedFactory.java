/*
 * Builds SplashUiPresenter instances that mix injected dependencies with ones the caller supplies.
 * The user service and the user store come from providers, while the caller of create() passes in
 * the two social authenticators.
 */
package com.zenmero.ui.authentication.splash.presenter;

import com.zenmero.api.user.UserService;
import com.zenmero.authentication.social.FacebookAuthenticator;
import com.zenmero.authentication.social.GoogleAuthenticator;
import com.zenmero.www.zenmero.store.user.UserStore;

import javax.inject.Provider;

/**
 * Factory used to create {@link SplashUiPresenter} instances.
 */
public final class SplashUiPresenter_AssistedFactory {
  private final Provider<UserService> userService;

  private final Provider<UserStore> userStore;

  public SplashUiPresenter_AssistedFactory(Provider<UserService> userService,
      Provider<UserStore> userStore) {
    this.userService = userService;
    this.userStore = userStore;
  }

  /**
   * Both providers are resolved again on every call, so each presenter gets whatever instances
   * they return at that moment.
   */
  public SplashUiPresenter create(FacebookAuthenticator facebookAuthenticator, GoogleAuthenticator googleAuthenticator) {
    return new SplashUiPresenter(userService.get(), userStore.get(), facebookAuthenticator, googleAuthenticator);
  }
}
