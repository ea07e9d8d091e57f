package com.zenmero.www.zenmero.ui.misc.intent

import android.content.Intent
import android.net.Uri

/**
 * Builds an intent that shows directions in Google Maps (or whichever app handles maps links).
 * Places are addresses or "lat,lng" pairs; the mode is one of driving, walking, bicycling, transit.
 */
class GoogleMaps private constructor() {
    private var origin: String? = null
    private var destination: String? = null
    private var travelMode: String? = null

    fun from(place: String): GoogleMaps = apply { origin = place }

    fun to(place: String): GoogleMaps = apply { destination = place }

    fun mode(mode: String): GoogleMaps = apply { travelMode = mode }

    fun asIntent(): Intent {
        val uri = Uri.parse("https://www.google.com/maps/dir/").buildUpon()
            .appendQueryParameter("api", "1")
            .apply {
                origin?.let { appendQueryParameter("origin", it) }
                destination?.let { appendQueryParameter("destination", it) }
                travelMode?.let { appendQueryParameter("travelmode", it) }
            }
            .build()
        return Intent(Intent.ACTION_VIEW, uri)
    }

    companion object {
        @JvmStatic
        fun directions(): GoogleMaps = GoogleMaps()
    }
}
