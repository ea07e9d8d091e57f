/*
 * Wires a UserStore from the SharedPreferences and currencies given to the builder. build first
 * checks that all three builder inputs are set. The constructor then wraps the preferences and
 * currencies in instance factories and wraps the store factory in DoubleCheck. As a result,
 * userStore returns the same SharedPreferenceUserStore on every call, and that store is created on
 * first use.
 */
package com.zenmero.www.zenmero.store.user;

import android.content.SharedPreferences;

import com.zenmero.currencies.ResourceCurrencies;
import com.zenmero.uidgenerator.UidGenerator;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerUserStoreComponent implements UserStoreComponent {
  private Provider sharedPreferenceProvider;

  private Provider userStoreProvider;

  DaggerUserStoreComponent(SharedPreferences sharedPreferenceParam,
      UidGenerator uidGeneratorParam, ResourceCurrencies currenciesParam) {

    // InstanceFactory returns the given object unchanged on every get.
    sharedPreferenceProvider = InstanceFactory.create(sharedPreferenceParam);
    Factory currenciesFactory = InstanceFactory.create(currenciesParam);
    // With DoubleCheck, the first get builds the store, and every later get from any thread
    // returns that same instance.
    userStoreProvider = DoubleCheck.provider(new SharedPreferenceUserStore_Factory(sharedPreferenceProvider, currenciesFactory));
  }

  public static UserStoreComponent.Builder builder() {
    return new Builder();
  }

  @Override
  public UserStore userStore() {
    return (UserStore) userStoreProvider.get();
  }

  private static final class Builder implements UserStoreComponent.Builder {
    private SharedPreferences sharedPreference;

    private UidGenerator uidGenerator;

    private ResourceCurrencies currencies;

    @Override
    public UserStoreComponent.Builder sharedPreference(SharedPreferences sharedPreference) {
      this.sharedPreference = sharedPreference;
      return this;
    }

    @Override
    public UserStoreComponent.Builder uidGenerator(UidGenerator uidGenerator) {
      this.uidGenerator = uidGenerator;
      return this;
    }

    @Override
    public UserStoreComponent.Builder currencies(ResourceCurrencies currencies) {
      this.currencies = currencies;
      return this;
    }

    @Override
    public UserStoreComponent build() {
      // Any missing input throws IllegalStateException naming its class. The checks run in this
      // order, so the first unset input is the one reported.
      Preconditions.checkBuilderRequirement(sharedPreference, SharedPreferences.class);
      Preconditions.checkBuilderRequirement(uidGenerator, UidGenerator.class);
      Preconditions.checkBuilderRequirement(currencies, ResourceCurrencies.class);
      return new DaggerUserStoreComponent(sharedPreference, uidGenerator, currencies);
    }
  }
}
