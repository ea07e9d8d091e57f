/*
 * Builds a new ExternalNavigation on each get from the current feature flags and analytics values;
 * nothing is cached.
 */
package com.zenmero.www.zenmero.navigator;

import com.zenmero.analytics.FirebaseAnalytics;
import com.zenmero.featureflags.FeatureFlags;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ExternalNavigation_Factory implements Factory {
  private final Provider featureFlagsProvider;

  private final Provider analyticsProvider;

  // Both parameters are raw Provider, so passing them in swapped order compiles but fails with
  // ClassCastException in get.
  public ExternalNavigation_Factory(Provider featureFlagsProvider,
      Provider analyticsProvider) {
    this.featureFlagsProvider = featureFlagsProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public Object get() {
    return new ExternalNavigation((FeatureFlags) featureFlagsProvider.get(),
        (FirebaseAnalytics) analyticsProvider.get());
  }
}
