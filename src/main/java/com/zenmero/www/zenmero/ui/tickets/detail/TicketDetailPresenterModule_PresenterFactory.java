/*
 * Supplies a TicketDetailPresenter. Each get() reads a BookingStore, a BirdKeeper and a Moshi from
 * its providers and hands them, in that order, to TicketDetailPresenterModule.presenter. Only the
 * providers are kept, so dependencies are resolved at each get(), and a null from the module
 * method becomes a NullPointerException.
 */
package com.zenmero.www.zenmero.ui.tickets.detail;

import com.zenmero.store.booking.BookingStore;
import com.zenmero.www.zenmero.booking.detail.presenter.TicketDetailPresenter;
import com.zenmero.www.zenmero.toucan.BirdKeeper;
import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TicketDetailPresenterModule_PresenterFactory implements Factory<TicketDetailPresenter> {
  private final Provider<BookingStore> bookingStoreProvider;

  private final Provider<BirdKeeper> birdKeeperProvider;

  private final Provider<Moshi> moshiProvider;

  public TicketDetailPresenterModule_PresenterFactory(
      Provider<BookingStore> bookingStoreProvider, Provider<BirdKeeper> birdKeeperProvider,
      Provider<Moshi> moshiProvider) {
    this.bookingStoreProvider = bookingStoreProvider;
    this.birdKeeperProvider = birdKeeperProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public TicketDetailPresenter get() {
    // The argument order must match the module method's parameters: booking store, then bird
    // keeper, then Moshi.
    return Preconditions.checkNotNull(TicketDetailPresenterModule.presenter(bookingStoreProvider.get(), birdKeeperProvider.get(), moshiProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static shortcut for the constructor; no provider is queried here.
   */
  public static Factory<TicketDetailPresenter> create(Provider<BookingStore> bookingStoreProvider,
      Provider<BirdKeeper> birdKeeperProvider, Provider<Moshi> moshiProvider) {
    return new TicketDetailPresenterModule_PresenterFactory(bookingStoreProvider, birdKeeperProvider, moshiProvider);
  }
}
