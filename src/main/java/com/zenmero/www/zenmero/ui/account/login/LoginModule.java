/*
 * Dagger module for login. It builds a LoginTransformer from a lazily resolved AccountService and
 * UserStore plus an eager BookingSynchronizer. It then wraps that transformer in a LoginPresenter.
 */
package com.zenmero.www.zenmero.ui.account.login;

import com.zenmero.sync.BookingSynchronizer;
import com.zenmero.www.zenmero.api.account.AccountService;
import com.zenmero.www.zenmero.store.user.UserStore;
import com.zenmero.www.zenmero.user.login.presenter.LoginPresenter;
import com.zenmero.www.zenmero.user.login.transformer.LoginTransformer;

import dagger.Lazy;
import dagger.Provides;

import io.reactivex.schedulers.Schedulers;

@dagger.Module
public class LoginModule {

  @Provides
  static LoginTransformer loginTransformer(Lazy<AccountService> accountService,
      BookingSynchronizer bookingSynchronizer,
      Lazy<UserStore> userStore) {
    // Passes Schedulers.io(), RxJava's I/O thread pool, as the transformer's scheduler. The
    // constructor takes userStore before bookingSynchronizer, in a different order from this
    // method's parameters.
    return new LoginTransformer(accountService, userStore, bookingSynchronizer, Schedulers.io());
  }

  @Provides
  LoginPresenter loginPresenter(LoginTransformer loginTransformer) {
    // This is an instance method, unlike the static transformer method, so any caller needs a
    // LoginModule object to reach it.
    return new LoginPresenter(loginTransformer);
  }

}
