/*
 * Dagger provider that assembles a SharedPreferences-backed history store: a Moshi instance with
 * two adapters feeds a converter, a preference named "search_history" uses that converter, and the
 * store wraps the preference.
 */
package com.zenmero.www.zenmero.store.history

import android.content.SharedPreferences
import com.zenmero.www.zenmero.store.history.internal.LocalDateTimeAdapter
import com.squareup.moshi.Moshi
import dagger.Module
import dagger.Provides

@Module
object HistoryStoreModule {
	@Provides
	@JvmStatic
	fun historyStore(preferences: SharedPreferences): SharedPreferenceHistoryStore {
		// The provider has no scope, so each injection rebuilds Moshi and the whole chain.
		val moshi = Moshi.Builder()
			.add(HistoryStoreJsonAdapterFactory.INSTANCE)
			.add(LocalDateTimeAdapter())
			.build()

		val converter = SearchHistoryConverter(moshi)
		val preference = SearchHistoryPreference("search_history", preferences, converter)

		return SharedPreferenceHistoryStore(preference)
	}
}
