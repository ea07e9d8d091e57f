/*
 * Dagger factory that hands out MainActivity's router. A null router fails with
 * NullPointerException, and a read before onCreate throws as lateinit.
 */
package com.zenmero.www.zenmero.ui

import com.bluelinelabs.conductor.Router
import dagger.internal.Factory
import java.util.Objects
import javax.inject.Provider

class MainActivity_Component_Dependencies_RouterFactory(private val activityProvider: Provider<MainActivity>) : Factory<Router> {
  override fun get(): Router {
    return Objects.requireNonNull(activityProvider.get().router, "Cannot return null from a non-@Nullable @Provides method")
  }
}
