/*
 * Dagger subcomponent that uses LoginModule's bindings to inject a LoginActivity; its builder
 * needs no inputs before build.
 */
package com.zenmero.www.zenmero.ui.account.login;

import dagger.Subcomponent;

import org.jetbrains.annotations.NotNull;

@Subcomponent(
    modules = {
        LoginModule.class
    })
public interface LoginComponent {

  @Subcomponent.Builder
  interface Builder {
    LoginComponent build();
  }

  void inject(@NotNull LoginActivity activity);

}
