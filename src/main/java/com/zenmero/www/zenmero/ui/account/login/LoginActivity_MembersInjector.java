/*
 * Fills a LoginActivity's two injectable fields from providers stored at construction: a
 * LoginPresenter and a FirebaseAnalytics instance. The create method matches the constructor.
 * injectMembers calls get on each provider every time, so whether activities share objects depends
 * on the providers passed in.
 */
package com.zenmero.www.zenmero.ui.account.login;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.zenmero.www.zenmero.user.login.presenter.LoginPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<LoginPresenter> loginPresenterProvider;

  private final Provider<FirebaseAnalytics> analyticsProvider;

  public LoginActivity_MembersInjector(
      Provider<LoginPresenter> loginPresenterProvider,
      Provider<FirebaseAnalytics> analyticsProvider) {
    this.loginPresenterProvider = loginPresenterProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<LoginActivity> create(
      Provider<LoginPresenter> loginPresenterProvider,
      Provider<FirebaseAnalytics> analyticsProvider) {
    return new LoginActivity_MembersInjector(loginPresenterProvider, analyticsProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    // Checks for null before any provider is touched, so a null activity fails without creating a
    // presenter or analytics object.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.loginPresenter = loginPresenterProvider.get();
    instance.analytics = analyticsProvider.get();
  }
}
