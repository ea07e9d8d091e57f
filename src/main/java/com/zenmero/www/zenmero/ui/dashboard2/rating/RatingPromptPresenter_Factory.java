/*
 * Dagger factory that assembles a RatingPromptPresenter from four dependencies: a navigator,
 * feature flags, a SharedPreferences-based feedback store and Firebase analytics. Each is held as
 * a provider until get is called.
 */
package com.zenmero.www.zenmero.ui.dashboard2.rating;

import com.zenmero.analytics.FirebaseAnalytics;
import com.zenmero.featureflags.FeatureFlags;
import com.zenmero.store.feedback.SharedPreferencesFeedbackStore;
import com.zenmero.www.zenmero.navigator.ConductorNavigator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RatingPromptPresenter_Factory implements Factory<RatingPromptPresenter> {
  private final Provider<ConductorNavigator> navigatorProvider;

  private final Provider<FeatureFlags> featureFlagsProvider;

  private final Provider<SharedPreferencesFeedbackStore> feedbackStoreProvider;

  private final Provider<FirebaseAnalytics> analyticsProvider;

  public RatingPromptPresenter_Factory(Provider<ConductorNavigator> navigatorProvider,
      Provider<FeatureFlags> featureFlagsProvider,
      Provider<SharedPreferencesFeedbackStore> feedbackStoreProvider,
      Provider<FirebaseAnalytics> analyticsProvider) {
    this.navigatorProvider = navigatorProvider;
    this.featureFlagsProvider = featureFlagsProvider;
    this.feedbackStoreProvider = feedbackStoreProvider;
    this.analyticsProvider = analyticsProvider;
  }

  /**
   * Every get call builds a new presenter and resolves all four providers at that moment, in
   * constructor order. If any provider throws, no presenter is returned.
   */
  @Override
  public RatingPromptPresenter get() {
    return new RatingPromptPresenter(navigatorProvider.get(), featureFlagsProvider.get(), feedbackStoreProvider.get(), analyticsProvider.get());
  }
}
