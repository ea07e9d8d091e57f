package com.zenmero.store.feedback

import kotlinx.coroutines.flow.FlowCollector

/**
 * Implementation of [FlowCollector] for [SharedPreferenceKeyFilterFlow]; forwards
 * a value only when it equals [key].
 */
class KeyFilterCollector(private val collector: FlowCollector<String>,
                         private val key: String,
                         val classId: Int,) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // Changes to other keys in the same preferences are dropped, so only this key's changes
        // pass.
        if (value == key) {
            collector.emit(value)
        }
    }
}
