/*
 * Creates a VerifyEmailInteractor on each get() call, resolving the user service provider
 * immediately and passing the result to the constructor.
 */
package com.zenmero.interactor.user;

import com.zenmero.api.user.UserService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VerifyEmailInteractor_Factory implements Factory {
  private final Provider<UserService> userServiceProvider;

  public VerifyEmailInteractor_Factory(Provider<UserService> userServiceProvider) {
    this.userServiceProvider = userServiceProvider;
  }

  @Override
  public Object get() {
    return new VerifyEmailInteractor(userServiceProvider.get());
  }

}
