/*
 * Builds a DocumentDownloader for Dagger on each get call, resolving the application, base URL,
 * user store and document store from their providers at that moment rather than when the factory
 * is made.
 */
package com.zenmero.documentdownloader;

import android.app.Application;

import com.zenmero.store.document.DocumentStore;
import com.zenmero.www.zenmero.store.user.UserStore;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.HttpUrl;

public final class DocumentDownloader_Factory implements Factory<DocumentDownloader> {
  private final Provider<Application> applicationProvider;

  private final Provider<HttpUrl> urlProvider;

  private final Provider<UserStore> userStoreProvider;

  private final Provider<DocumentStore> documentStoreProvider;

  public DocumentDownloader_Factory(
      Provider<Application> applicationProvider,
      Provider<HttpUrl> urlProvider,
      Provider<UserStore> userStoreProvider,
      Provider<DocumentStore> documentStoreProvider) {
    this.applicationProvider = applicationProvider;
    this.urlProvider = urlProvider;
    this.userStoreProvider = userStoreProvider;
    this.documentStoreProvider = documentStoreProvider;
  }

  @Override
  public DocumentDownloader get() {
    // Each provider is queried anew per call, and the arguments are positional, so their order
    // must match DocumentDownloader's constructor.
    return new DocumentDownloader(
        applicationProvider.get(),
        urlProvider.get(),
        userStoreProvider.get(),
        documentStoreProvider.get());
  }
}
