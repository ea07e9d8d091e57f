/*
 * Builds a SearchTransformer for injection by passing DataModule.searchTransformer a scheduler
 * provider, a language code and a user store, each fetched from its provider on every get() call.
 * The search service goes in wrapped by DoubleCheck.lazy, so it is not obtained until the
 * transformer first asks for it and is then reused. create builds the factory from the four
 * providers, and the static proxy calls the module method with arguments the caller already holds.
 */
package com.zenmero.www.zenmero.data;

import com.zenmero.www.zenmero.api.search.SearchService;
import com.zenmero.www.zenmero.search.transformer.SearchTransformer;
import com.zenmero.www.zenmero.store.user.UserStore;
import com.zenmero.www.zenmero.util.SchedulerProvider;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_SearchTransformerFactory implements Factory<SearchTransformer> {
  /**
   * The only provider passed on lazily; the other three are resolved at once in get().
   */
  private final Provider<SearchService> serviceProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<String> languageCodeProvider;

  private final Provider<UserStore> userStoreProvider;

  public DataModule_SearchTransformerFactory(
      Provider<SearchService> serviceProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<String> languageCodeProvider,
      Provider<UserStore> userStoreProvider) {
    this.serviceProvider = serviceProvider;
    this.schedulerProvider = schedulerProvider;
    this.languageCodeProvider = languageCodeProvider;
    this.userStoreProvider = userStoreProvider;
  }

  @Override
  public SearchTransformer get() {
    // A null result from the module method is turned into a NullPointerException with this message
    // instead of being returned.
    return Preconditions.checkNotNull(
        DataModule.searchTransformer(
            DoubleCheck.lazy(serviceProvider),
            schedulerProvider.get(),
            languageCodeProvider.get(),
            userStoreProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SearchTransformer> create(
      Provider<SearchService> serviceProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<String> languageCodeProvider,
      Provider<UserStore> userStoreProvider) {
    return new DataModule_SearchTransformerFactory(
        serviceProvider, schedulerProvider, languageCodeProvider, userStoreProvider);
  }

  /** Proxies {@link DataModule#searchTransformer(Lazy, SchedulerProvider, String, UserStore)}. */
  public static SearchTransformer proxySearchTransformer(
      Lazy<SearchService> service,
      SchedulerProvider schedulerProvider,
      String languageCode,
      UserStore userStore) {
    return DataModule.searchTransformer(service, schedulerProvider, languageCode, userStore);
  }
}
