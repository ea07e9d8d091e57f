/*
 * Dagger module that supplies a DashboardPresenter built from the history and search transformers.
 * The provides method carries no scope annotation, so each request for a presenter creates a new
 * one.
 */
package com.zenmero.www.zenmero.ui.history;

import com.zenmero.www.zenmero.dashboard.presenter.DashboardPresenter;
import com.zenmero.www.zenmero.history.transformer.HistoryTransformer;
import com.zenmero.www.zenmero.search.transformer.SearchTransformer;

import dagger.Module;
import dagger.Provides;

@Module
public class HistoryModule {

    @Provides
    DashboardPresenter dashboardPresenter(HistoryTransformer transformer, SearchTransformer searchTransformer) {
        return new DashboardPresenter(transformer, searchTransformer);
    }

}
