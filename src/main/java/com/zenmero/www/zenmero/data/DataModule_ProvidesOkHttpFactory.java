/*
 * Creates an OkHttpClient from the Application by calling DataModule.providesOkHttp with the
 * instance appProvider returns at get time, and fails with NullPointerException on a null client.
 */
package com.zenmero.www.zenmero.data;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class DataModule_ProvidesOkHttpFactory implements Factory<OkHttpClient> {
  private final Provider<Application> appProvider;

  public DataModule_ProvidesOkHttpFactory(Provider<Application> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public OkHttpClient get() {
    return Preconditions.checkNotNull(DataModule.providesOkHttp(appProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OkHttpClient> create(Provider<Application> appProvider) {
    return new DataModule_ProvidesOkHttpFactory(appProvider);
  }

  /**
   * Makes the same call as get, but with the Application passed in and no null check on the
   * result.
   */
  public static OkHttpClient proxyProvidesOkHttp(Application app) {
    return DataModule.providesOkHttp(app);
  }
}
