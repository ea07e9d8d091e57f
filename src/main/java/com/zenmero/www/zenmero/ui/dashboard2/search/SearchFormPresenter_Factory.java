/*
 * Dagger factory that builds a SearchFormPresenter from its history store, routes synchronizer and
 * navigator. It holds providers rather than values, so each get() asks every provider again and
 * constructs a new presenter. Whether those dependencies are shared depends on how the providers
 * are scoped.
 */
package com.zenmero.www.zenmero.ui.dashboard2.search;

import com.zenmero.sync.routes.RealRoutesSynchronizer;
import com.zenmero.www.zenmero.navigator.ConductorNavigator;
import com.zenmero.www.zenmero.store.history.SharedPreferenceHistoryStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchFormPresenter_Factory implements Factory<SearchFormPresenter> {
  private final Provider<SharedPreferenceHistoryStore> historyStoreProvider;

  private final Provider<RealRoutesSynchronizer> routesSynchronizerProvider;

  private final Provider<ConductorNavigator> navigatorProvider;

  public SearchFormPresenter_Factory(
      Provider<SharedPreferenceHistoryStore> historyStoreProvider,
      Provider<RealRoutesSynchronizer> routesSynchronizerProvider,
      Provider<ConductorNavigator> navigatorProvider) {
    this.historyStoreProvider = historyStoreProvider;
    this.routesSynchronizerProvider = routesSynchronizerProvider;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public SearchFormPresenter get() {
    // The arguments follow the presenter constructor's order: history store, synchronizer,
    // navigator.
    return new SearchFormPresenter(historyStoreProvider.get(), routesSynchronizerProvider.get(), navigatorProvider.get());
  }
}
