/*
 * Fills the four kinds of ticket timeline rows: origin and destination stops with a localized
 * time, a travel detail with duration and icon, and a layover with duration and warnings. Each
 * holder looks up its views once at construction with requireViewById, which throws if the layout
 * lacks an id. Each updateCell then rewrites every view it manages, so a recycled row keeps
 * nothing from the cell it showed before. All four draw the vertical line from a TimelineDrawable
 * built from the cell's line and type. The error-red warning color is resolved once per holder.
 */
package com.zenmero.ui.ticketdetail.binder

import android.graphics.PorterDuff
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.SuperscriptSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView

import com.zenmero.ui.common.localization.formatExactDuration
import com.zenmero.ui.common.span.Truss
import com.zenmero.ui.common.timeline.TimelineDrawable
import com.zenmero.ui.ticketdetail.presenter.TicketCell
import com.zenmero.www.zenmero.R

import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.FormatStyle

internal sealed class TimelineCellViewHolder(view: View) : RecyclerView.ViewHolder(view) {
  internal class OriginViewHolder(rootView: View) : TimelineCellViewHolder(rootView) {
    private val titleView: TextView = ViewCompat.requireViewById(rootView, R.id.primary_text)
    private val timeView: TextView = ViewCompat.requireViewById(rootView, R.id.time)
    private val line: ImageView = ViewCompat.requireViewById(rootView, R.id.line)

    fun updateCell(cell: TicketCell.OriginCell) {
      titleView.text = cell.primaryText
      // SHORT localized style gives something like "14:05" or "2:05 PM", depending on the device
      // locale.
      val time = DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT).format(cell.localTime)

      // A nonzero dayChange is appended after the time as smaller superscript text: 1 gives "+1",
      // and -1 gives "-1" because toString already includes the minus sign; 0 shows the plain
      // time.
      timeView.text = if (cell.dayChange == 0) time else Truss().apply {
        append(time)
        pushSpan(SuperscriptSpan())
        pushSpan(RelativeSizeSpan(0.8f))
        append(if (cell.dayChange > 0) "+" + cell.dayChange else cell.dayChange.toString())
      }.build()

      // A new drawable is created on each bind, so the line always reflects the current cell's
      // line and type.
      line.setImageDrawable(TimelineDrawable(itemView.context, cell.line, cell.type))
    }
  }

  internal class DestinationViewHolder(rootView: View) : TimelineCellViewHolder(rootView) {
    private val titleView: TextView = ViewCompat.requireViewById(rootView, R.id.primary_text)
    private val timeView: TextView = ViewCompat.requireViewById(rootView, R.id.time)
    private val line: ImageView = ViewCompat.requireViewById(rootView, R.id.line)

    /**
     * Same time and day-offset rendering as OriginViewHolder, applied to the destination cell.
     */
    fun updateCell(cell: TicketCell.DestinationCell) {
      titleView.text = cell.primaryText
      val time = DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT).format(cell.localTime)

      timeView.text = if (cell.dayChange == 0) time else Truss().apply {
        append(time)
        pushSpan(SuperscriptSpan())
        pushSpan(RelativeSizeSpan(0.8f))
        append(if (cell.dayChange > 0) "+" + cell.dayChange else cell.dayChange.toString())
      }.build()

      line.setImageDrawable(TimelineDrawable(itemView.context, cell.line, cell.type))
    }
  }

  internal class DetailViewHolder(rootView: View) : TimelineCellViewHolder(rootView) {
    private val resources = rootView.resources
    private val lightGrey = ContextCompat.getColor(rootView.context, R.color.timeline_icon_grey)
    private val iconView: ImageView = ViewCompat.requireViewById(rootView, R.id.icon)
    private val primaryText: TextView = ViewCompat.requireViewById(rootView, R.id.primary_text)
    private val secondaryText: TextView = ViewCompat.requireViewById(rootView, R.id.secondary_text)
    private val line: ImageView = ViewCompat.requireViewById(rootView, R.id.line)
    private val errorRed: Int = ContextCompat.getColor(rootView.context, R.color.error_red)

    fun updateCell(cell: TicketCell.DetailCell) {
      val formattedDuration =
        formatExactDuration(itemView.context, cell.durationInMinutes)
      // For an overnight cell the text becomes duration, bullet separator and overnight label.
      // start is taken after the separator, so only the label is colored red.
      primaryText.text = SpannableStringBuilder(formattedDuration).apply {
        if (cell.isOvernight) {
          append(" \u2022 ")
          val start = length
          append(resources.getString(R.string.tickets_detail_detail_overnight))
          setSpan(
            ForegroundColorSpan(errorRed), start, length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
          )
        }
      }

      secondaryText.text = cell.secondaryText

      iconView.setImageDrawable(
        ContextCompat.getDrawable(itemView.context, cell.fallbackIcon.icon)
      )
      // MULTIPLY tints the fallback icon with the grey color, and the filter is set again on every
      // bind.
      iconView.setColorFilter(lightGrey, PorterDuff.Mode.MULTIPLY)

      line.setImageDrawable(TimelineDrawable(itemView.context, cell.line, cell.type))
    }
  }

  internal class LayoverViewHolder(rootView: View) : TimelineCellViewHolder(rootView) {
    private val resources = rootView.resources
    private val line: ImageView = ViewCompat.requireViewById(rootView, R.id.line)
    private val primary: TextView = ViewCompat.requireViewById(rootView, R.id.primary_text)
    private val subtitle: TextView = ViewCompat.requireViewById(rootView, R.id.subtitle)
    private val errorRed: Int = ContextCompat.getColor(rootView.context, R.color.error_red)

    fun updateCell(cell: TicketCell.LayoverCell) {
      val formattedDuration =
        formatExactDuration(itemView.context, cell.durationInMinutes)
      line.setImageDrawable(TimelineDrawable(itemView.context, cell.line, cell.type))

      // The subtitle names a surface or flight layover from isSurface alone, independent of the
      // warning flags below.
      if (cell.isSurface) {
        subtitle.setText(R.string.tickets_detail_layover_surface_title)
      } else {
        subtitle.setText(R.string.tickets_detail_layover_flight_title)
      }

      primary.text = Truss().apply {
        append(formattedDuration)

        // The combined check must come first; otherwise a layover that is both long and overnight
        // would match the long-only branch. At most one warning label is appended, and none when
        // neither flag is set.
        if (cell.isLongLayover && cell.isOvernight) {
          append(" \u2022 ")
          pushSpan(ForegroundColorSpan(errorRed))
          append(resources.getString(R.string.tickets_detail_layover_overnight_long))
        } else if (cell.isLongLayover) {
          append(" \u2022 ")
          pushSpan(ForegroundColorSpan(errorRed))
          append(resources.getString(R.string.tickets_detail_layover_long))
        } else if (cell.isOvernight) {
          append(" \u2022 ")
          pushSpan(ForegroundColorSpan(errorRed))
          append(resources.getString(R.string.tickets_detail_layover_overnight))
        }
      }.build()
    }
  }
}
