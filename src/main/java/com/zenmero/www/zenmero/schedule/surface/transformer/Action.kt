/*
 * Defines the single action type, a request to load a schedule.
 */
package com.zenmero.www.zenmero.schedule.surface.transformer

import com.zenmero.www.zenmero.toucan.ScheduleRequest

sealed class Action {

    data class LoadSchedule(
        val request: ScheduleRequest
    ) : Action()
}
