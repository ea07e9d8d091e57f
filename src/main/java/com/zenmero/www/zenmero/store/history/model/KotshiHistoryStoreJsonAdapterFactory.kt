/*
 * Moshi adapter factory for the three history-store model types, chosen by the raw class of the
 * requested type.
 */
package com.zenmero.www.zenmero.store.history.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.zenmero.www.zenmero.store.history.HistoryStoreJsonAdapterFactory
import java.lang.reflect.Type

internal object KotshiHistoryStoreJsonAdapterFactory : HistoryStoreJsonAdapterFactory() {
    override fun create(type: Type, annotations: MutableSet<out Annotation>, moshi: Moshi): JsonAdapter<*>? {
        // A request with any qualifier annotation is declined; returning null lets Moshi try its
        // next factory.
        if (annotations.isNotEmpty()) {
            return null
        }
        return when (Types.getRawType(type)) {
            SearchEntry::class.java -> KotshiSearchEntryJsonAdapter(moshi)
            SearchHistory::class.java -> KotshiSearchHistoryJsonAdapter(moshi)
            StorePlace::class.java -> KotshiStorePlaceJsonAdapter()
            else -> null
        }
    }
}
