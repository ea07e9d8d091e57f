/*
 * Models the outcome of one schedule request as exactly one of three cases: still in flight,
 * succeeded with a string result, or failed with a throwable.
 */
package com.zenmero.www.zenmero.schedule.flight.transformer

import com.zenmero.www.zenmero.toucan.ScheduleRequest

sealed class Result {
    abstract val request: ScheduleRequest

    data class InFlight(override val request: ScheduleRequest) : Result()

    data class Success(
        override val request: ScheduleRequest,
        val result: String
    ) : Result()

    data class Failed(
        override val request: ScheduleRequest,
        val error: Throwable
    ) : Result()
}
