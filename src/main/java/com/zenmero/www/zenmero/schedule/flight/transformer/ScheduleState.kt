/*
 * Holds one schedule request with its optional response, optional error and a searching flag,
 * parcelable so it can be written to a Parcel.
 */
package com.zenmero.www.zenmero.schedule.flight.transformer

import android.os.Parcelable
import com.zenmero.www.zenmero.toucan.ScheduleRequest
import kotlinx.android.parcel.Parcelize

@Parcelize
data class ScheduleState(
    val response: String? = null,
    val error: Throwable? = null,
    val isSearching: Boolean = false,
    val request: ScheduleRequest
) : Parcelable
