/*
 * Builds the user store from shared preferences, an id generator and currencies, assembling a new
 * user store component on each call.
 */
package com.zenmero.www.zenmero.data

import android.content.SharedPreferences
import com.zenmero.currencies.ResourceCurrencies
import com.zenmero.uidgenerator.UidGenerator
import com.zenmero.www.zenmero.store.user.DaggerUserStoreComponent
import com.zenmero.www.zenmero.store.user.UserStore
import com.zenmero.www.zenmero.store.user.UserStoreComponent
import dagger.internal.Factory
import java.util.Objects
import javax.inject.Provider

class `UserStoreModule_UserStore$app_releaseFactory`(
  private val preferencesProvider: Provider<SharedPreferences>,
  private val uidGeneratorProvider: Provider<UidGenerator>,
  private val currenciesProvider: Provider<ResourceCurrencies>
) : Factory<UserStore> {
  override fun `get`(): UserStore {
    val preferences = preferencesProvider.get()
    val uidGenerator = uidGeneratorProvider.get()
    val currencies = currenciesProvider.get()
    val builder = UserStoreComponent.builder()
    builder.sharedPreference(preferences)
    builder.uidGenerator(uidGenerator)
    builder.currencies(currencies)
    // The cast assumes the builder returns the Dagger implementation; any other component type
    // fails with ClassCastException.
    val userStore = (builder.build() as DaggerUserStoreComponent).userStore()
    // requireNonNull throws a NullPointerException carrying this message if the component yields
    // null, so a null store never reaches callers.
    return Objects.requireNonNull(userStore,
        "Cannot return null from a non-@Nullable @Provides method")
  }
}
