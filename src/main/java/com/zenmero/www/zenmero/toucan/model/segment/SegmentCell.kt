/*
 * Models the five kinds of cell a segment view can show. Each is a parcelable data class that
 * reports its own layout through Renderable's layoutRes. The companion's Moshi factory picks the
 * subclass from the JSON "type" string, so a new cell needs both a subclass here and a matching
 * registerSubtype entry. Every cell also keeps that type string as a field of its own.
 */
package com.zenmero.www.zenmero.toucan.model.segment

import android.os.Parcelable
import androidx.annotation.DrawableRes
import com.zenmero.www.zenmero.R
import com.zenmero.www.zenmero.toucan.internal.RuntimeJsonAdapterFactory
import com.zenmero.www.zenmero.toucan.model.Line
import com.zenmero.www.zenmero.toucan.model.LineName
import com.zenmero.www.zenmero.toucan.model.PriceSummary
import com.zenmero.www.zenmero.toucan.moshi.StringIcon
import com.zenmero.www.zenmero.util.recycler.render.Renderable
import com.squareup.moshi.JsonAdapter
import kotlinx.android.parcel.Parcelize

/** Segment cell data, serialized polymorphically by its "type" field */
sealed class SegmentCell : Renderable {

    /**
     * Origin and destination cells carry the same fields; only the layout they report differs, and
     * subText may be null.
     */
    @Parcelize
    data class OriginCell(
      val type: String,
      val line: Line,
      val primaryText: String,
      val subText: String?) : SegmentCell(), Parcelable {
      /**
       * Returns the companion constant, so every instance of one class renders with the same
       * layout.
       */
      override fun layoutRes() = LAYOUT_RES

      companion object { const val LAYOUT_RES = R.layout.segment_cell_origin_view }
    }

    @Parcelize
    data class DestinationCell(
      val type: String,
      val line: Line,
      val primaryText: String,
      val subText: String?) : SegmentCell(), Parcelable {
      override fun layoutRes() = LAYOUT_RES

      companion object { const val LAYOUT_RES = R.layout.segment_cell_destination_view }
    }

    @Parcelize
    data class InterchangeCell(
      val type: String,
      val line: Line,
      val primaryText: String) : SegmentCell(), Parcelable {
      override fun layoutRes() = LAYOUT_RES

      companion object { const val LAYOUT_RES = R.layout.segment_cell_interchange_view }
    }

    @Parcelize
    data class DetailCell(
      val type: String,
      // The index of the segment that is associated with the cell
      val segment: Int,
      val line: Line,
      val vehicleKind: String,
      val durationInMinutes: Int,
      @StringIcon @DrawableRes val icon: Int,
      val stops: List<String>,
      val lineNames: List<LineName>,
      val prices: PriceSummary?,
      val distance: Int?,
      val frequencyPerWeek: Int?) : SegmentCell(), Parcelable {
      override fun layoutRes() = LAYOUT_RES

      companion object { const val LAYOUT_RES = R.layout.segment_cell_detail_view }
    }

    /**
     * Holds only its type and line, with no text fields.
     */
    @Parcelize
    data class TransferCell(
      val type: String,
      val line: Line) : SegmentCell(), Parcelable {
      override fun layoutRes() = LAYOUT_RES

      companion object { const val LAYOUT_RES = R.layout.segment_cell_transfer_view }
    }

    companion object {
      @JvmStatic
      val jsonAdapterFactory: JsonAdapter.Factory = RuntimeJsonAdapterFactory
            .of(SegmentCell::class.java, "type")
            .registerSubtype(OriginCell::class.java, "origin")
            .registerSubtype(DestinationCell::class.java, "destination")
            .registerSubtype(DetailCell::class.java, "detail")
            .registerSubtype(InterchangeCell::class.java, "interchange")
            .registerSubtype(TransferCell::class.java, "transfer")
    }
}
