/*
 * Dagger factory that builds a TicketDetailPresenter from three stored providers. The constructor
 * only keeps the booking store, document store and document downloader providers. Each get() call
 * then pulls one instance from each provider and passes them, in that order, to the presenter's
 * constructor.
 */
package com.zenmero.ui.ticketdetail.presenter;

import com.zenmero.documentdownloader.DocumentDownloader;
import com.zenmero.store.booking.BookingStore;
import com.zenmero.store.document.DocumentStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TicketDetailPresenter_Factory implements Factory<TicketDetailPresenter> {
  private final Provider<BookingStore> bookingStoreProvider;

  private final Provider<DocumentStore> documentStoreProvider;

  private final Provider<DocumentDownloader> documentDownloaderProvider;

  public TicketDetailPresenter_Factory(Provider<BookingStore> bookingStoreProvider,
      Provider<DocumentStore> documentStoreProvider,
      Provider<DocumentDownloader> documentDownloaderProvider) {
    this.bookingStoreProvider = bookingStoreProvider;
    this.documentStoreProvider = documentStoreProvider;
    this.documentDownloaderProvider = documentDownloaderProvider;
  }

  @Override
  public TicketDetailPresenter get() {
    // A new presenter is made on every call, and each dependency comes from whatever its provider
    // returns at that moment.
    return new TicketDetailPresenter(
        bookingStoreProvider.get(),
        documentStoreProvider.get(),
        documentDownloaderProvider.get());
  }
}
