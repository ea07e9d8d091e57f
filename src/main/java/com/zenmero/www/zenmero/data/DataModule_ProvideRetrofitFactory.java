/*
 * Builds a Retrofit instance from three inputs, a base HttpUrl, an OkHttpClient and a Moshi, each
 * pulled from its own provider when get runs. The class stores only the providers, so each get
 * calls DataModule.provideRetrofit again with freshly fetched arguments.
 */
package com.zenmero.www.zenmero.data;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class DataModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final Provider<HttpUrl> baseUrlProvider;

  private final Provider<OkHttpClient> clientProvider;

  private final Provider<Moshi> moshiProvider;

  public DataModule_ProvideRetrofitFactory(Provider<HttpUrl> baseUrlProvider,
      Provider<OkHttpClient> clientProvider, Provider<Moshi> moshiProvider) {
    this.baseUrlProvider = baseUrlProvider;
    this.clientProvider = clientProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public Retrofit get() {
    // Arguments are obtained in the order base URL, client, Moshi, and an exception from one
    // provider stops the rest; a null Retrofit raises NullPointerException.
    return Preconditions.checkNotNull(DataModule.provideRetrofit(baseUrlProvider.get(), clientProvider.get(),
        moshiProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Retrofit> create(Provider<HttpUrl> baseUrlProvider,
      Provider<OkHttpClient> clientProvider, Provider<Moshi> moshiProvider) {
    return new DataModule_ProvideRetrofitFactory(baseUrlProvider, clientProvider, moshiProvider);
  }

  public static Retrofit proxyProvideRetrofit(HttpUrl baseUrl, OkHttpClient client, Moshi moshi) {
    return DataModule.provideRetrofit(baseUrl, client, moshi);
  }
}
