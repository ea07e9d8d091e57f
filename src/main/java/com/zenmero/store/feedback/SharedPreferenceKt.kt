package com.zenmero.store.feedback

import android.content.SharedPreferences

/**
 * `SharedPreferences` have no optional entries, so a `null` [value] is written to storage as
 * `Long.MIN_VALUE`.
 */
internal fun SharedPreferences.Editor.putOptionalLong(key:String,value:Long?) : SharedPreferences.Editor {
    return putLong(key,value ?:Long.MIN_VALUE)
}
