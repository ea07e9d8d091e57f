package com.zenmero.ui.cartographer

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.zenmero.toco.model.Polyline

/** Camera bounds for what the maps draw. */
object CursorUtil {

    /** The bounds of every point along [polylines]' paths. */
    @JvmStatic
    fun polyBounds(polylines: List<List<Polyline>>): LatLngBounds =
        bounds(polylines.flatten().flatMap { it.path })

    /** The smallest bounds holding all of [points]. */
    @JvmStatic
    fun bounds(points: List<LatLng>): LatLngBounds =
        points.fold(LatLngBounds.builder()) { builder, point -> builder.include(point) }.build()
}
