/*
 * Builds a new FetchTicketsInteractor on each get() call from three providers: the booking store,
 * the ticket service and the document downloader. Unlike factories that call get() at once, it
 * hands each provider over wrapped in a Lazy, so nothing is resolved until the interactor first
 * uses it.
 */
package com.zenmero.interactor.ticket;

import com.zenmero.api.ticket.TicketService;
import com.zenmero.documentdownloader.DocumentDownloader;
import com.zenmero.store.booking.BookingStore;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class FetchTicketsInteractor_Factory implements Factory {
  private final Provider<BookingStore> bookingStoreProvider;

  private final Provider<TicketService> ticketServiceProvider;

  private final Provider<DocumentDownloader> documentDownloaderProvider;

  public FetchTicketsInteractor_Factory(Provider<BookingStore> bookingStoreProvider,
      Provider<TicketService> ticketServiceProvider,
      Provider<DocumentDownloader> documentDownloaderProvider) {
    this.bookingStoreProvider = bookingStoreProvider;
    this.ticketServiceProvider = ticketServiceProvider;
    this.documentDownloaderProvider = documentDownloaderProvider;
  }

  @Override
  public Object get() {
    // Each call makes fresh Lazy wrappers, so a resolved value is reused within one interactor but
    // not across interactors.
    return new FetchTicketsInteractor(DoubleCheck.lazy(bookingStoreProvider), DoubleCheck.lazy(ticketServiceProvider), DoubleCheck.lazy(documentDownloaderProvider));
  }

  }
