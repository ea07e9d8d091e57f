package com.zenmero.api.search

data class Segment(
        val isMajor: Boolean,
        val options: List<Nothing>,
        val scheduleInfo: ScheduleInfo?,
        val bookingInfo: Any?,
        val transitGuides: List<Nothing>?
)
