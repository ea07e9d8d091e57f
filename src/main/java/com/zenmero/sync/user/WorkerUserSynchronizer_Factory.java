/*
 * Creates a WorkerUserSynchronizer on each get() call, resolving the user store provider
 * immediately; the factory holds no instance between calls.
 */
package com.zenmero.sync.user;

import com.zenmero.www.zenmero.store.user.UserStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WorkerUserSynchronizer_Factory implements Factory {
  private final Provider<UserStore> userStoreProvider;

  public WorkerUserSynchronizer_Factory(Provider<UserStore> userStoreProvider) {
    this.userStoreProvider = userStoreProvider;
  }

  @Override
  public Object get() {
    return new WorkerUserSynchronizer(userStoreProvider.get());
  }

}
