package com.zenmero.www.zenmero.store.user;

import android.content.SharedPreferences;

import com.zenmero.currencies.ResourceCurrencies;
import com.zenmero.uidgenerator.UidGenerator;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class DaggerUserStoreComponent implements UserStoreComponent {
  private Provider sharedPreferenceProvider;

  private Provider userStoreProvider;

  DaggerUserStoreComponent(SharedPreferences sharedPreferenceParam,
      UidGenerator uidGeneratorParam, ResourceCurrencies currenciesParam, DaggerUserStoreComponent$1 unused) {

    sharedPreferenceProvider = InstanceFactory.create(sharedPreferenceParam);
    Factory currenciesFactory = InstanceFactory.create(currenciesParam);
    userStoreProvider = DoubleCheck.provider(new SharedPreferenceUserStore_Factory(sharedPreferenceProvider, currenciesFactory));
  }

  @Override
  public UserStore userStore() {
    return (UserStore) userStoreProvider.get();
  }
}
