package com.zenmero.store.feedback

import android.content.SharedPreferences

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps every upstream key to the current `Int` value of [key] in [preferences].
 */
class IntPreferenceFlow(
    private val upstream: Flow<String>,
    private val preferences: SharedPreferences,
    private val key: String,
    private val defaultValue: Int,
) : Flow<Int> {
    /**
     * Each collect starts its own upstream collection with a new collector, so collectors share no
     * state.
     */
    override suspend fun collect(collector: FlowCollector<Int>) {
        upstream.collect(IntPreferenceCollector(collector, preferences, key, defaultValue))
    }
}
