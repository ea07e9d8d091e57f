package com.zenmero.store.feedback

import android.content.SharedPreferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart

/**
 * `SharedPreferences` have no optional entries, so a `null` [value] is written to storage as
 * `Long.MIN_VALUE`.
 */
internal fun SharedPreferences.Editor.putOptionalLong(key:String,value:Long?) : SharedPreferences.Editor {
    return putLong(key,value ?:Long.MIN_VALUE)
}

/** `null` is written as `Int.MIN_VALUE`, as [putOptionalLong] does for longs. */
internal fun SharedPreferences.Editor.putOptionalInt(key: String, value: Int?): SharedPreferences.Editor {
    return putInt(key, value ?: Int.MIN_VALUE)
}

/** The keys that change, starting with [key] so that its current value is read at once. */
private fun SharedPreferences.keyChanges(key: String): Flow<String> =
    callbackFlow(SharedPreferenceKeyProducer(this)).onStart { emit(key) }

/**
 * Int.MIN_VALUE is both the default and the null marker, so a missing key, a stored null and a
 * stored Int.MIN_VALUE all read as null.
 */
internal fun SharedPreferences.asOptionalIntFlow(key: String): Flow<Int?> =
    IntPreferenceFlow(
        SharedPreferenceKeyFilterFlow(keyChanges(key), key, 0), this, key, Int.MIN_VALUE
    ).map { value -> value.takeUnless { it == Int.MIN_VALUE } }

/**
 * Same marker scheme with Long.MIN_VALUE; only changes to key cause a reread.
 */
internal fun SharedPreferences.asOptionalLongFlow(key: String): Flow<Long?> =
    LongPreferenceFlow(
        SharedPreferenceKeyFilterFlow(keyChanges(key), key, 1), this, key, Long.MIN_VALUE
    ).map { value -> value.takeUnless { it == Long.MIN_VALUE } }
