/*
 * Builds an AutocompleteTransformer for dependency injection. Each get() reads a scheduler
 * provider and a language code from their Providers. It passes them, with a lazy handle to the
 * autocomplete service, to AutocompleteModule.autocompleteTransformer. create() wraps three
 * Providers into a factory without calling them, and proxyAutocompleteTransformer calls the module
 * method directly with values already in hand.
 */
package com.zenmero.www.zenmero.ui.autocomplete;

import com.zenmero.www.zenmero.api.autocomplete.AutocompleteService;
import com.zenmero.www.zenmero.autocomplete.transformer.AutocompleteTransformer;
import com.zenmero.www.zenmero.util.SchedulerProvider;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AutocompleteModule_AutocompleteTransformerFactory
    implements Factory<AutocompleteTransformer> {
  /**
   * Not resolved in get(): it is wrapped by DoubleCheck.lazy, so the service is fetched only when
   * the transformer first asks the Lazy for it.
   */
  private final Provider<AutocompleteService> serviceProvider;
  private final Provider<SchedulerProvider> schedulerProvider;
  private final Provider<String> languageCodeProvider;

  public AutocompleteModule_AutocompleteTransformerFactory(
      Provider<AutocompleteService> serviceProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<String> languageCodeProvider) {
    this.serviceProvider = serviceProvider;
    this.schedulerProvider = schedulerProvider;
    this.languageCodeProvider = languageCodeProvider;
  }

  @Override
  public AutocompleteTransformer get() {
    // Builds a new transformer on every call, and nothing is cached here. Each call also makes a
    // fresh Lazy, so each transformer memoizes its own service once resolved. A null from the
    // module method becomes a NullPointerException carrying the message below.
    return Preconditions.checkNotNull(
            AutocompleteModule.autocompleteTransformer(
                DoubleCheck.lazy(serviceProvider),
                schedulerProvider.get(),
                languageCodeProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point used in place of the constructor; it only stores the Providers.
   */
  public static Factory<AutocompleteTransformer> create(
      Provider<AutocompleteService> serviceProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<String> languageCodeProvider) {
    return new AutocompleteModule_AutocompleteTransformerFactory(serviceProvider, schedulerProvider, languageCodeProvider);
  }

  /** Proxies {@link AutocompleteModule#autocompleteTransformer(Lazy, SchedulerProvider, String)}. */
  public static AutocompleteTransformer proxyAutocompleteTransformer(
      Lazy<AutocompleteService> service, SchedulerProvider schedulerProvider, String languageCode) {
    return AutocompleteModule.autocompleteTransformer(service, schedulerProvider, languageCode);
  }
}
