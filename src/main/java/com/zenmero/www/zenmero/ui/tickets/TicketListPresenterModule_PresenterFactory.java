/*
 * Supplies a TicketListPresenter to the dependency graph. Each get() pulls a UserStore, a
 * BookingStore and a BookingSynchronizer from its three providers and passes them, in that order,
 * to TicketListPresenterModule.presenter. Only the providers are stored, so each get() asks them
 * again, and any reuse of instances is left to those providers and the module method. A null
 * result from the module method fails at once with a NullPointerException.
 */
package com.zenmero.www.zenmero.ui.tickets;

import com.zenmero.store.booking.BookingStore;
import com.zenmero.sync.BookingSynchronizer;
import com.zenmero.www.zenmero.booking.ticketlist.presenter.TicketListPresenter;
import com.zenmero.www.zenmero.store.user.UserStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TicketListPresenterModule_PresenterFactory implements Factory<TicketListPresenter> {
  private final Provider<UserStore> userStoreProvider;

  private final Provider<BookingStore> bookingStoreProvider;

  private final Provider<BookingSynchronizer> synchronizerProvider;

  public TicketListPresenterModule_PresenterFactory(Provider<UserStore> userStoreProvider,
      Provider<BookingStore> bookingStoreProvider,
      Provider<BookingSynchronizer> synchronizerProvider) {
    this.userStoreProvider = userStoreProvider;
    this.bookingStoreProvider = bookingStoreProvider;
    this.synchronizerProvider = synchronizerProvider;
  }

  @Override
  public TicketListPresenter get() {
    // When the module returns null, Preconditions.checkNotNull throws NullPointerException with
    // this message, so callers never receive a null presenter.
    return Preconditions.checkNotNull(TicketListPresenterModule.presenter(userStoreProvider.get(), bookingStoreProvider.get(), synchronizerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static shortcut for the constructor. It takes the providers without calling them, so no
   * dependency is resolved until get().
   */
  public static Factory<TicketListPresenter> create(Provider<UserStore> userStoreProvider,
      Provider<BookingStore> bookingStoreProvider,
      Provider<BookingSynchronizer> synchronizerProvider) {
    return new TicketListPresenterModule_PresenterFactory(userStoreProvider, bookingStoreProvider, synchronizerProvider);
  }
}
