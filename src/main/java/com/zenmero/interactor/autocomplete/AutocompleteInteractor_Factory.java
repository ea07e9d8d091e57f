/*
 * Dagger factory that builds a new AutocompleteInteractor on each get(). It wraps the service
 * provider in DoubleCheck.lazy, so the service is fetched only on first use and then reused.
 */
package com.zenmero.interactor.autocomplete;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class AutocompleteInteractor_Factory implements Factory<AutocompleteInteractor> {
  private final Provider autocompleteServiceProvider;

  public AutocompleteInteractor_Factory(Provider autocompleteServiceProvider) {
    this.autocompleteServiceProvider = autocompleteServiceProvider;
  }

  @Override
  public AutocompleteInteractor get() {
    return new AutocompleteInteractor(DoubleCheck.lazy(autocompleteServiceProvider));
  }
}
