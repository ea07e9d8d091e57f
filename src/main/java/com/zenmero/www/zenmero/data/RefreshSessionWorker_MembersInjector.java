/*
 * Sets the accountService and userStore fields of an already built RefreshSessionWorker, taking a
 * value from each provider on every injectMembers call. create builds the injector from the two
 * providers; the worker's fields cannot be private, because they are assigned here directly from
 * another class.
 */
package com.zenmero.www.zenmero.data;

import com.zenmero.www.zenmero.api.account.AccountService;
import com.zenmero.www.zenmero.store.user.UserStore;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RefreshSessionWorker_MembersInjector
    implements MembersInjector<RefreshSessionWorker> {
  private final Provider<AccountService> accountServiceProvider;

  private final Provider<UserStore> userStoreProvider;

  public RefreshSessionWorker_MembersInjector(
      Provider<AccountService> accountServiceProvider, Provider<UserStore> userStoreProvider) {
    this.accountServiceProvider = accountServiceProvider;
    this.userStoreProvider = userStoreProvider;
  }

  public static MembersInjector<RefreshSessionWorker> create(
      Provider<AccountService> accountServiceProvider, Provider<UserStore> userStoreProvider) {
    return new RefreshSessionWorker_MembersInjector(accountServiceProvider, userStoreProvider);
  }

  @Override
  public void injectMembers(RefreshSessionWorker instance) {
    // A null worker fails at once with a NullPointerException, so neither provider is queried for
    // it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.accountService = accountServiceProvider.get();
    instance.userStore = userStoreProvider.get();
  }
}
