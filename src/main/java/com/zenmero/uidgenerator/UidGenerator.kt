package com.zenmero.uidgenerator

import java.util.Locale
import org.threeten.bp.Clock
import org.threeten.bp.ZoneOffset
import org.threeten.bp.format.DateTimeFormatter

class UidGenerator(
    private val countryCode: String? = null,
    private val isTablet: Boolean = false,
    private val clock: Clock = Clock.systemDefaultZone()
) {

    data class ReferrerDetails(
        val source: String? = null,
        val medium: String? = null,
        val campaign: String? = null
    )

    /**
     * Yields 26 characters (2+3+18+1+1+1) only when countryCode has two characters; Uid.anonymized
     * depends on these offsets.
     */
    fun generate(referrerDetails: ReferrerDetails): Uid {
        // format:
        // - cc: the 2-letter country-code, "ZZ" when unknown
        // - XXX: fixed placeholder
        // - yyyyMMddHHmmssSSSS: UTC timestamp
        // - a: placeholder to replace session-number
        // - r: referred from mweb
        //    - o: any other referrer
        // - t: tablet
        //    - m: mobile
        val builder = StringBuilder(26)
        builder.append(countryCode ?: "ZZ")
        builder.append("XXX")
        builder.append(FORMATTER.format(clock.instant()))
        builder.append("a") // session-number placeholder
        /**
         * Only medium is read.
         */
        builder.append(if (referrerDetails.medium == "mweb") "r" else "o")
        builder.append(if (isTablet) "t" else "m")
        return Uid(builder.toString())
    }

    companion object {
        /**
         * An Instant can only be formatted once a zone is set; UTC keeps uids independent of the
         * device zone.
         */
        private val FORMATTER = DateTimeFormatter.ofPattern("yyyyMMddHHmmssSSSS", Locale.US)
            .withZone(ZoneOffset.UTC)
    }
}
