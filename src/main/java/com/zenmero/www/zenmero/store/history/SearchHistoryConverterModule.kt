/*
 * Provides the Moshi used for history JSON, with HistoryStoreJsonAdapterFactory and
 * LocalDateTimeAdapter, and binds the history preference to its key.
 */
package com.zenmero.www.zenmero.store.history

import android.content.SharedPreferences
import com.zenmero.www.zenmero.store.history.internal.LocalDateTimeAdapter
import com.squareup.moshi.Moshi
import dagger.Module
import dagger.Provides

@Module
object SearchHistoryConverterModule {
  @Provides
  fun moshi(): Moshi = Moshi.Builder()
    .add(HistoryStoreJsonAdapterFactory.INSTANCE)
    .add(LocalDateTimeAdapter())
    .build()

  /**
   * Changing this key leaves histories saved under the old one unread.
   */
  @Provides
  fun searchHistoryPreference(
    preferences: SharedPreferences,
    converter: SearchHistoryConverter
  ) = SearchHistoryPreference("search_history", preferences, converter)
}
