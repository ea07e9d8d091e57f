/*
 * Turns each incoming string into the int stored under key, falling back to defaultValue, and
 * forwards it downstream.
 */
package com.zenmero.store.feedback

import android.content.SharedPreferences

import kotlinx.coroutines.flow.FlowCollector

/**
 * Implementation of [FlowCollector] for [IntPreferenceFlow].
 */
class IntPreferenceCollector(
    private val collector: FlowCollector<Int>,
    private val preferences: SharedPreferences,
    private val key: String,
    private val defaultValue: Int,
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // The string is ignored; each call rereads storage.
        collector.emit(preferences.getInt(key, defaultValue))
    }
}
