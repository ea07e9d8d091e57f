/*
 * Immutable row models for a timeline, one data class per kind of row. Every row carries a Line
 * from TimelineDrawable, and all but TransferCell also carry a vehicleKind string. Because the
 * class is sealed, a `when` over these cells must cover all seven subtypes.
 */
package com.zenmero.ui.timeline.unscheduled.tronicon.presenter

import androidx.annotation.DrawableRes
import com.zenmero.toco.model.PriceSummary
import com.zenmero.toco.model.SegmentKind
import com.zenmero.ui.common.timeline.TimelineDrawable.Line

sealed class UnscheduledTimelineCell {
    data class OriginCell(val line: Line, val primaryText: String, val vehicleKind: String) : UnscheduledTimelineCell()

    /**
     * Only this row kind has isEndOfTimeline, which marks whether this destination row closes the
     * whole timeline.
     */
    data class DestinationCell(
        val line: Line,
        val primaryText: String,
        val vehicleKind: String,
        val isEndOfTimeline: Boolean
    ) : UnscheduledTimelineCell()

    data class StopCell(val line: Line, val primaryText: String, val vehicleKind: String) : UnscheduledTimelineCell()

    /**
     * Only this cell carries routeIndex and segmentIndex. Prices, distance and frequencyPerWeek
     * may be null, and icon must be a drawable resource id.
     */
    data class DetailCell(
        val routeIndex: Int,
        val segmentIndex: Int,
        val line: Line,
        val vehicleKind: String,
        val durationInMinutes: Int,
        @DrawableRes val icon: Int,
        val hasStops: Boolean,
        val lineNames: List<String>,
        val prices: PriceSummary?,
        val distance: Int?,
        val frequencyPerWeek: Int?,
        val carrier: List<String>,
        val segmentKind: SegmentKind
    ) :
            UnscheduledTimelineCell()

    data class InterchangeCell(val line: Line, val primaryText: String, val vehicleKind: String) :
            UnscheduledTimelineCell()

    /**
     * SpaceCell and TransferCell have no primaryText.
     */
    data class SpaceCell(val line: Line, val vehicleKind: String) : UnscheduledTimelineCell()

    data class TransferCell(
        val line: Line
    ) : UnscheduledTimelineCell()
}
