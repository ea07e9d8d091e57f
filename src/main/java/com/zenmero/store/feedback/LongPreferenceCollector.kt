/*
 * Emits the long stored under key, or defaultValue if absent, for each incoming string.
 */
package com.zenmero.store.feedback

import android.content.SharedPreferences

import kotlinx.coroutines.flow.FlowCollector

/**
 * Implementation of [FlowCollector] for [LongPreferenceFlow].
 */
class LongPreferenceCollector(
    private val collector: FlowCollector<Long>,
    private val preferences: SharedPreferences,
    private val key: String,
    private val defaultValue: Long,
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // The value is ignored; asOptionalLongFlow's Long.MIN_VALUE default later maps to null.
        collector.emit(preferences.getLong(key, defaultValue))
    }
}
