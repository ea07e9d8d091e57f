/*
 * Lets Dagger obtain an AccountService through the Provider interface by delegating to
 * DataModule.accountService. It holds providers for the base URL and client and resolves both on
 * every get(). A null result becomes a NullPointerException with a fixed message. create() builds
 * it from the two providers, while proxyAccountService calls the module with ready values and
 * skips the null check.
 */
package com.zenmero.www.zenmero.data;

import com.zenmero.www.zenmero.api.account.AccountService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

public final class DataModule_AccountServiceFactory implements Factory<AccountService> {
  private final Provider<HttpUrl> baseUrlProvider;

  private final Provider<OkHttpClient> clientProvider;

  public DataModule_AccountServiceFactory(Provider<HttpUrl> baseUrlProvider,
      Provider<OkHttpClient> clientProvider) {
    this.baseUrlProvider = baseUrlProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public AccountService get() {
    // Nothing is memoized here: every get() builds a new account component, so a caller that needs
    // one instance must keep the result.
    return Preconditions.checkNotNull(DataModule.accountService(baseUrlProvider.get(), clientProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AccountService> create(Provider<HttpUrl> baseUrlProvider,
      Provider<OkHttpClient> clientProvider) {
    return new DataModule_AccountServiceFactory(baseUrlProvider, clientProvider);
  }

  public static AccountService proxyAccountService(HttpUrl baseUrl, OkHttpClient client) {
    return DataModule.accountService(baseUrl, client);
  }
}
