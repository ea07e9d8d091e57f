/*
 * Models ticket timeline rows as a sealed set of four cell kinds. Every cell carries a
 * TimelineDrawable.Line, and each fills the abstract type with a default string.
 */
package com.zenmero.ui.ticketdetail.presenter

import com.zenmero.ui.common.timeline.TimelineDrawable
import org.threeten.bp.LocalDateTime

sealed class TicketCell {
  /**
   * The defaults are "origin", "detail", "destination" and "transfer", and a caller may override
   * them.
   */
  abstract val type: String

  data class OriginCell(
      override val type: String = "origin",
      val primaryText: String,
      val localTime: LocalDateTime,
      val line: TimelineDrawable.Line,
      val dayChange: Int
  ) : TicketCell()

  /**
   * The icon URL may be null; fallbackIcon is a required TransitIcon.
   */
  data class DetailCell(
      override val type: String = "detail",
      val durationInMinutes: Int,
      val secondaryText: String,
      val isOvernight: Boolean,
      val iconUrl: String?,
      val line: TimelineDrawable.Line,
      val fallbackIcon: TransitIcon
  ) : TicketCell()

  /**
   * Has the same fields as OriginCell, so only the type default tells them apart.
   */
  data class DestinationCell(
      override val type: String = "destination",
      val primaryText: String,
      val localTime: LocalDateTime,
      val line: TimelineDrawable.Line,
      val dayChange: Int
  ) : TicketCell()

  /**
   * The default type is "transfer", not "layover".
   */
  data class LayoverCell(
      override val type: String = "transfer",
      val isSurface: Boolean,
      val isOvernight: Boolean,
      val isLongLayover: Boolean,
      val durationInMinutes: Int,
      val dayChange: Int,
      val line: TimelineDrawable.Line
  ) : TicketCell()
}
