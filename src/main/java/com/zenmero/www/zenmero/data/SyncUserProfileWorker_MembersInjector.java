/*
 * Sets an AccountService and a UserStore on the fields of an already built SyncUserProfileWorker,
 * asking each provider for a value on every injectMembers call. create wraps the providers in a
 * new injector; the worker's two fields cannot be private, since this class assigns them directly.
 */
package com.zenmero.www.zenmero.data;

import com.zenmero.www.zenmero.api.account.AccountService;
import com.zenmero.www.zenmero.store.user.UserStore;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SyncUserProfileWorker_MembersInjector
    implements MembersInjector<SyncUserProfileWorker> {
  private final Provider<AccountService> accountServiceProvider;

  private final Provider<UserStore> userStoreProvider;

  public SyncUserProfileWorker_MembersInjector(
      Provider<AccountService> accountServiceProvider, Provider<UserStore> userStoreProvider) {
    this.accountServiceProvider = accountServiceProvider;
    this.userStoreProvider = userStoreProvider;
  }

  public static MembersInjector<SyncUserProfileWorker> create(
      Provider<AccountService> accountServiceProvider, Provider<UserStore> userStoreProvider) {
    return new SyncUserProfileWorker_MembersInjector(accountServiceProvider, userStoreProvider);
  }

  @Override
  public void injectMembers(SyncUserProfileWorker instance) {
    // Rejects a null worker up front with a NullPointerException instead of failing on the first
    // field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.accountService = accountServiceProvider.get();
    instance.userStore = userStoreProvider.get();
  }
}
