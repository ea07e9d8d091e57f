/*
 * Dagger module for registration. It builds a RegisterTransformer from a lazy AccountService and
 * UserStore plus a BookingSynchronizer, then wraps it in a RegisterPresenter. Both provider
 * methods keep login names, so their factories are named RegisterModule_Login….
 */
package com.zenmero.www.zenmero.ui.account.register;

import com.zenmero.sync.BookingSynchronizer;
import com.zenmero.www.zenmero.api.account.AccountService;
import com.zenmero.www.zenmero.store.user.UserStore;
import com.zenmero.www.zenmero.user.register.presenter.RegisterPresenter;
import com.zenmero.www.zenmero.user.register.transformer.RegisterTransformer;

import dagger.Lazy;
import dagger.Provides;

import io.reactivex.schedulers.Schedulers;

@dagger.Module
public class RegisterModule {

  @Provides
  static RegisterTransformer loginTransformer(Lazy<AccountService> accountService,
      BookingSynchronizer bookingSynchronizer,
      Lazy<UserStore> userStore) {
    // Supplies Schedulers.io() as the transformer's scheduler. The constructor takes userStore
    // ahead of bookingSynchronizer, in a different order from the parameters.
    return new RegisterTransformer(accountService, userStore, bookingSynchronizer, Schedulers.io());
  }

  @Provides
  RegisterPresenter loginPresenter(RegisterTransformer loginTransformer) {
    return new RegisterPresenter(loginTransformer);
  }

}
