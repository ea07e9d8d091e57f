/*
 * Creates a LoginPresenter on each get() call, resolving the login interactor provider before the
 * user store provider and passing both to the constructor.
 */
package com.zenmero.ui.login.presenter;

import com.zenmero.interactor.user.ZenmeroLoginInteractor;
import com.zenmero.www.zenmero.store.user.UserStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginPresenter_Factory implements Factory {
  private final Provider<ZenmeroLoginInteractor> interactorProvider;

  private final Provider<UserStore> userStoreProvider;

  public LoginPresenter_Factory(Provider<ZenmeroLoginInteractor> interactorProvider,
      Provider<UserStore> userStoreProvider) {
    this.interactorProvider = interactorProvider;
    this.userStoreProvider = userStoreProvider;
  }

  @Override
  public Object get() {
    // No caching happens here, so each presenter gets a fresh interactor unless its provider is
    // scoped.
    return new LoginPresenter(interactorProvider.get(), userStoreProvider.get());
  }

}
