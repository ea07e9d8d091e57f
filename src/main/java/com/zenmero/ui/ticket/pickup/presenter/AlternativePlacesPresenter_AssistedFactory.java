/*
 * Builds AlternativePlacesPresenter instances for an index the caller chooses, taking the booking
 * store from a provider.
 */
package com.zenmero.ui.ticket.pickup.presenter;

import com.zenmero.store.booking.BookingStore;

import javax.inject.Provider;

/**
 * Factory used to create {@link AlternativePlacesPresenter} instances.
 */
public final class AlternativePlacesPresenter_AssistedFactory {
  private final Provider<BookingStore> bookingStore;

  public AlternativePlacesPresenter_AssistedFactory(Provider<BookingStore> bookingStore) {
    this.bookingStore = bookingStore;
  }

  /**
   * The index is passed through without any range check, and the store provider is resolved on
   * every call.
   */
  public AlternativePlacesPresenter create(int index) {
    return new AlternativePlacesPresenter(index, bookingStore.get());
  }
}
