/*
 * Assigns a HistoryController's presenter field from a DashboardPresenter provider. It does this
 * either through an injector instance that holds the provider or through a static helper that
 * takes the provider as an argument.
 */
package com.zenmero.www.zenmero.ui.history;

import com.zenmero.www.zenmero.dashboard.presenter.DashboardPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HistoryController_MembersInjector implements MembersInjector<HistoryController> {
  private final Provider<DashboardPresenter> presenterProvider;

  public HistoryController_MembersInjector(Provider<DashboardPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<HistoryController> create(
      Provider<DashboardPresenter> presenterProvider) {
    return new HistoryController_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(HistoryController instance) {
    // A null target fails fast with a NullPointerException instead of reaching the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(HistoryController instance,
      Provider<DashboardPresenter> presenterProvider) {
    // This static path has no explicit null check, so a null instance fails at the field
    // assignment itself.
    instance.presenter = presenterProvider.get();
  }
}
