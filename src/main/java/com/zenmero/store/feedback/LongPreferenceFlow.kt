package com.zenmero.store.feedback

import android.content.SharedPreferences

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps every upstream key to the current `Long` value of [key] in [preferences].
 */
class LongPreferenceFlow(
    private val upstream: Flow<String>,
    private val preferences: SharedPreferences,
    private val key: String,
    private val defaultValue: Long,
) : Flow<Long> {
    /**
     * Each collect starts its own upstream collection with a new collector, so collectors share no
     * state.
     */
    override suspend fun collect(collector: FlowCollector<Long>) {
        upstream.collect(LongPreferenceCollector(collector, preferences, key, defaultValue))
    }
}
