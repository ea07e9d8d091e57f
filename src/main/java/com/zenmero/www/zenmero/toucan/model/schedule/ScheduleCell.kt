/*
 * Models the rows of a schedule view as one sealed family that can be built from JSON, passed in a
 * Parcel and rendered. Moshi picks the concrete subclass from the JSON field named type, using the
 * labels registered in the companion's adapter factory. Each subclass then hands the recycler its
 * own layout through layoutRes. The origin and destination cells carry the same fields and differ
 * only in their label and layout.
 */
package com.zenmero.www.zenmero.toucan.model.schedule

import android.os.Parcelable
import com.zenmero.www.zenmero.R
import com.zenmero.www.zenmero.toucan.internal.RuntimeJsonAdapterFactory
import com.zenmero.www.zenmero.toucan.model.Line
import com.zenmero.www.zenmero.toucan.model.TransitIcon
import com.zenmero.www.zenmero.toucan.moshi.StringLocalTime
import com.zenmero.www.zenmero.util.recycler.render.Renderable
import com.squareup.moshi.JsonAdapter
import kotlin.jvm.JvmStatic
import kotlinx.android.parcel.Parcelize
import org.threeten.bp.LocalTime

sealed class ScheduleCell : Renderable, Parcelable {
    /**
     * Each subclass defaults this to the same label it is registered under below, so a cell built
     * in code serializes with a label the factory can read back.
     */
    abstract val type: String

    companion object {
        /**
         * Add this factory to the Moshi builder before parsing ScheduleCell. The JvmStatic
         * annotation exposes it to Java as a static getter. LayoverCell's label is "transfer", not
         * "layover", so its type default must stay in step with that string.
         */
        @JvmStatic
        val jsonAdapterFactory: JsonAdapter.Factory = RuntimeJsonAdapterFactory
                .of(ScheduleCell::class.java, "type")
                .registerSubtype(OriginCell::class.java, "origin")
                .registerSubtype(DestinationCell::class.java, "destination")
                .registerSubtype(DetailCell::class.java, "detail")
                .registerSubtype(LayoverCell::class.java, "transfer")
    }

    @Parcelize
    data class OriginCell(override val type: String = "origin",
                          val primaryText: String,
                          val airportCode: String?,
                          val terminal: String?,
                          @StringLocalTime val localTime: LocalTime,
                          val line: Line,
                          val dayChange: Int) : ScheduleCell() {
        override fun layoutRes(): Int = LAYOUT_RES

        companion object {
            const val LAYOUT_RES = R.layout.schedule_cell_origin_view
        }
    }

    @Parcelize
    data class DestinationCell(override val type: String = "destination",
                               val primaryText: String,
                               val airportCode: String?,
                               val terminal: String?,
                               @StringLocalTime val localTime: LocalTime,
                               val line: Line,
                               val dayChange: Int) : ScheduleCell() {
        override fun layoutRes(): Int = LAYOUT_RES

        companion object {
            /**
             * Keeping this a compile-time constant lets other code compare a row's layout with
             * this value without an instance.
             */
            const val LAYOUT_RES = R.layout.schedule_cell_destination_view
        }
    }

    @Parcelize
    data class LayoverCell(override val type: String = "transfer",
                           val isSurface: Boolean,
                           val place: String,
                           val isOvernight: Boolean,
                           val isLongLayover: Boolean,
                           val durationInMinutes: Int,
                           val line: Line) : ScheduleCell() {
        override fun layoutRes(): Int = LAYOUT_RES

        companion object {
            const val LAYOUT_RES = R.layout.schedule_cell_layover_view
        }
    }

    @Parcelize
    data class DetailCell(override val type: String = "detail",
                          val hopIndex: Int,
                          val durationInMinutes: Int,
                          val secondaryText: String?,
                          val isOvernight: Boolean,
                          val stops: List<String>?,
                          val iconUrl: String?,
                          val line: Line,
                          val fallbackIcon: TransitIcon,
                          val surfaceLineDetails: SurfaceLineDetails?
    ) : ScheduleCell() {
        override fun layoutRes(): Int = LAYOUT_RES

        /**
         * Nested classes inside a parcelized cell must themselves be Parcelable, or the cell
         * cannot be written to a Parcel.
         */
        @Parcelize
        data class SurfaceLineDetails(
                val carrierName: String,
                val description: String?,
                val direction: String?,
                val lineName: String?) : Parcelable

        companion object {
            const val LAYOUT_RES = R.layout.schedule_cell_detail_view
        }
    }
}
