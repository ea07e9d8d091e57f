/*
 * Sets the analytics and presenter fields on an already built TicketsDetailController using two
 * providers, as a Dagger MembersInjector. Construction or create only stores the providers, and
 * nothing is fetched until injectMembers runs.
 */
package com.zenmero.www.zenmero.ui.tickets.detail;

import com.zenmero.analytics.FirebaseAnalytics;
import com.zenmero.www.zenmero.booking.detail.presenter.TicketDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TicketsDetailController_MembersInjector implements MembersInjector<TicketsDetailController> {
  private final Provider<FirebaseAnalytics> analyticsProvider;

  private final Provider<TicketDetailPresenter> presenterProvider;

  public TicketsDetailController_MembersInjector(Provider<FirebaseAnalytics> analyticsProvider,
      Provider<TicketDetailPresenter> presenterProvider) {
    this.analyticsProvider = analyticsProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(TicketsDetailController instance) {
    // Rejects a null target before either provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Analytics is fetched and assigned before the presenter, so a presenter provider that throws
    // leaves analytics set but presenter unchanged.
    instance.analytics = analyticsProvider.get();
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<TicketsDetailController> create(
      Provider<FirebaseAnalytics> analyticsProvider,
      Provider<TicketDetailPresenter> presenterProvider) {
    return new TicketsDetailController_MembersInjector(analyticsProvider, presenterProvider);
  }
}
