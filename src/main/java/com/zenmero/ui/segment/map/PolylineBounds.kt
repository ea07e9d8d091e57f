package com.zenmero.ui.segment.map

import com.google.android.gms.maps.model.LatLngBounds
import com.zenmero.toco.model.Polyline

/** The smallest bounds holding every point along the polylines' paths. */
internal fun List<Polyline>.bounds(): LatLngBounds =
    flatMap { it.path }
        .fold(LatLngBounds.builder()) { builder, point -> builder.include(point) }
        .build()
