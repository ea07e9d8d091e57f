/*
 * Builds the HTTP client by resolving the application and user-agent interceptor providers on each
 * get call and passing both to the module's providesOkHttp method.
 */
package com.zenmero.www.zenmero.api;

import android.app.Application;

import com.zenmero.www.zenmero.data.util.UserAgentInterceptor;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ZenmeroApiModule_ProvidesOkHttp$app_releaseFactory implements Factory {
  private final Provider appProvider;

  private final Provider userAgentInterceptorProvider;

  public ZenmeroApiModule_ProvidesOkHttp$app_releaseFactory(
      Provider appProvider,
      Provider userAgentInterceptorProvider) {
    this.appProvider = appProvider;
    this.userAgentInterceptorProvider = userAgentInterceptorProvider;
  }

  @Override
  public Object get() {
    // Nothing is cached here, so each get builds a new client unless the caller wraps this factory
    // in a scoping provider.
    return ZenmeroApiModule.providesOkHttp$app_release((Application) appProvider.get(),
        (UserAgentInterceptor) userAgentInterceptorProvider.get());
  }
}
