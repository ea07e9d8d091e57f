/*
 * Dagger binding that supplies UserStore as a SharedPreferenceUserStore built from the injected
 * preferences and currencies, new on each request.
 */
package com.zenmero.www.zenmero.store.user

import android.content.SharedPreferences
import com.zenmero.currencies.ResourceCurrencies
import dagger.Module
import dagger.Provides

@Module
object UserStoreModule {
	@Provides
	@JvmStatic
	fun userStore(sharedPreferences: SharedPreferences, currencies: ResourceCurrencies): UserStore =
		SharedPreferenceUserStore(sharedPreferences, currencies)
}
