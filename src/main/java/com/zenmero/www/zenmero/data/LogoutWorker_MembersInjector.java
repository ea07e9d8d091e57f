/*
 * Sets the accountService field of an already built LogoutWorker to a value taken from the
 * provider on each injectMembers call; create builds the injector from that provider.
 */
package com.zenmero.www.zenmero.data;

import com.zenmero.www.zenmero.api.account.AccountService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LogoutWorker_MembersInjector implements MembersInjector<LogoutWorker> {
  private final Provider<AccountService> accountServiceProvider;

  public LogoutWorker_MembersInjector(Provider<AccountService> accountServiceProvider) {
    this.accountServiceProvider = accountServiceProvider;
  }

  public static MembersInjector<LogoutWorker> create(
      Provider<AccountService> accountServiceProvider) {
    return new LogoutWorker_MembersInjector(accountServiceProvider);
  }

  @Override
  public void injectMembers(LogoutWorker instance) {
    // A null worker is rejected with an explicit NullPointerException before the provider is
    // touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.accountService = accountServiceProvider.get();
  }
}
