/*
 * Dagger Factory that builds a LoginTransformer through the static LoginModule.loginTransformer,
 * so it holds no module instance. Each get resolves the BookingSynchronizer at once. It wraps the
 * AccountService and UserStore providers in DoubleCheck.lazy. Those two services are therefore
 * created only when the transformer first calls get on its Lazy, and that Lazy then keeps
 * returning the same object.
 */
package com.zenmero.www.zenmero.ui.account.login;

import com.zenmero.sync.BookingSynchronizer;
import com.zenmero.www.zenmero.api.account.AccountService;
import com.zenmero.www.zenmero.store.user.UserStore;
import com.zenmero.www.zenmero.user.login.transformer.LoginTransformer;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LoginModule_LoginTransformerFactory implements Factory<LoginTransformer> {
  private final Provider<AccountService> accountServiceProvider;

  private final Provider<BookingSynchronizer> bookingSynchronizerProvider;

  private final Provider<UserStore> userStoreProvider;

  public LoginModule_LoginTransformerFactory(
      Provider<AccountService> accountServiceProvider,
      Provider<BookingSynchronizer> bookingSynchronizerProvider,
      Provider<UserStore> userStoreProvider) {
    this.accountServiceProvider = accountServiceProvider;
    this.bookingSynchronizerProvider = bookingSynchronizerProvider;
    this.userStoreProvider = userStoreProvider;
  }

  @Override
  public LoginTransformer get() {
    // Each call creates new Lazy wrappers. Two transformers from this factory therefore share an
    // AccountService or UserStore only if the underlying provider returns the same instance.
    return Preconditions.checkNotNull(
        LoginModule.loginTransformer(DoubleCheck.lazy(accountServiceProvider), bookingSynchronizerProvider.get(), DoubleCheck.lazy(userStoreProvider)),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LoginTransformer> create(
      Provider<AccountService> accountServiceProvider,
      Provider<BookingSynchronizer> bookingSynchronizerProvider,
      Provider<UserStore> userStoreProvider) {
    return new LoginModule_LoginTransformerFactory(
        accountServiceProvider, bookingSynchronizerProvider, userStoreProvider);
  }

  /**
   * Calls the module method with values the caller has already resolved, skipping the providers
   * and the null check done in get.
   */
  public static LoginTransformer proxyLoginTransformer(Lazy<AccountService> accountService,
      BookingSynchronizer bookingSynchronizer,
      Lazy<UserStore> userStore) {
    return LoginModule.loginTransformer(accountService, bookingSynchronizer, userStore);
  }
}
