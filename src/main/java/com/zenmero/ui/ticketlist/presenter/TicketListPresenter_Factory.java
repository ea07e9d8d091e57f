/*
 * Dagger factory that builds a TicketListPresenter. The constructor only stores four providers:
 * user store, booking store, ticket-fetch interactor and email-verify interactor. Each get() call
 * pulls one instance from every provider and passes them to the presenter's constructor.
 */
package com.zenmero.ui.ticketlist.presenter;

import com.zenmero.interactor.ticket.FetchTicketsInteractor;
import com.zenmero.interactor.user.VerifyEmailInteractor;
import com.zenmero.store.booking.BookingStore;
import com.zenmero.www.zenmero.store.user.UserStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TicketListPresenter_Factory implements Factory<TicketListPresenter> {
  private final Provider<UserStore> userStoreProvider;

  private final Provider<BookingStore> bookingStoreProvider;

  private final Provider<FetchTicketsInteractor> fetchTicketsInteractorProvider;

  private final Provider<VerifyEmailInteractor> verifyEmailInteractorProvider;

  /**
   * Argument order must match the presenter constructor that get() calls.
   */
  public TicketListPresenter_Factory(Provider<UserStore> userStoreProvider,
      Provider<BookingStore> bookingStoreProvider,
      Provider<FetchTicketsInteractor> fetchTicketsInteractorProvider,
      Provider<VerifyEmailInteractor> verifyEmailInteractorProvider) {
    this.userStoreProvider = userStoreProvider;
    this.bookingStoreProvider = bookingStoreProvider;
    this.fetchTicketsInteractorProvider = fetchTicketsInteractorProvider;
    this.verifyEmailInteractorProvider = verifyEmailInteractorProvider;
  }

  @Override
  public TicketListPresenter get() {
    // A fresh presenter is created on every call, and the providers decide whether the
    // dependencies are shared.
    return new TicketListPresenter(
        userStoreProvider.get(),
        bookingStoreProvider.get(),
        fetchTicketsInteractorProvider.get(),
        verifyEmailInteractorProvider.get());
  }
}
