/*
 * Supplies FirebaseAnalytics through Dagger by passing the provided Application to
 * ApplicationModule.firebaseAnalytics. A null result becomes a NullPointerException with a fixed
 * message. A static proxy makes the same module call without any provider.
 */
package com.zenmero.www.zenmero;

import android.app.Application;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class ApplicationModule_FirebaseAnalyticsFactory implements Factory<FirebaseAnalytics> {
  private final Provider<Application> appProvider;

  public ApplicationModule_FirebaseAnalyticsFactory(Provider<Application> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public FirebaseAnalytics get() {
    // The Application is fetched from its provider on every get, not once at construction.
    return Preconditions.checkNotNull(
        ApplicationModule.firebaseAnalytics(appProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FirebaseAnalytics> create(Provider<Application> appProvider) {
    return new ApplicationModule_FirebaseAnalyticsFactory(appProvider);
  }

  /** Proxies {@link ApplicationModule#firebaseAnalytics(Application)}. */
  public static FirebaseAnalytics proxyFirebaseAnalytics(Application app) {
    return ApplicationModule.firebaseAnalytics(app);
  }
}
