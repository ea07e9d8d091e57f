/*
 * Builds a hotel-search URL from a base URI by piling query parameters onto one shared
 * Uri.Builder. The constructor seeds the aid parameter, and each setter appends its own parameters
 * and returns this so calls chain. asUrl renders whatever has been added so far.
 */
package com.zenmero.ui.common.intent

import android.net.Uri
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.DateTimeFormatterBuilder

class Hotels(baseUrl: Uri) {
    private val yearMonthFormatter: DateTimeFormatter = DateTimeFormatterBuilder()
        .appendPattern("yyyy-M")
        .toFormatter()

    private val urlBuilder = baseUrl.buildUpon()
        .appendQueryParameter("aid", "YOUR_AFFILIATE_ID")

    fun asUrl(): String {
        return urlBuilder.build().toString()
    }

    /**
     * Splits the date into a year-month value without zero padding and a separate day, so the
     * fifth of March gives a month part of 3 and checkin_monthday 5. Calling it again appends a
     * second pair rather than replacing the first.
     */
    fun checkin(checkinDate: LocalDate): Hotels {
        val checkinYearMonth = checkinDate.format(yearMonthFormatter)
        val checkinDay = checkinDate.dayOfMonth.toString()
        urlBuilder.appendQueryParameter("checkin_year_month", checkinYearMonth)
        urlBuilder.appendQueryParameter("checkin_monthday", checkinDay)
        return this
    }

    fun checkout(checkoutDate: LocalDate): Hotels {
        val checkoutYearMonth = checkoutDate.format(yearMonthFormatter)
        val checkoutDay = checkoutDate.dayOfMonth.toString()
        urlBuilder.appendQueryParameter("checkout_year_month", checkoutYearMonth)
        urlBuilder.appendQueryParameter("checkout_monthday", checkoutDay)
        return this
    }

    fun currencyCode(currencyCode: String): Hotels {
        urlBuilder.appendQueryParameter("selected_currency", currencyCode)
        return this
    }

    fun destination(destinationId: String): Hotels {
        urlBuilder.appendQueryParameter("city", destinationId)
        return this
    }

    fun exitLabel(label: String): Hotels {
        urlBuilder.appendQueryParameter("label", label)
        return this
    }

    fun languageCode(languageCode: String): Hotels {
        urlBuilder.appendQueryParameter("lang", languageCode)
        return this
    }
}
