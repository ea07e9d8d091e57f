/*
 * Models the cells of a ticket schedule as parcelable data classes, each returning its own layout
 * resource so a renderer can inflate the right view. Every subclass carries a type label. The
 * companion registers those labels with a JSON adapter factory that reads the "type" field to
 * choose the subclass to decode into.
 */
package com.zenmero.www.zenmero.toucan.model.ticket

import android.os.Parcelable
import com.zenmero.www.zenmero.R
import com.zenmero.www.zenmero.toucan.internal.RuntimeJsonAdapterFactory
import com.zenmero.www.zenmero.toucan.model.Line
import com.zenmero.www.zenmero.toucan.model.TransitIcon
import com.zenmero.www.zenmero.toucan.moshi.StringLocalDateTime
import com.zenmero.www.zenmero.util.recycler.render.Renderable
import com.squareup.moshi.JsonAdapter
import kotlinx.android.parcel.Parcelize
import org.threeten.bp.LocalDateTime

sealed class TicketCell :
	Renderable,
	Parcelable {

	/**
	 * Each subclass defaults this to the label it is registered under in the companion factory.
	 * Keep the two equal, or a cell's tag will not map back to its own subclass.
	 */
	abstract val type: String

	@Parcelize
	data class OriginCell(
		override val type: String = "origin",
		val primaryText: String,
		@StringLocalDateTime
		val localTime: LocalDateTime,
		val line: Line,
		val dayChange: Int
	) : TicketCell() {

		companion object {
			@JvmField
			val LAYOUT_RES: Int = R.layout.schedule_cell_origin_view
		}

		override fun layoutRes(): Int = LAYOUT_RES
	}

	@Parcelize
	data class DetailCell(
		override val type: String = "detail",
		val durationInMinutes: Int,
		val secondaryText: String,
		val isOvernight: Boolean,
		val iconUrl: String?,
		val line: Line,
		val fallbackIcon: TransitIcon
	) : TicketCell() {

		companion object {
			@JvmField
			val LAYOUT_RES: Int = R.layout.schedule_cell_detail_view
		}

		override fun layoutRes(): Int = LAYOUT_RES
	}

	@Parcelize
	data class DestinationCell(
		override val type: String = "destination",
		val primaryText: String,
		@StringLocalDateTime
		val localTime: LocalDateTime,
		val line: Line,
		val dayChange: Int
	) : TicketCell() {

		companion object {
			@JvmField
			val LAYOUT_RES: Int = R.layout.schedule_cell_destination_view
		}

		override fun layoutRes(): Int = LAYOUT_RES
	}

	@Parcelize
	data class LayoverCell(
		override val type: String = "transfer",
		val isSurface: Boolean,
		val isOvernight: Boolean,
		val isLongLayover: Boolean,
		val durationInMinutes: Int,
		val line: Line
	) : TicketCell() {

		companion object {
			@JvmField
			val LAYOUT_RES: Int = R.layout.schedule_cell_layover_view
		}

		override fun layoutRes(): Int = LAYOUT_RES
	}

	companion object {

		/**
		 * The factory keys on the "type" field and maps four labels to the four subclasses. A new
		 * cell class needs a registerSubtype entry here with the same label as its type default.
		 */
		@JvmStatic
		val jsonAdapterFactory: JsonAdapter.Factory = RuntimeJsonAdapterFactory.of(
			TicketCell::class.java,
			"type"
		)
			.registerSubtype(
				OriginCell::class.java,
				"origin"
			)
			.registerSubtype(
				DestinationCell::class.java,
				"destination"
			)
			.registerSubtype(
				DetailCell::class.java,
				"detail"
			)
			.registerSubtype(
				LayoverCell::class.java,
				"transfer"
			)
	}
}
