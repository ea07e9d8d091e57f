/*
 * Models the rows of a route view as a sealed family of cells. Each cell is Renderable and returns
 * one fixed layout resource. The shared "type" string names the variant, and the companion factory
 * maps each of the five type strings to its class so Moshi can build the matching cell from JSON.
 * Each class's default type equals the string registered for it in that factory.
 */
package com.zenmero.www.zenmero.toucan.model.route

import androidx.annotation.DrawableRes
import com.zenmero.www.zenmero.R
import com.zenmero.www.zenmero.toucan.internal.RuntimeJsonAdapterFactory
import com.zenmero.www.zenmero.toucan.model.CarrierSummary
import com.zenmero.www.zenmero.toucan.model.Line
import com.zenmero.www.zenmero.toucan.model.LineName
import com.zenmero.www.zenmero.toucan.model.PriceSummary
import com.zenmero.www.zenmero.toucan.moshi.StringIcon
import com.zenmero.www.zenmero.util.recycler.render.Renderable
import com.squareup.moshi.JsonAdapter

/**
 * Being sealed, every subclass is declared here, so a when over RouteCell can cover all five cases
 * without an else branch.
 */
sealed class RouteCell : Renderable {
    /**
     * Each subclass gives this a default equal to its registered label; layoutRes depends only on
     * the class, not on this value.
     */
    abstract val type: String

    data class OriginCell(
        override val type: String = "origin",
        val line: Line,
        val primaryText: String,
        val subText: String?
    ) : RouteCell() {

        companion object {
            const val LAYOUT_RES = R.layout.route_cell_origin_view
        }

        /**
         * Returns the companion constant, so every OriginCell uses the same layout whatever its
         * field values.
         */
        override fun layoutRes(): Int {
            return LAYOUT_RES
        }
    }

    data class DestinationCell(
        override val type: String = "destination",
        val line: Line,
        val primaryText: String,
        val subText: String?
    ) : RouteCell() {

        companion object {
            const val LAYOUT_RES = R.layout.route_cell_destination_view
        }

        override fun layoutRes(): Int {
            return LAYOUT_RES
        }
    }

    /**
     * Holds one leg of the route; prices, distance and frequencyPerWeek are nullable, and stops,
     * lineNames and carrier can be empty lists.
     */
    data class DetailCell(
        override val type: String = "detail",
        val segment: Int,
        val line: Line,
        val vehicleKind: String,
        val durationInMinutes: Int,
        @StringIcon
        @DrawableRes val icon: Int,
        val stops: List<String>,
        val lineNames: List<LineName>,
        val prices: PriceSummary?,
        val distance: Int?,
        val frequencyPerWeek: Int?,
        val carrier: List<CarrierSummary>
    ) : RouteCell() {

        companion object {
            const val LAYOUT_RES = R.layout.route_cell_detail_view
        }

        override fun layoutRes(): Int {
            return LAYOUT_RES
        }
    }

    data class InterchangeCell(
        override val type: String = "interchange",
        val line: Line,
        val primaryText: String
    ) : RouteCell() {

        companion object {
            const val LAYOUT_RES = R.layout.route_cell_interchange_view
        }

        override fun layoutRes(): Int {
            return LAYOUT_RES
        }
    }

    data class TransferCell(
        override val type: String = "transfer",
        val line: Line
    ) : RouteCell() {

        companion object {
            const val LAYOUT_RES = R.layout.route_cell_transfer_view
        }

        override fun layoutRes(): Int {
            return LAYOUT_RES
        }
    }

    /**
     * The labels here must match the type defaults above. For example, JSON whose "type" is
     * "transfer" maps to TransferCell, which needs only line.
     */
    companion object {
        // Picks the concrete cell class from the JSON "type" field.
        @JvmStatic
        val jsonAdapterFactory: JsonAdapter.Factory =
            RuntimeJsonAdapterFactory.of(RouteCell::class.java, "type")
                .registerSubtype(OriginCell::class.java, "origin")
                .registerSubtype(DestinationCell::class.java, "destination")
                .registerSubtype(DetailCell::class.java, "detail")
                .registerSubtype(InterchangeCell::class.java, "interchange")
                .registerSubtype(TransferCell::class.java, "transfer")
    }
}
