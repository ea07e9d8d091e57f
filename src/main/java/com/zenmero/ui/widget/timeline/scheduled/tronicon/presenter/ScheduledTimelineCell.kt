/*
 * Models the rows of a scheduled trip timeline as a closed set of cell types, each carrying the
 * line segment it is drawn with and its vehicle kind. Origin, stop and space cells write out
 * equals, hashCode and toString by hand over every field, so they compare by value just like the
 * data-class cells. DetailCell's companion invoke builds a detail row from a ScheduleResponse, a
 * leg and one of that leg's hops. It looks up the hop's vehicle and carrier and, for surface
 * vehicles, its line, and fills exactly one of flight or surface details.
 */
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
  class OriginCell(
    val primaryText: String,
    val airportCode: String?,
    val terminal: String?,
    val localTime: LocalTime,
    val line: TimelineDrawable.Line,
    val dayChange: Int,
    val vehicleKind: String
  ) : ScheduledTimelineCell() {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true

      // Requires the exact same runtime class. A null other also fails here, because
      // null?.javaClass is null.
      if (other?.javaClass != javaClass) return false

      other as OriginCell

      if (primaryText != other.primaryText) return false
      if (airportCode != other.airportCode) return false
      if (terminal != other.terminal) return false
      if (localTime != other.localTime) return false
      if (line != other.line) return false
      if (dayChange != other.dayChange) return false
      if (vehicleKind != other.vehicleKind) return false

      return true
    }

    override fun hashCode(): Int {
      // Uses the same seven fields that equals compares, so equal cells hash alike. Null airport
      // code or terminal contributes 0.
      var result = primaryText.hashCode()
      result = 31 * result + (airportCode?.hashCode() ?: 0)
      result = 31 * result + (terminal?.hashCode() ?: 0)
      result = 31 * result + localTime.hashCode()
      result = 31 * result + line.hashCode()
      // The Int day change is added directly, with no hashCode call.
      result = 31 * result + dayChange
      result = 31 * result + vehicleKind.hashCode()
      return result
    }

    override fun toString(): String =
      "OriginCell(primaryText=$primaryText, airportCode=$airportCode, terminal=$terminal, " +
        "localTime=$localTime, line=$line, dayChange=$dayChange, vehicleKind=$vehicleKind)"
  }

  class StopCell(
    val stopName: String,
    val line: TimelineDrawable.Line,
    val vehicleKind: String
  ) : ScheduledTimelineCell() {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true

      if (other?.javaClass != javaClass) return false

      other as StopCell

      if (stopName != other.stopName) return false
      if (line != other.line) return false
      if (vehicleKind != other.vehicleKind) return false

      return true
    }

    override fun hashCode(): Int {
      var result = stopName.hashCode()
      result = 31 * result + line.hashCode()
      result = 31 * result + vehicleKind.hashCode()
      return result
    }

    override fun toString(): String =
      "StopCell(stopName=$stopName, line=$line, vehicleKind=$vehicleKind)"
  }

  class SpaceCell(
    val line: TimelineDrawable.Line,
    val vehicleKind: String
  ) : ScheduledTimelineCell() {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true

      if (other?.javaClass != javaClass) return false

      other as SpaceCell

      if (line != other.line) return false
      if (vehicleKind != other.vehicleKind) return false

      return true
    }

    override fun hashCode(): Int {
      var result = line.hashCode()
      result = 31 * result + vehicleKind.hashCode()
      return result
    }

    override fun toString(): String =
      "SpaceCell(line=$line, vehicleKind=$vehicleKind)"
  }

  /**
   * Carries the same fields as OriginCell plus isEndOfTimeline, and gets generated value equality
   * as a data class.
   */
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

    /**
     * planeName is null rather than blank when the vehicle has no usable name.
     */
    data class FlightDetails(
      val airlineName: String,
      val flightNumber: String,
      val planeName: String?
    )

    /**
     * lineName, direction and description come from the hop's line and the hop itself. Direction
     * and description are null when blank.
     */
    data class SurfaceDetails(
      val carrierName: String,
      val lineName: String?,
      val direction: String?,
      val description: String?
    )

    companion object {
      /**
       * As an operator invoke, this lets callers write DetailCell(response, leg, hop) as if it
       * were a constructor.
       */
      operator fun invoke(response: ScheduleResponse, leg: Leg, hop: Hop): DetailCell {
        val vehicle = hop.vehicle(response)
        val carrier = response.carriers[hop.marketingCarrier]
        // This condition and the one for surface details test the same isSurfaceVehicle result
        // with opposite sense, so exactly one of the two details is non-null. The flight number
        // joins carrier code and hop name, for example "XY" and "123" give "XY123".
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
        // The hop's duration is taken as-is as the row's minutes.
        val durationInMinutes: Int = hop.duration
        val line = TimelineDrawable.Line(vehicle.kind)
        // Both the drawable line and the fallback icon are derived only from the vehicle kind.
        val fallbackIcon = iconFromVehicle(vehicle.kind)
        val iconUrl = carrier.iconUrl?.let { "https:$it" }

        // A null day change counts as 0, and only a positive change marks overnight, so -1 does
        // not.
        val isOvernight = (hop.dayChange ?: 0) > 0
        // More than two places on the hop's line means intermediate stops beyond its two ends. For
        // example, three places gives true. This lookup runs for flights as well as surface hops.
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
