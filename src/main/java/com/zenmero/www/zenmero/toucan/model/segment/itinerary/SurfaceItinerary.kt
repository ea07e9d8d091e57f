/*
 * Holds one surface itinerary option, which can be passed between Android components as a
 * Parcelable and rendered as a list row. Dates and times arrive as separate fields and are joined
 * lazily into comparable date-times.
 */
package com.zenmero.www.zenmero.toucan.model.segment.itinerary

import android.os.Parcelable
import com.zenmero.www.zenmero.R
import com.zenmero.www.zenmero.toucan.model.LineName
import com.zenmero.www.zenmero.toucan.model.ScheduleTransitIcon
import com.zenmero.www.zenmero.toucan.model.TransitIcon
import com.zenmero.www.zenmero.toucan.moshi.StringLocalDate
import com.zenmero.www.zenmero.toucan.moshi.StringLocalTime
import com.zenmero.www.zenmero.util.recycler.render.Renderable
import kotlinx.android.parcel.Parcelize
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime

@Parcelize
data class SurfaceItinerary(
    val itineraryIndex: Int,
    val fallbackIcon: TransitIcon,
    val operatorIconUrl: String?,
    @StringLocalTime val departureTime: LocalTime,
    @StringLocalTime val arrivalTime: LocalTime,
    @StringLocalDate val departureDate: LocalDate,
    @StringLocalDate val arrivalDate: LocalDate,
    val durationInMinutes: Int,
    val numberOfChanges: Int,
    val dayChange: Int,
    val lineNames: List<LineName>,
    val transitIcons: List<ScheduleTransitIcon>
) : Renderable, Parcelable {
    /**
     * The row layout comes from the shared constant, so every itinerary renders with the same item
     * view.
     */
    override fun layoutRes(): Int = LAYOUT_RES

    /**
     * The date must be joined to the time, because times alone misorder overnight trips: departing
     * at 23:30 and arriving at 01:10 on the next day compares correctly only as date-times.
     */
    val departureDateTime: LocalDateTime by lazy {
        departureDate.atTime(departureTime)
    }

    /**
     * The lazy body properties are outside the primary constructor, so they are neither parceled
     * nor part of equals, and they are rebuilt on first access.
     */
    val arrivalDateTime: LocalDateTime by lazy {
        arrivalDate.atTime(arrivalTime)
    }

    companion object {
        const val LAYOUT_RES = R.layout.segment_surface_itinerary_item
    }
}
