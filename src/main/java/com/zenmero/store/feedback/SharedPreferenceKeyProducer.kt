/*
 * Producer body that bridges SharedPreferences change callbacks into a channel of changed key
 * names. The listener is registered for exactly as long as the producer scope stays open.
 */
package com.zenmero.store.feedback

import android.content.SharedPreferences

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

/**
 * Registers an [SharedPreferences.OnSharedPreferenceChangeListener] and emits the changed key
 * until the producer is closed.
 */
internal class SharedPreferenceKeyProducer(
    private val sharedPreferences: SharedPreferences,
) : suspend (ProducerScope<String>) -> Unit {
    override suspend fun invoke(scope: ProducerScope<String>) {
        val callback = object : SharedPreferences.OnSharedPreferenceChangeListener {
            override fun onSharedPreferenceChanged(preferences: SharedPreferences, key: String?) {
                // Null keys are dropped. trySend does not suspend, so the callback never blocks on
                // a full channel.
                key?.let(scope::trySend)
            }
        }
        sharedPreferences.registerOnSharedPreferenceChangeListener(callback)
        // awaitClose keeps the producer running, then unregisters the listener once the scope is
        // closed or cancelled.
        scope.awaitClose { sharedPreferences.unregisterOnSharedPreferenceChangeListener(callback) }
    }
}
