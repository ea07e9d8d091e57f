/*
 * Lets Parcelize store a LocalDateTime as an ISO_LOCAL_DATE_TIME string and parse it back. Write
 * and create share one formatter, so both sides always agree on the format.
 */
package com.zenmero.www.zenmero.store.history.model

import android.os.Parcel
import kotlinx.parcelize.Parceler
import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter

/**
 * Helper class that knows how to create and serialise a [LocalDateTime]
 */
object LocalDateTimeParceler : Parceler<LocalDateTime> {

    private val formatter = DateTimeFormatter.ISO_LOCAL_DATE_TIME!!

    override fun create(parcel: Parcel): LocalDateTime = LocalDateTime.parse(parcel.readString(), formatter)!!

    override fun LocalDateTime.write(parcel: Parcel, flags: Int) {
        parcel.writeString(format(formatter))
    }
}
