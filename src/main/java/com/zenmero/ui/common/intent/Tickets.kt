package com.zenmero.ui.common.intent

import okhttp3.HttpUrl
import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter

/**
 * Class for building a deeplink to the tickets site (via its /tickets url paths).
 */
class Tickets(baseUrl: String) {

    private val utm_medium = "referral"
    private val utm_source = "android"

    /**
     * Optional path segment for the origin to use in the deep link
     */
    var origin_canonical: String? = null

    /**
     * Optional path segment for the destination to use in the deep link
     */
    var destination_canonical: String? = null

    /**
     * Optional utm_content parameter to use in the deep link
     */
    var utm_content: String? = null

    /**
     * Optional that if set to true generates a headless deep linked.
     * Default value: false.
     */
    var headless: Boolean = false

    /**
     * Optional parameter for desired departure date/time.
     */
    var oDateTime: LocalDateTime? = null

    /**
     * Optional parameter for the transport option mode.
     */
    var mode: String? = null

    /**
     * Optional exit label for header back button.
     */
    var exitLabel: String? = null

    /**
     * HttpUrl.get throws on a malformed baseUrl. Path segment 0 is skipped; segments 1 and 2
     * become origin and destination, or null when absent.
     */
    init {
        val url = HttpUrl.get(baseUrl)
        origin_canonical = url.pathSegments().getOrNull(1)
        destination_canonical = url.pathSegments().getOrNull(2)
        utm_content = url.queryParameter("utm_content")
        // Only "true" (any case) gives true; an absent or other value gives false.
        headless = url.queryParameter("headless")?.toBoolean() ?: false
        // Must be ISO local date-time, otherwise parse throws from the constructor.
        oDateTime = when (val dateString = url.queryParameter("oDateTime")) {
            null -> null
            else -> LocalDateTime.parse(dateString, DateTimeFormatter.ISO_LOCAL_DATE_TIME)
        }
        mode = url.queryParameter("mode")
        // Read from "checkoutExitLabel", the same name build() writes it back under.
        exitLabel = url.queryParameter("checkoutExitLabel")
    }

    /**
     * Build the final deeplink URL using the tickets homepage
     */
    fun build(): String = (HttpUrl.get("https://www.travelroutes.example/tickets").newBuilder()).run {
        val originCanonical = origin_canonical
        val destinationCanonical = destination_canonical
        // Both segments are needed; if only one is set, neither is added.
        if (originCanonical != null && destinationCanonical != null) {
            addPathSegment(originCanonical)
            addPathSegment(destinationCanonical)
        }
        addQueryParameter("headless", headless.toString())
        // LocalDateTime.toString is ISO form, so the value parses back in init.
        oDateTime?.let { addQueryParameter("oDateTime", it.toString()) }
        mode?.let { addQueryParameter("mode", it) }
        exitLabel?.let { addQueryParameter("checkoutExitLabel", it) }
        addQueryParameter("utm_content", utm_content)
        // build() starts from the fixed homepage, not baseUrl, so only these listed parameters
        // reach the result.
        addQueryParameter("utm_medium", utm_medium)
        addQueryParameter("utm_source", utm_source)
        build().toString()
    }
}
