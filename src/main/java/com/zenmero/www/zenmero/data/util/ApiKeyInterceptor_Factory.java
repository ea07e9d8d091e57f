/*
 * Builds a new ApiKeyInterceptor on each get, reading the key from the provider at that moment. A
 * non-String value fails the cast with ClassCastException.
 */
package com.zenmero.www.zenmero.data.util;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApiKeyInterceptor_Factory implements Factory {
  private final Provider apiKeyProvider;

  public ApiKeyInterceptor_Factory(Provider apiKeyProvider) {
    this.apiKeyProvider = apiKeyProvider;
  }

  @Override
  public Object get() {
    return new ApiKeyInterceptor((String) apiKeyProvider.get());
  }
}
