package com.zenmero.distanceunit

import com.zenmero.locales.Locales
import java.util.Locale

typealias DistanceUnit = com.zenmero.www.zenmero.store.user.model.DistanceUnit

// Determine the default distance unit based on the locale's country code
fun com.zenmero.www.zenmero.store.user.model.DistanceUnit.Companion.getDefault(): DistanceUnit {
    // Uppercased with a fixed locale so the case mapping does not depend on the device language. A
    // null country falls to METRIC.
    val country = Locales.countryCode()?.uppercase(Locale.ENGLISH)

    return when(country) {
        "US",
        "MM",
        "LR" -> DistanceUnit.IMPERIAL
        else -> DistanceUnit.METRIC
    }
}
