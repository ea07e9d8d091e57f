/*
 * Adapts HistoryModule.dashboardPresenter to Dagger's Factory interface. It holds the module plus
 * a provider for each transformer, and on each get it pulls dependencies from those providers and
 * calls the module method. The static create builds the factory, and the static proxy calls the
 * module method directly with arguments the caller already has.
 */
package com.zenmero.www.zenmero.ui.history;

import com.zenmero.www.zenmero.dashboard.presenter.DashboardPresenter;
import com.zenmero.www.zenmero.history.transformer.HistoryTransformer;
import com.zenmero.www.zenmero.search.transformer.SearchTransformer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HistoryModule_DashboardPresenterFactory implements Factory<DashboardPresenter> {
  private final HistoryModule module;

  private final Provider<HistoryTransformer> historyProvider;

  private final Provider<SearchTransformer> searchTransformerProvider;

  public HistoryModule_DashboardPresenterFactory(HistoryModule module,
      Provider<HistoryTransformer> historyProvider,
      Provider<SearchTransformer> searchTransformerProvider) {
    this.module = module;
    this.historyProvider = historyProvider;
    this.searchTransformerProvider = searchTransformerProvider;
  }

  @Override
  public DashboardPresenter get() {
    // The provider order matches the module method's parameters. A null result is rejected with
    // the given message because the provides method is not marked nullable.
    return Preconditions.checkNotNull(module.dashboardPresenter(historyProvider.get(), searchTransformerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DashboardPresenter> create(HistoryModule module,
      Provider<HistoryTransformer> historyProvider,
      Provider<SearchTransformer> searchTransformerProvider) {
    return new HistoryModule_DashboardPresenterFactory(module, historyProvider, searchTransformerProvider);
  }

  public static DashboardPresenter proxyDashboardPresenter(HistoryModule instance,
      HistoryTransformer transformer, SearchTransformer searchTransformer) {
    return instance.dashboardPresenter(transformer, searchTransformer);
  }
}
