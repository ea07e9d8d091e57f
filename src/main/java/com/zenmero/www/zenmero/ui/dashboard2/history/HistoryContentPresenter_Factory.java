/*
 * Dagger factory producing a HistoryContentPresenter from a SharedPreferences-backed history
 * store, a routes synchronizer and a navigator, each fetched from its own provider.
 */
package com.zenmero.www.zenmero.ui.dashboard2.history;

import com.zenmero.sync.routes.RealRoutesSynchronizer;
import com.zenmero.www.zenmero.navigator.ConductorNavigator;
import com.zenmero.www.zenmero.store.history.SharedPreferenceHistoryStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HistoryContentPresenter_Factory implements Factory<HistoryContentPresenter> {
  private final Provider<SharedPreferenceHistoryStore> historyStoreProvider;

  private final Provider<RealRoutesSynchronizer> routesSynchronizerProvider;

  private final Provider<ConductorNavigator> navigatorProvider;

  public HistoryContentPresenter_Factory(
      Provider<SharedPreferenceHistoryStore> historyStoreProvider,
      Provider<RealRoutesSynchronizer> routesSynchronizerProvider,
      Provider<ConductorNavigator> navigatorProvider) {
    this.historyStoreProvider = historyStoreProvider;
    this.routesSynchronizerProvider = routesSynchronizerProvider;
    this.navigatorProvider = navigatorProvider;
  }

  /**
   * A new presenter is built on each get. The three providers are queried in constructor order:
   * store, synchronizer, navigator. Any sharing of these dependencies between presenters comes
   * from the scope of their bindings, not from this factory.
   */
  @Override
  public HistoryContentPresenter get() {
    return new HistoryContentPresenter(historyStoreProvider.get(), routesSynchronizerProvider.get(), navigatorProvider.get());
  }
}
