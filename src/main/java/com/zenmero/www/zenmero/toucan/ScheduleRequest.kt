/*
 * Parcelable request for a schedule between an origin and a destination, identified by the text
 * "origin -> destination", with an optional date-time annotated @StringLocalDateTime.
 */
package com.zenmero.www.zenmero.toucan

import android.os.Parcelable
import com.zenmero.www.zenmero.toucan.moshi.StringLocalDateTime
import kotlinx.android.parcel.Parcelize
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.temporal.ChronoUnit

@Parcelize
data class ScheduleRequest(
	val origin: String,
	val destination: String,
	val kind: Kind,
	val segmentIndex: Int,
	val data: String?,
	@StringLocalDateTime val dateTime: LocalDateTime?) : Parcelable {

	val identifier: String
		get() = "$origin -> $destination"

	val date: LocalDate?
		get() = dateTime?.toLocalDate()

	/**
	 * Drops seconds and smaller units, so 10:15:42 becomes 10:15.
	 */
	fun withLocalDateTime(localDateTime: LocalDateTime) =
		copy(dateTime = localDateTime.truncatedTo(ChronoUnit.MINUTES))

	enum class Kind { SURFACE, AIR }

	companion object {
		/**
		 * Fixed value with segment index -1 and null data and date-time.
		 */
		@JvmField
		val EMPTY = ScheduleRequest("EMPTY", "EMPTY", Kind.SURFACE, -1, null, null)
	}
}
