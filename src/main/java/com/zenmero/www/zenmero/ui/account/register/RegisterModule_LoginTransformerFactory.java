/*
 * Dagger Factory that produces a RegisterTransformer through the static
 * RegisterModule.loginTransformer, so no module instance is stored. On every get it resolves the
 * BookingSynchronizer immediately. It wraps the AccountService and UserStore providers in
 * DoubleCheck.lazy, so those services are created only on the transformer's first call to get on
 * them, and each Lazy then reuses its object.
 */
package com.zenmero.www.zenmero.ui.account.register;

import com.zenmero.sync.BookingSynchronizer;
import com.zenmero.www.zenmero.api.account.AccountService;
import com.zenmero.www.zenmero.store.user.UserStore;
import com.zenmero.www.zenmero.user.register.transformer.RegisterTransformer;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RegisterModule_LoginTransformerFactory implements Factory<RegisterTransformer> {
  private final Provider<AccountService> accountServiceProvider;

  private final Provider<BookingSynchronizer> bookingSynchronizerProvider;

  private final Provider<UserStore> userStoreProvider;

  public RegisterModule_LoginTransformerFactory(
      Provider<AccountService> accountServiceProvider,
      Provider<BookingSynchronizer> bookingSynchronizerProvider,
      Provider<UserStore> userStoreProvider) {
    this.accountServiceProvider = accountServiceProvider;
    this.bookingSynchronizerProvider = bookingSynchronizerProvider;
    this.userStoreProvider = userStoreProvider;
  }

  @Override
  public RegisterTransformer get() {
    // New Lazy wrappers are made per call. Separate transformers from this factory share an
    // AccountService or UserStore only if the underlying provider returns the same instance.
    return Preconditions.checkNotNull(
        RegisterModule.loginTransformer(DoubleCheck.lazy(accountServiceProvider), bookingSynchronizerProvider.get(), DoubleCheck.lazy(userStoreProvider)),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RegisterTransformer> create(
      Provider<AccountService> accountServiceProvider,
      Provider<BookingSynchronizer> bookingSynchronizerProvider,
      Provider<UserStore> userStoreProvider) {
    return new RegisterModule_LoginTransformerFactory(
        accountServiceProvider, bookingSynchronizerProvider, userStoreProvider);
  }

  /**
   * Runs the module method on values the caller supplies, without going through the providers or
   * the null check in get.
   */
  public static RegisterTransformer proxyLoginTransformer(Lazy<AccountService> accountService,
      BookingSynchronizer bookingSynchronizer,
      Lazy<UserStore> userStore) {
    return RegisterModule.loginTransformer(accountService, bookingSynchronizer, userStore);
  }
}
