/*
 * Builds a Picasso image loader from the Application and an OkHttpClient, both taken from
 * providers when get runs and passed to DataModule.providesPicasso. Nothing is cached here, so
 * each get makes a new call to that method.
 */
package com.zenmero.www.zenmero.data;

import android.app.Application;

import com.squareup.picasso.Picasso;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class DataModule_ProvidesPicassoFactory implements Factory<Picasso> {
  private final Provider<Application> applicationProvider;

  private final Provider<OkHttpClient> clientProvider;

  public DataModule_ProvidesPicassoFactory(Provider<Application> applicationProvider,
      Provider<OkHttpClient> clientProvider) {
    this.applicationProvider = applicationProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public Picasso get() {
    // The Application is fetched first, then the client; a null Picasso throws
    // NullPointerException with the fixed message.
    return Preconditions.checkNotNull(DataModule.providesPicasso(applicationProvider.get(), clientProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Picasso> create(Provider<Application> applicationProvider,
      Provider<OkHttpClient> clientProvider) {
    return new DataModule_ProvidesPicassoFactory(applicationProvider, clientProvider);
  }

  public static Picasso proxyProvidesPicasso(Application application, OkHttpClient okHttpClient) {
    return DataModule.providesPicasso(application, okHttpClient);
  }
}
