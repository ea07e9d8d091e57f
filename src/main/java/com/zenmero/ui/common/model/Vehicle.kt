/*
 * Maps vehicle-kind strings to a surface check, a drawable icon and a color resource. The icon and
 * color lookups accept the same 27 exact, case-sensitive strings and throw an Exception for
 * anything else, so callers must pass only known kinds. TimelineDrawable.Line gets its segment
 * colors from colorFromVehicle. Several kinds share an icon but not a color: "nightbus" and
 * "rideshare" both get the bus icon, but orange and red respectively.
 */
package com.zenmero.ui.common.model

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.zenmero.www.zenmero.R

object Vehicle {

    @JvmStatic
    fun isSurfaceVehicle(vehicleKind: String): Boolean {
        return vehicleKind != "plane"
    }

    @JvmStatic
    @DrawableRes
    fun iconFromVehicle(vehicleKind: String): Int {
        return when (vehicleKind) {
            "walk" -> R.drawable.ic_transit_walk
            "bus" -> R.drawable.ic_transit_bus
            "nightbus" -> R.drawable.ic_transit_bus
            "rideshare" -> R.drawable.ic_transit_bus
            "shuttle" -> R.drawable.ic_transit_bus
            "ferry" -> R.drawable.ic_transit_ferry
            "carferry" -> R.drawable.ic_transit_ferry
            "train" -> R.drawable.ic_transit_train
            "cartrain" -> R.drawable.ic_transit_train
            "nighttrain" -> R.drawable.ic_transit_train
            "subway" -> R.drawable.ic_transit_train
            "plane" -> R.drawable.ic_transit_plane
            "flight" -> R.drawable.ic_transit_plane
            "helicopter" -> R.drawable.ic_transit_helicopter
            "car" -> R.drawable.ic_transit_car
            "towncar" -> R.drawable.ic_transit_car
            "taxi" -> R.drawable.ic_transit_taxi
            "bicycle" -> R.drawable.ic_transit_bike
            "cycle" -> R.drawable.ic_transit_bike
            "foot" -> R.drawable.ic_transit_walk
            "animal" -> R.drawable.ic_transit_animal
            "cablecar" -> R.drawable.ic_transit_cablecar
            "tram" -> R.drawable.ic_transit_tram
            "busferry" -> R.drawable.ic_transit_bus
            "transfer" -> R.drawable.ic_transit_walk
            "unknown" -> R.drawable.ic_transit_unknown
            "none" -> R.drawable.ic_transit_unknown
            else -> throw Exception("Unrecognised vehicleKind $vehicleKind")
        }
    }

    @JvmStatic
    @ColorRes
    fun colorFromVehicle(vehicleKind: String): Int {
        return when (vehicleKind) {
            "walk" -> R.color.vehicle_grey
            "bus" -> R.color.vehicle_orange
            "nightbus" -> R.color.vehicle_orange
            "rideshare" -> R.color.vehicle_red
            "shuttle" -> R.color.vehicle_red
            "ferry" -> R.color.vehicle_blue_light
            "carferry" -> R.color.vehicle_blue_light
            "train" -> R.color.vehicle_purple
            "cartrain" -> R.color.vehicle_purple
            "nighttrain" -> R.color.vehicle_purple
            "subway" -> R.color.vehicle_purple
            "plane" -> R.color.vehicle_turquoise
            "flight" -> R.color.vehicle_turquoise
            "helicopter" -> R.color.vehicle_turquoise
            "car" -> R.color.vehicle_grey
            "towncar" -> R.color.vehicle_black
            "taxi" -> R.color.vehicle_yellow
            "bicycle" -> R.color.vehicle_green
            "cycle" -> R.color.vehicle_green
            "foot" -> R.color.vehicle_grey
            "animal" -> R.color.vehicle_black
            "cablecar" -> R.color.vehicle_purple
            "tram" -> R.color.vehicle_purple
            "busferry" -> R.color.vehicle_orange
            "transfer" -> R.color.vehicle_grey
            "unknown" -> R.color.vehicle_grey
            "none" -> R.color.vehicle_grey
            else -> throw Exception("Unrecognised vehicleKind $vehicleKind")
        }
    }

}
