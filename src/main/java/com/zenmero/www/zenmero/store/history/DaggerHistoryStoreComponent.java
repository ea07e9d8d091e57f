/*
 * Dagger component that builds a SharedPreferenceHistoryStore from the one SharedPreferences
 * handed to its builder. Each historyStore() call builds a new converter, preference and store,
 * taking moshi() from SearchHistoryConverterModule. The SharedPreferences is the only state the
 * component keeps.
 */
package com.zenmero.www.zenmero.store.history;

import android.content.SharedPreferences;

import dagger.internal.Preconditions;

public final class DaggerHistoryStoreComponent implements HistoryStoreComponent {
  private final SharedPreferences sharedPreference;

  private DaggerHistoryStoreComponent(SharedPreferences sharedPreferenceParam) {
    this.sharedPreference = sharedPreferenceParam;
  }

  public static HistoryStoreComponent.Builder builder() {
    return new Builder();
  }

  private SearchHistoryConverter searchHistoryConverter() {
    return new SearchHistoryConverter(SearchHistoryConverterModule.INSTANCE.moshi());
  }

  private SearchHistoryPreference searchHistoryPreference() {
    return SearchHistoryConverterModule.INSTANCE.searchHistoryPreference(sharedPreference, searchHistoryConverter());
  }

  @Override
  public SharedPreferenceHistoryStore historyStore() {
    return new SharedPreferenceHistoryStore(searchHistoryPreference());
  }

  private static final class Builder implements HistoryStoreComponent.Builder {
    private SharedPreferences sharedPreference;

    @Override
    public Builder sharedPreference(SharedPreferences sharedPreferences) {
      // Null is rejected here with an exception, at the setter call rather than later in build().
      this.sharedPreference = Preconditions.checkNotNull(sharedPreferences);
      return this;
    }

    @Override
    public HistoryStoreComponent build() {
      // Makes build() fail if sharedPreference was never set.
      Preconditions.checkBuilderRequirement(sharedPreference, SharedPreferences.class);
      return new DaggerHistoryStoreComponent(sharedPreference);
    }
  }
}
