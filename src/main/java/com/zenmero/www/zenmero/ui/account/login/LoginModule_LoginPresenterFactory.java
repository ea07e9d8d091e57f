/*
 * Dagger Factory that returns a LoginPresenter. It takes a LoginTransformer from its provider and
 * passes it to loginPresenter on the held LoginModule instance. Nothing is cached, so each get
 * builds a new presenter and asks the provider again. create matches the constructor, and
 * proxyLoginPresenter calls the module method directly without a provider.
 */
package com.zenmero.www.zenmero.ui.account.login;

import com.zenmero.www.zenmero.user.login.presenter.LoginPresenter;
import com.zenmero.www.zenmero.user.login.transformer.LoginTransformer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LoginModule_LoginPresenterFactory implements Factory<LoginPresenter> {
  private final LoginModule module;

  private final Provider<LoginTransformer> loginProvider;

  public LoginModule_LoginPresenterFactory(
      LoginModule module, Provider<LoginTransformer> loginProvider) {
    this.module = module;
    this.loginProvider = loginProvider;
  }

  @Override
  public LoginPresenter get() {
    // A null returned by the module method becomes a NullPointerException with the message below,
    // so callers never receive a null presenter.
    return Preconditions.checkNotNull(
        module.loginPresenter(loginProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LoginPresenter> create(
      LoginModule module, Provider<LoginTransformer> loginProvider) {
    return new LoginModule_LoginPresenterFactory(module, loginProvider);
  }

  public static LoginPresenter proxyLoginPresenter(LoginModule instance, LoginTransformer loginTransformer) {
    return instance.loginPresenter(loginTransformer);
  }
}
