/*
 * Provides the user store to Dagger as a SharedPreferenceUserStore built from the injected context
 * and shared preferences.
 */
package com.zenmero.www.zenmero.store.user

import android.content.Context
import android.content.SharedPreferences
import dagger.Module
import dagger.Provides

@Module
object UserStoreModule {
	@Provides
	@JvmStatic
	fun userStore(context: Context, sharedPreferences: SharedPreferences): UserStore =
		SharedPreferenceUserStore(context, sharedPreferences)
}
