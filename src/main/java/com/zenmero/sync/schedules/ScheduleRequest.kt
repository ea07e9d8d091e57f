/*
 * Parcelable search key: a non-null data value means a surface search.
 */
package com.zenmero.sync.schedules

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class ScheduleRequest(val data: String? = null, val from: String? = null, val to: String? = null) :
        Parcelable {
    val isSurface
        get() = data != null
}
