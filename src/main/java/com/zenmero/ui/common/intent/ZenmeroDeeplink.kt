/*
 * Builds a map deeplink on one Uri.Builder. Referral tracking parameters are added up front, and
 * origin and destination become path segments in the order they are set. The route and the segment
 * index share the fragment in the form r/route/s/index.
 */
package com.zenmero.ui.common.intent

import android.net.Uri

class ZenmeroDeeplink(baseUrl: String = "https://www.travelroutes.example/map/") {
    private val urlBuilder = Uri.parse(baseUrl).buildUpon()
        .appendQueryParameter("utm_medium", "referral")
        .appendQueryParameter("utm_source", "android")

    fun setDestination_canonical(value: String) {
        urlBuilder.appendPath(value)
    }

    fun setOrigin_canonical(value: String) {
        urlBuilder.appendPath(value)
    }

    var route_canonical: String
        get() {
            // Strips the leading r/ and stops at the next slash, so r/abc/s/2 yields abc. The
            // fragment must already exist, so route_canonical has to be set before segment_index.
            return urlBuilder.build().encodedFragment!!
                .drop(2) // drop the leading r/
                .takeWhile { it != '/' }
        }
        set(value) {
            val segmentIndex = urlBuilder.build().encodedFragment
                ?.substringAfter("/s/", "")
                ?.toIntOrNull()
            urlBuilder.encodedFragment(if (segmentIndex == null) "r/$value" else "r/$value/s/$segmentIndex")
        }

    var segment_index: Int?
        get() = urlBuilder.build().encodedFragment?.substringAfter("/s/", "")?.toIntOrNull()
        set(value) {
            urlBuilder.encodedFragment(if (value == null) "r/$route_canonical" else "r/$route_canonical/s/$value")
        }

    var utm_content: String
        get() = throw RuntimeException("no")
        set(value) {
            urlBuilder.appendQueryParameter("utm_content", value)
        }

    val url: String
        get() = urlBuilder.build().toString()
}
