/*
 * Creates a ZenmeroLoginInteractor on each get() call, resolving the user service and then the
 * user store provider eagerly and passing both to the constructor.
 */
package com.zenmero.interactor.user;

import com.zenmero.api.user.UserService;
import com.zenmero.www.zenmero.store.user.UserStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ZenmeroLoginInteractor_Factory implements Factory {
  private final Provider<UserService> userServiceProvider;

  private final Provider<UserStore> userStoreProvider;

  public ZenmeroLoginInteractor_Factory(Provider<UserService> userServiceProvider,
      Provider<UserStore> userStoreProvider) {
    this.userServiceProvider = userServiceProvider;
    this.userStoreProvider = userStoreProvider;
  }

  @Override
  public Object get() {
    // Nothing is cached here, so whether two interactors share a service or store depends on the
    // providers alone.
    return new ZenmeroLoginInteractor(userServiceProvider.get(), userStoreProvider.get());
  }

}
