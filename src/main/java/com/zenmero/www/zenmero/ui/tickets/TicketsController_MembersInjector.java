/*
 * Fills the analytics and presenter fields of an existing TicketsController from two providers,
 * serving as Dagger's members injector for it. The static factory only wraps the providers. Each
 * injectMembers call then asks each provider for a fresh value, so whether instances are shared
 * depends on how those providers are scoped.
 */
package com.zenmero.www.zenmero.ui.tickets;

import com.zenmero.analytics.FirebaseAnalytics;
import com.zenmero.www.zenmero.booking.ticketlist.presenter.TicketListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TicketsController_MembersInjector implements MembersInjector<TicketsController> {
  private final Provider<FirebaseAnalytics> analyticsProvider;

  private final Provider<TicketListPresenter> presenterProvider;

  public TicketsController_MembersInjector(Provider<FirebaseAnalytics> analyticsProvider,
      Provider<TicketListPresenter> presenterProvider) {
    this.analyticsProvider = analyticsProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(TicketsController instance) {
    // A null target fails fast with a NullPointerException before either provider is asked for a
    // value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.analytics = analyticsProvider.get();
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<TicketsController> create(Provider<FirebaseAnalytics> analyticsProvider,
      Provider<TicketListPresenter> presenterProvider) {
    return new TicketsController_MembersInjector(analyticsProvider, presenterProvider);
  }
}
