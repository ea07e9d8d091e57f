package com.zenmero.www.zenmero.store.user;

import android.content.SharedPreferences;

import androidx.appcompat.R$style;

import com.zenmero.currencies.ResourceCurrencies;
import com.zenmero.uidgenerator.UidGenerator;

final class DaggerUserStoreComponent$Builder implements UserStoreComponent$Builder {
  private SharedPreferences sharedPreference;

  private UidGenerator uidGenerator;

  private ResourceCurrencies currencies;

  DaggerUserStoreComponent$Builder(DaggerUserStoreComponent$1 unused) {
  }

  @Override
  public UserStoreComponent$Builder sharedPreference(SharedPreferences sharedPreference) {
    this.sharedPreference = sharedPreference;
    return this;
  }

  @Override
  public UserStoreComponent$Builder uidGenerator(UidGenerator uidGenerator) {
    this.uidGenerator = uidGenerator;
    return this;
  }

  @Override
  public UserStoreComponent$Builder currencies(ResourceCurrencies currencies) {
    this.currencies = currencies;
    return this;
  }

  @Override
  public UserStoreComponent build() {
    R$style.checkBuilderRequirement(sharedPreference, SharedPreferences.class);
    R$style.checkBuilderRequirement(uidGenerator, UidGenerator.class);
    R$style.checkBuilderRequirement(currencies, ResourceCurrencies.class);
    return new DaggerUserStoreComponent(sharedPreference, uidGenerator, currencies, null);
  }
}
