/*
 * Produces an OkHttpClient from a base OkHttpClient and an ApiKeyInterceptor, both handed to
 * DataModule.providesAuthorizedOkHttp on each get. clientProvider yields the same type this
 * factory produces; which client it supplies is decided by whoever constructs the factory.
 */
package com.zenmero.www.zenmero.data;

import com.zenmero.www.zenmero.data.util.ApiKeyInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class DataModule_ProvidesAuthorizedOkHttpFactory implements Factory<OkHttpClient> {
  private final Provider<OkHttpClient> clientProvider;

  private final Provider<ApiKeyInterceptor> interceptorProvider;

  public DataModule_ProvidesAuthorizedOkHttpFactory(Provider<OkHttpClient> clientProvider,
      Provider<ApiKeyInterceptor> interceptorProvider) {
    this.clientProvider = clientProvider;
    this.interceptorProvider = interceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // The client is fetched before the interceptor; a null result ends in NullPointerException
    // with the fixed message.
    return Preconditions.checkNotNull(DataModule.providesAuthorizedOkHttp(clientProvider.get(),
        interceptorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OkHttpClient> create(
      Provider<OkHttpClient> clientProvider, Provider<ApiKeyInterceptor> interceptorProvider) {
    return new DataModule_ProvidesAuthorizedOkHttpFactory(clientProvider, interceptorProvider);
  }

  public static OkHttpClient proxyProvidesAuthorizedOkHttp(OkHttpClient client,
      ApiKeyInterceptor interceptor) {
    return DataModule.providesAuthorizedOkHttp(client, interceptor);
  }
}
