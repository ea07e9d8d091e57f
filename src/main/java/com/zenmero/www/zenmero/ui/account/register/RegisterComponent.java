/*
 * Dagger subcomponent that uses RegisterModule's bindings to inject a RegisterActivity; its
 * builder takes nothing before build.
 */
package com.zenmero.www.zenmero.ui.account.register;

import dagger.Subcomponent;

import org.jetbrains.annotations.NotNull;

@Subcomponent(
    modules = {
        RegisterModule.class
    })
public interface RegisterComponent {

  @Subcomponent.Builder
  interface Builder {
    RegisterComponent build();
  }

  void inject(@NotNull RegisterActivity activity);

}
