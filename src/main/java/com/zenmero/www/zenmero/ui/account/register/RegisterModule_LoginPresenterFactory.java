/*
 * Dagger Factory that returns a RegisterPresenter by calling loginPresenter on a held
 * RegisterModule. It passes in a RegisterTransformer taken from its provider. "Login" in the names
 * follows the module's method name. Each get builds a fresh presenter. create matches the
 * constructor, and proxyLoginPresenter invokes the module method directly.
 */
package com.zenmero.www.zenmero.ui.account.register;

import com.zenmero.www.zenmero.user.register.presenter.RegisterPresenter;
import com.zenmero.www.zenmero.user.register.transformer.RegisterTransformer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RegisterModule_LoginPresenterFactory implements Factory<RegisterPresenter> {
  private final RegisterModule module;

  private final Provider<RegisterTransformer> loginProvider;

  public RegisterModule_LoginPresenterFactory(
      RegisterModule module, Provider<RegisterTransformer> loginProvider) {
    this.module = module;
    this.loginProvider = loginProvider;
  }

  @Override
  public RegisterPresenter get() {
    // Turns a null result from the module method into a NullPointerException carrying the message
    // below instead of returning null.
    return Preconditions.checkNotNull(
        module.loginPresenter(loginProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RegisterPresenter> create(
      RegisterModule module, Provider<RegisterTransformer> loginProvider) {
    return new RegisterModule_LoginPresenterFactory(module, loginProvider);
  }

  public static RegisterPresenter proxyLoginPresenter(RegisterModule instance, RegisterTransformer loginTransformer) {
    return instance.loginPresenter(loginTransformer);
  }
}
