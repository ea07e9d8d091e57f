package com.zenmero.www.zenmero.store.history

import android.content.SharedPreferences
import com.f2prateek.rx.preferences2.RxSharedPreferences
import com.zenmero.www.zenmero.store.history.internal.LocalDateTimeAdapter
import com.zenmero.www.zenmero.store.history.model.SearchHistory
import com.squareup.moshi.Moshi
import dagger.Module
import dagger.Provides

@Module
object HistoryStoreModule {
	@Provides
	@JvmStatic
	fun historyStore(preferences: SharedPreferences): HistoryStore {
		val moshi = Moshi.Builder()
			.add(HistoryStoreJsonAdapterFactory.INSTANCE)
			.add(LocalDateTimeAdapter())
			.build()

		val converter = SearchHistoryConverter(moshi)
		val preference = RxSharedPreferences.create(preferences)
			.getObject("search_history", SearchHistory(), converter)

		return SharedPreferenceHistoryStore(preference)
	}
}
