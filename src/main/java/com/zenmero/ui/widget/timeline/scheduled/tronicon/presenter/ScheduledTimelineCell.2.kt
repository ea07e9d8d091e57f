package com.zenmero.ui.widget.timeline.scheduled.tronicon.presenter

import com.zenmero.api.schedule.Hop
import com.zenmero.api.schedule.Leg
import com.zenmero.api.schedule.ScheduleResponse
import com.zenmero.toco.schedule.vehicle
import com.zenmero.ui.common.model.Vehicle.iconFromVehicle
import com.zenmero.ui.common.model.Vehicle.isSurfaceVehicle
import com.zenmero.ui.common.timeline.TimelineDrawable
import org.threeten.bp.LocalTime

sealed class ScheduledTimelineCell {
    data class DestinationCell(
        val primaryText: String,
        val airportCode: String?,
        val terminal: String?,
        val localTime: LocalTime,
        val line: TimelineDrawable.Line,
        val dayChange: Int,
        val vehicleKind: String,
        val isEndOfTimeline: Boolean
    ) : ScheduledTimelineCell()

    data class LayoverCell(
        val isSurface: Boolean,
        val place: String,
        val durationInMinutes: Int,
        val line: TimelineDrawable.Line,
        val isOvernight: Boolean,
        val isLongLayover: Boolean,
        val vehicleKind: String
    ) : ScheduledTimelineCell()

    data class DetailCell(
        val hopIndex: Int,
        val durationInMinutes: Int,
        val isOvernight: Boolean,
        val iconUrl: String?,
        val line: TimelineDrawable.Line,
        val hasStops: Boolean,
        val fallbackIcon: Int,
        val flightDetails: FlightDetails?,
        val surfaceDetails: SurfaceDetails?,
        val vehicleKind: String,
    ) : ScheduledTimelineCell() {

        data class FlightDetails(
            val airlineName: String,
            val flightNumber: String,
            val planeName: String?
        )

        data class SurfaceDetails(
            val carrierName: String,
            val lineName: String?,
            val direction: String?,
            val description: String?
        )

        companion object {
            operator fun invoke(response: ScheduleResponse, leg: Leg, hop: Hop): DetailCell {
                val vehicle = hop.vehicle(response)
                val carrier = response.carriers[hop.marketingCarrier]
                val flightDetails: DetailCell.FlightDetails? = if (!isSurfaceVehicle(vehicle.kind)) {
                    DetailCell.FlightDetails(
                        carrier.name,
                        carrier.code + hop.name,
                        vehicle.name?.takeIf { it.isNotBlank() })
                } else null

                val surfaceDetails: DetailCell.SurfaceDetails? = if (isSurfaceVehicle(vehicle.kind)) {
                    val line = response.lines[hop.line]
                    DetailCell.SurfaceDetails(
                        carrier.name,
                        line.name,
                        line.direction?.takeIf { it.isNotBlank() },
                        hop.name?.takeIf { it.isNotBlank() })
                } else null

                // Position of this hop within the leg's hop index list
                val hopIndex = leg.hops.indexOf(response.hops.indexOf(hop))
                val durationInMinutes: Int = hop.duration
                val line = TimelineDrawable.Line(vehicle.kind)
                val fallbackIcon = iconFromVehicle(vehicle.kind)
                val iconUrl = carrier.iconUrl?.let { "https:$it" }

                val isOvernight = (hop.dayChange ?: 0) > 0
                val hasStops = response.lines[hop.line].places.size > 2

                return DetailCell(
                    hopIndex,
                    durationInMinutes,
                    isOvernight,
                    iconUrl,
                    line,
                    hasStops,
                    fallbackIcon,
                    flightDetails,
                    surfaceDetails,
                    vehicle.kind
                )
            }
        }
    }
}
