package com.zenmero.store.feedback

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes on only the upstream keys equal to [key].
 *
 * Serves both the `Int` ([classId] 0) and the `Long` (any other [classId]) preference flows;
 * both filter alike.
 */
class SharedPreferenceKeyFilterFlow(
    private val upstream: Flow<String>,
    private val key: String,
    val classId: Int,
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        // Only 0 picks the Int variant; every other classId, negative ones included, maps to 1.
        when (classId) {
            0 -> upstream.collect(KeyFilterCollector(collector, key, 0))
            else -> upstream.collect(KeyFilterCollector(collector, key, 1))
        }
    }
}
