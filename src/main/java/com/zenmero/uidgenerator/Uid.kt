package com.zenmero.uidgenerator

import kotlin.jvm.JvmInline

data class Uid(val value: String) {

    val anonymized: String
        get() {
            // substitute the country code with "ZZ" if it's not one of the top countries
            val countryCode = value.take(2)
            val v1 = if (!TOP_COUNTRY_CODES.contains(countryCode)) {
                value.replaceRange(0..1, "ZZ")
            } else {
                value
            }

            // substitute the time of day and the fraction of the timestamp with "0000000000"
            return v1.replaceRange(13..22, "0000000000")
        }

    companion object {
        private val TOP_COUNTRY_CODES = listOf(
            "AE", "AR", "AT", "AU", "BE", "BR", "CA", "CH", "DE", "ES", "FR", "GB",
            "HK", "ID", "IE", "IN", "IT", "JP", "MX", "MY", "NL", "PH", "PL", "RU",
            "SG", "TH", "UA", "US"
        )
    }
}
