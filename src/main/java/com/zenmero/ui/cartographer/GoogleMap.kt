/*
 * Extends GoogleMap with helpers that draw route polylines, mark them with ringed dots and apply a
 * map style from a raw resource. polylineList does the drawing: for each polyline it resolves the
 * colour, adds the line, calls majorMarker for both ends and can add smaller stop markers. Each
 * marker is a pair, a coloured ring one z-index below a dot, and zIndexFromColor decides which
 * colours sit on top.
 */
package com.zenmero.ui.cartographer

import android.content.Context
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.JointType
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.gms.maps.model.RoundCap
import com.zenmero.toco.model.Polyline
import com.zenmero.www.zenmero.R

/**
 * Returns the ring and dot markers in that order; the ring's icon is built with the colour and the
 * dot's is not.
 */
fun GoogleMap.majorMarker(
    context: Context,
    position: LatLng,
    color: Int
): Pair<Marker, Marker> {
    val ring = MarkerOptions()
        .position(position)
        .icon(vectorToBitmapDescriptor(context, R.drawable.ic_map_stop_major_ring, color))
        .anchor(0.5f, 0.5f)
        .zIndex(color.zIndexFromColor() - 1)
    val dot = MarkerOptions()
        .position(position)
        .icon(vectorToBitmapDescriptor(context, R.drawable.ic_map_stop_major))
        .anchor(0.5f, 0.5f)
        .zIndex(color.zIndexFromColor())

    return addMarker(ring) to addMarker(dot)
}

fun GoogleMap.polylineList(
    context: Context,
    polylineList: List<Polyline>,
    addStopMarkers: Boolean
) {
    polylineList.forEach { polyline ->
        val color = ContextCompat.getColor(context, polyline.color)
        val polylineOptions = PolylineOptions()
            .geodesic(polyline.isGeodesic)
            .color(ContextCompat.getColor(context, polyline.color))
            .addAll(polyline.path)
            .startCap(RoundCap())
            .endCap(RoundCap())
            .width(context.resources.getDimension(R.dimen.polyline_width))
            .jointType(JointType.ROUND)
        addPolyline(polylineOptions)
        // The path must not be empty, because first() and last() throw on an empty list.
        majorMarker(context, polyline.path.first(), color)
        majorMarker(context, polyline.path.last(), color)
        // Stop markers use the minor icons with the same ring-under-dot z-order.
        if (addStopMarkers) {
            polyline.stops.forEach { stop ->
                val ring = MarkerOptions()
                    .position(stop)
                    .icon(vectorToBitmapDescriptor(context, R.drawable.ic_map_stop_minor_ring, color))
                    .anchor(0.5f, 0.5f)
                    .zIndex(color.zIndexFromColor() - 1)
                val dot = MarkerOptions()
                    .position(stop)
                    .icon(vectorToBitmapDescriptor(context, R.drawable.ic_map_stop_minor))
                    .anchor(0.5f, 0.5f)
                    .zIndex(color.zIndexFromColor())

                addMarker(ring)
                addMarker(dot)
            }
        }
    }
}

fun GoogleMap.useZenmeroStyle(context: Context) {
    // loadRawResourceStyle reads the style JSON from the raw resource.
    setMapStyle(
        MapStyleOptions.loadRawResourceStyle(
            context,
            R.raw.zenmero_map_style
        )
    )
}

// Markers of some line colours (ARGB values) are drawn above the others
private fun Int.zIndexFromColor() =
    when (this) {
        -7776356 -> 5f
        -16463450 -> 10f
        -13714733 -> 20f
        -1805787 -> 2f
        else -> 0f
    }
