/*
 * Describes one parcelable flight schedule row that the recycler rendering code can draw. The time
 * and operating-day fields carry Moshi qualifier annotations, so their JSON form is set by the
 * adapters bound to those qualifiers. The layout resource comes from the companion constant.
 */
package com.zenmero.www.zenmero.toucan.model.segment.itinerary

import android.os.Parcelable
import com.zenmero.www.zenmero.R
import com.zenmero.www.zenmero.toucan.model.OperatingDays
import com.zenmero.www.zenmero.toucan.moshi.OperatingDaysBitMask
import com.zenmero.www.zenmero.toucan.moshi.StringLocalTime
import com.zenmero.www.zenmero.util.recycler.render.Renderable
import kotlinx.android.parcel.Parcelize
import org.threeten.bp.LocalTime
import java.util.EnumSet

@Parcelize
data class AirItinerary(
    val operatorIconUrl: String?,
    @StringLocalTime
    val departureTime: LocalTime, //e.g. 10:00
    @StringLocalTime
    val arrivalTime: LocalTime,   //e.g. 12:25
    val durationInMinutes: Int,
    val numberOfStops: Int,
    val dayChange: Int,
    val itineraryIndex: Int,
    @OperatingDaysBitMask
    val operatingDays: EnumSet<OperatingDays>
) : Renderable, Parcelable {

    /**
     * Returns the same constant for every instance, so all air itineraries share one row layout.
     */
    override fun layoutRes(): Int = LAYOUT_RES

    companion object {
        const val LAYOUT_RES = R.layout.segment_flight_schedule_item
    }
}
