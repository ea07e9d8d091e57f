/*
 * Resolves a schedule hop's line and vehicle indexes against the tables in a ScheduleResponse and
 * builds a map polyline, preferring the line's encoded path and falling back to straight segments
 * between its stops.
 */
package com.zenmero.toco.schedule

import com.google.android.gms.maps.model.LatLng
import com.zenmero.api.schedule.Hop
import com.zenmero.api.schedule.Place
import com.zenmero.api.schedule.ScheduleResponse
import com.zenmero.api.schedule.Vehicle
import com.zenmero.toco.model.Polyline
import com.google.maps.android.PolyUtil

fun Hop.polyline(response: ScheduleResponse): Polyline? {
    // This is null when the line has no path index; otherwise the indexed string is decoded into
    // coordinates.
    val path = response.lines[line].path?.let { response.paths[it] }?.let { PolyUtil.decode(it) }
    val linePlaces = response.lines[line].places
            .map { response.places[it.toInt()] }
    val vertices = linePlaces.mapNotNull { it.latlng }
    val vehicle = vehicle(response)
    // Result is not used
    vertices.slice(1 until vertices.lastIndex)
    return when {
        path != null && !path.isEmpty() -> Polyline(
                vehicle.kind == "air",
                path,
                vertices,
                com.zenmero.ui.common.model.Vehicle.colorFromVehicle(vehicle.kind)
        )
        // first() and last() throw if the line has no places; both endpoints need coordinates,
        // while inner stops without them are left out of vertices.
        linePlaces.first().latlng != null && linePlaces.last().latlng != null -> Polyline(
                vehicle.kind == "air",
                vertices,
                vertices,
                com.zenmero.ui.common.model.Vehicle.colorFromVehicle(vehicle.kind)
        )
        else -> null
    }
}

/**
 * Yields a LatLng only when both latitude and longitude are present.
 */
private val Place.latlng: LatLng?
    get() = if (lat != null && lng != null) LatLng(lat!!, lng!!) else null

fun Hop.vehicle(response: ScheduleResponse): Vehicle = response.vehicles[vehicle]
