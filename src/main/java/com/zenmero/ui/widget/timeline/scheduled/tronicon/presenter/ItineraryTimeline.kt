/*
 * Walks the itinerary's legs and each leg's hops in order, turning every hop into origin, detail,
 * stop and destination cells, plus a layover cell when its leg lists one after that hop. One
 * running day counter spans all hops: a hop's day change applies from its destination cell on, and
 * a layover's from the next hop on.
 */
package com.zenmero.ui.widget.timeline.scheduled.tronicon.presenter

import com.zenmero.api.schedule.ScheduleResponse
import com.zenmero.toco.schedule.vehicle
import com.zenmero.ui.common.model.Vehicle.isSurfaceVehicle
import com.zenmero.ui.common.timeline.TimelineDrawable

/**
 * The cells of one itinerary: for every hop its origin, detail, intermediate stops and destination,
 * with a layover cell between the hops of a leg. Day changes count from the itinerary's first departure.
 */
fun ScheduleResponse.itineraryTimeline(itineraryIndex: Int): List<ScheduledTimelineCell> {
  val itinerary = outboundItineraries[itineraryIndex]
  val itineraryLegs = itinerary.legs.map { legs[it] }
  var dayChange = 0

  return itineraryLegs.flatMapIndexed { legPos, leg ->
    val legHops = leg.hops.map { hops[it] }
    legHops.flatMapIndexed { hopPos, hop ->
      val vehicleKind = hop.vehicle(this).kind
      val line = TimelineDrawable.Line(vehicleKind)
      val hopPlaces = lines[hop.line].places.map { places[it] }
      val origin = hopPlaces.first()
      val destination = hopPlaces.last()
      val isLastHop = legPos == itineraryLegs.lastIndex && hopPos == legHops.lastIndex

      // Example: from day 0, a hop with day change 1 gets an origin at 0 and a destination at 1.
      // An overnight layover of 1 then starts the next hop at 2.
      val departureDayChange = dayChange
      dayChange += hop.dayChange ?: 0

      val cells = mutableListOf<ScheduledTimelineCell>(
        ScheduledTimelineCell.OriginCell(
          origin.name, origin.code, origin.terminal, hop.departureTime, line, departureDayChange, vehicleKind
        ),
        ScheduledTimelineCell.DetailCell(this, leg, hop)
      )
      // Dropping both ends leaves the intermediate stops, so a line with only two places gives no
      // stop cells.
      hopPlaces.drop(1).dropLast(1).mapTo(cells) { stop ->
        ScheduledTimelineCell.StopCell(stop.name, line, vehicleKind)
      }
      cells += ScheduledTimelineCell.DestinationCell(
        destination.name, destination.code, destination.terminal, hop.arrivalTime, line, dayChange, vehicleKind, isLastHop
      )

      // The layover at index i follows hop i of the same leg, so the leg's last hop never gets
      // one. getOrNull skips a missing or short layover list.
      val layover = if (hopPos < legHops.lastIndex) leg.layovers?.getOrNull(hopPos)?.let { layovers[it] } else null
      if (layover != null) {
        val isSurface = isSurfaceVehicle(vehicleKind)
        // Layovers count as long from 4 hours between flights and 1 hour between surface hops
        val longLayoverMinutes = if (isSurface) 60 else 240
        val isOvernight = (layover.dayChange ?: 0) > 0
        dayChange += layover.dayChange ?: 0
        // Example: 90 minutes counts as long after a surface hop (>= 60) but not after a flight (<
        // 240).
        cells += ScheduledTimelineCell.LayoverCell(
          isSurface,
          destination.name,
          layover.duration,
          TimelineDrawable.Line("transfer"),
          isOvernight,
          layover.duration >= longLayoverMinutes,
          "transfer"
        )
      }
      cells
    }
  }
}
