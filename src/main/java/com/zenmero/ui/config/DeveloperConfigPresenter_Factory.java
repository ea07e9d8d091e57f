/*
 * Dagger factory that creates a new DeveloperConfigPresenter on each get(), handing it the user
 * store, the shared-preferences config store and the feature flags. All three are taken from their
 * providers without lazy wrapping, so they resolve as soon as a presenter is built.
 */
package com.zenmero.ui.config;

import com.zenmero.featureflags.FeatureFlags;
import com.zenmero.store.config.SharedPreferencesConfigStore;
import com.zenmero.www.zenmero.store.user.UserStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeveloperConfigPresenter_Factory implements Factory<DeveloperConfigPresenter> {
  private final Provider<UserStore> userStoreProvider;

  private final Provider<SharedPreferencesConfigStore> storeProvider;

  private final Provider<FeatureFlags> featureFlagsProvider;

  public DeveloperConfigPresenter_Factory(Provider<UserStore> userStoreProvider,
      Provider<SharedPreferencesConfigStore> storeProvider,
      Provider<FeatureFlags> featureFlagsProvider) {
    this.userStoreProvider = userStoreProvider;
    this.storeProvider = storeProvider;
    this.featureFlagsProvider = featureFlagsProvider;
  }

  @Override
  public DeveloperConfigPresenter get() {
    // Whether presenters share these dependencies depends on each provider's scoping, not on this
    // factory.
    return new DeveloperConfigPresenter(userStoreProvider.get(), storeProvider.get(), featureFlagsProvider.get());
  }
}
