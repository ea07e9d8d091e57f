/*
 * Fills a RegisterActivity's three injectable fields: a UserStore, a RegisterPresenter and a
 * FirebaseAnalytics instance. Each comes from a provider stored at construction, and create
 * matches the constructor. injectMembers calls get on every provider each time, assigning
 * userStore, then registerPresenter, then analytics. Whether objects are shared between activities
 * depends on how the providers behave.
 */
package com.zenmero.www.zenmero.ui.account.register;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.zenmero.www.zenmero.store.user.UserStore;
import com.zenmero.www.zenmero.user.register.presenter.RegisterPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegisterActivity_MembersInjector implements MembersInjector<RegisterActivity> {
  private final Provider<UserStore> userStoreProvider;

  private final Provider<RegisterPresenter> registerPresenterProvider;

  private final Provider<FirebaseAnalytics> analyticsProvider;


  public RegisterActivity_MembersInjector(
      Provider<UserStore> userStoreProvider,
      Provider<RegisterPresenter> registerPresenterProvider,
      Provider<FirebaseAnalytics> analyticsProvider) {
    this.userStoreProvider = userStoreProvider;
    this.registerPresenterProvider = registerPresenterProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<RegisterActivity> create(
      Provider<UserStore> userStoreProvider,
      Provider<RegisterPresenter> registerPresenterProvider,
      Provider<FirebaseAnalytics> analyticsProvider) {
    return new RegisterActivity_MembersInjector(
        userStoreProvider, registerPresenterProvider, analyticsProvider);
  }

  @Override
  public void injectMembers(RegisterActivity instance) {
    // Rejects null before any provider is called, so nothing is instantiated for a null activity.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // If a provider's get throws, the fields assigned before it keep their new values and the
    // later ones are left untouched.
    instance.userStore = userStoreProvider.get();
    instance.registerPresenter = registerPresenterProvider.get();
    instance.analytics = analyticsProvider.get();
  }
}
