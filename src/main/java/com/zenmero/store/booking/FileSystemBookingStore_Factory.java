/*
 * Builds a FileSystemBookingStore for Dagger from four providers: a coroutine dispatcher, the
 * application Context, a file name and a Moshi serializer. Each get asks every provider again, so
 * whether those values are shared between stores depends on how the providers are scoped.
 */
package com.zenmero.store.booking;

import android.content.Context;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class FileSystemBookingStore_Factory implements Factory<FileSystemBookingStore> {
  private final Provider<CoroutineDispatcher> contextProvider;

  private final Provider<Context> appContextProvider;

  private final Provider<String> filenameProvider;

  private final Provider<Moshi> serializerProvider;

  public FileSystemBookingStore_Factory(
      Provider<CoroutineDispatcher> contextProvider,
      Provider<Context> appContextProvider,
      Provider<String> filenameProvider,
      Provider<Moshi> serializerProvider) {
    this.contextProvider = contextProvider;
    this.appContextProvider = appContextProvider;
    this.filenameProvider = filenameProvider;
    this.serializerProvider = serializerProvider;
  }

  @Override
  public FileSystemBookingStore get() {
    // The argument order must match the store's constructor: dispatcher, context, file name, then
    // Moshi.
    return new FileSystemBookingStore(
        contextProvider.get(),
        appContextProvider.get(),
        filenameProvider.get(),
        serializerProvider.get());
  }

  /**
   * Only wraps the constructor, so the providers are stored and nothing is resolved until get is
   * called.
   */
  public static Factory<FileSystemBookingStore> create(
      Provider<CoroutineDispatcher> contextProvider,
      Provider<Context> appContextProvider,
      Provider<String> filenameProvider,
      Provider<Moshi> serializerProvider) {
    return new FileSystemBookingStore_Factory(
        contextProvider, appContextProvider, filenameProvider, serializerProvider);
  }
}
