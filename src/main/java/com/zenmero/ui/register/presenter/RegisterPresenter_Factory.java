/*
 * Creates a RegisterPresenter on each get() call, resolving the register interactor provider
 * before the user store provider and passing both to the constructor.
 */
package com.zenmero.ui.register.presenter;

import com.zenmero.interactor.user.ZenmeroRegisterInteractor;
import com.zenmero.www.zenmero.store.user.UserStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RegisterPresenter_Factory implements Factory {
  private final Provider<ZenmeroRegisterInteractor> interactorProvider;

  private final Provider<UserStore> userStoreProvider;

  public RegisterPresenter_Factory(Provider<ZenmeroRegisterInteractor> interactorProvider,
      Provider<UserStore> userStoreProvider) {
    this.interactorProvider = interactorProvider;
    this.userStoreProvider = userStoreProvider;
  }

  @Override
  public Object get() {
    // No caching happens here, so each presenter gets a fresh interactor unless its provider is
    // scoped.
    return new RegisterPresenter(interactorProvider.get(), userStoreProvider.get());
  }

}
