/*
 * Builds a ConductorNavigator on each get from six providers stored at construction. Five of them
 * are resolved and cast to their concrete types at that moment. Nothing is cached, so every call
 * yields a new navigator.
 */
package com.zenmero.www.zenmero.navigator;

import com.zenmero.analytics.FirebaseAnalytics;
import com.zenmero.featureflags.FeatureFlags;
import com.zenmero.store.tutorial.SharedPreferencesTutorialStore;
import com.zenmero.www.zenmero.store.user.UserStore;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ConductorNavigator_Factory implements Factory {
  // This provider is never called in this class, so the router need not exist yet when a navigator
  // is created.
  private final Provider routerProvider;

  private final Provider externalNavigationProvider;

  private final Provider tutorialStoreProvider;

  private final Provider analyticsProvider;

  private final Provider userStoreProvider;

  private final Provider featureFlagsProvider;

  // All six parameters share the raw Provider type, so swapping any two still compiles but fails
  // with ClassCastException in get.
  public ConductorNavigator_Factory(Provider routerProvider,
      Provider externalNavigationProvider, Provider tutorialStoreProvider,
      Provider analyticsProvider, Provider userStoreProvider,
      Provider featureFlagsProvider) {
    this.routerProvider = routerProvider;
    this.externalNavigationProvider = externalNavigationProvider;
    this.tutorialStoreProvider = tutorialStoreProvider;
    this.analyticsProvider = analyticsProvider;
    this.userStoreProvider = userStoreProvider;
    this.featureFlagsProvider = featureFlagsProvider;
  }

  @Override
  public Object get() {
    // The router is handed over as a provider, not resolved here.
    return new ConductorNavigator(routerProvider, (ExternalNavigation) externalNavigationProvider.get(),
        (SharedPreferencesTutorialStore) tutorialStoreProvider.get(), (FirebaseAnalytics) analyticsProvider.get(),
        (UserStore) userStoreProvider.get(), (FeatureFlags) featureFlagsProvider.get());
  }
}
