/*
 * Segment record that lists its options and guides as Int values, not objects.
 */
package com.zenmero.api.search

data class Segment(
        val isMajor: Boolean,
        val options: List<Int>,
        val scheduleInfo: ScheduleInfo?,
        val bookingInfo: Any?,
        val transitGuides: List<Int>?
)
