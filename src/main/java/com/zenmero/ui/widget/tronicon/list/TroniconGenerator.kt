/*
 * Builds random Tronicon values for previews, picking a vehicle kind uniformly from a fixed list
 * of names and keeping the given start. A null end is replaced by a random fraction clamped
 * between start + 0.0001 and 1.
 */
package com.zenmero.ui.widget.tronicon.list

import android.content.Context

import com.zenmero.toco.model.Tronicon

import kotlin.random.Random

class TroniconGenerator(private val random: Random) {
    private val vehicleTypes = listOf(
        "train",
        "subway",
        "cartrain",
        "nighttrain",
        "tram",
        "cablecar",
        "bus",
        "busferry",
        "nightbus",
        "shuttle",
        "rideshare",
        "plane",
        "flight",
        "helicopter",
        "ferry",
        "carferry",
        "taxi",
        "car",
        "unknown",
        "none",
        "walk",
        "foot",
        "animal",
        "towncar",
        "bicycle",
        "cycle"
    )

    fun nextTronicon(context: Context, start: Float, end: Float?): Tronicon =
        Tronicon(
            vehicleKind = vehicleTypes[random.nextInt(vehicleTypes.size)],
            start = start,
            end = end ?: random.nextFloat().coerceAtLeast(start + 0.0001f).coerceAtMost(1F)
        )
}
