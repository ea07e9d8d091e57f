/*
 * Renders the four kinds of scheduled timeline rows (origin, detail, layover and destination)
 * inside a RecyclerView. A sealed base holder supplies time formatting with a day-change marker,
 * and each subclass looks up its views and resolves its colors once in init, then fills them in
 * update from the matching ScheduledTimelineCell type. Every update passes the row's line to a
 * TimelineDrawable tagged with the row kind. The detail holder keeps the last bound cell so that a
 * tap on the row can offer a ToggleStops event with that cell's hop index to the callbacks' event
 * channel.
 */
package com.zenmero.ui.widget.timeline.scheduled.tronicon.binder

import android.content.res.Resources
import android.graphics.PorterDuff
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.SuperscriptSpan
import android.view.View
import android.view.View.OnClickListener
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.zenmero.ui.common.localization.formatExactDuration
import com.zenmero.ui.common.localization.timeFormatter
import com.zenmero.ui.common.timeline.TimelineDrawable
import com.zenmero.ui.widget.timeline.scheduled.tronicon.presenter.ScheduledTimelineCell.DestinationCell
import com.zenmero.ui.widget.timeline.scheduled.tronicon.presenter.ScheduledTimelineCell.DetailCell
import com.zenmero.ui.widget.timeline.scheduled.tronicon.presenter.ScheduledTimelineCell.LayoverCell
import com.zenmero.ui.widget.timeline.scheduled.tronicon.presenter.ScheduledTimelineCell.OriginCell
import com.zenmero.ui.widget.timeline.scheduled.tronicon.presenter.ScheduledTimelineUiPresenter
import com.zenmero.www.zenmero.R
import com.squareup.picasso.Picasso

import org.threeten.bp.LocalTime

sealed class ScheduledTimelineCellViewHolder(view: View)
  : RecyclerView.ViewHolder(view) {

  /**
   * Formats the time with the context's time formatter and returns the plain string when dayChange
   * is 0; otherwise appends "+N" scaled to 80% and raised as superscript, so 09:15 with dayChange
   * 1 shows "09:15" followed by a small raised "+1".
   */
  internal fun getTimeString(localTime: LocalTime, dayChange: Int): CharSequence {
    val timeFormatter = timeFormatter(itemView.context)
    val timeString = timeFormatter.format(localTime)
    return if (dayChange == 0) {
      timeString
    } else {
      SpannableStringBuilder(timeString).run {
        val superscriptSpan = SuperscriptSpan()
        // Both span starts are taken before the append, so the size and superscript spans cover
        // only the "+N" suffix and not the time.
        val superscriptStart = length
        val scaleSpan = RelativeSizeSpan(0.8f)
        val scaleStart = length
        append("+$dayChange")
        setSpan(scaleSpan, scaleStart, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        setSpan(superscriptSpan, superscriptStart, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        this
      }
    }
  }

  /**
   * Binds the first row of the timeline: place name, optional airport code, time and optional
   * terminal.
   */
  class OriginViewHolder(rootView: View) : ScheduledTimelineCellViewHolder(rootView) {

    private val primaryText: TextView
    private val secondaryText: TextView
    private val timeText: TextView
    private val lineView: ImageView

    /**
     * Resolved once at construction so that update does not look up the color on every bind.
     */
    private val secondaryTextColor: Int

    init {
      primaryText = rootView.requireViewById(R.id.primary_text)
      secondaryText = rootView.requireViewById(R.id.secondary_text)
      timeText = rootView.requireViewById(R.id.time)
      lineView = rootView.requireViewById(R.id.line)
      secondaryTextColor = ContextCompat.getColor(rootView.context, R.color.textDarkSecondary)
    }

    fun update(cell: OriginCell) {
      // With a code, it is appended in parentheses right after primaryText with no separator and
      // drawn in the secondary color; without one, primaryText is used as it is.
      val primaryString = if (cell.airportCode == null) {
        cell.primaryText
      } else {
        SpannableStringBuilder(cell.primaryText).apply {
          val start = length
          val colorSpan = ForegroundColorSpan(secondaryTextColor)
          append("(${cell.airportCode})")
          setSpan(colorSpan, start, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }
      }

      primaryText.setText(primaryString)

      val timeString = getTimeString(cell.localTime, cell.dayChange)
      timeText.text = timeString

      val context = itemView.context
      // The tag string tells TimelineDrawable which kind of row it draws the line for.
      lineView.setImageDrawable(TimelineDrawable(context, cell.line, "origin"))

      // A null terminal clears the text and hides the view, so the row collapses instead of
      // showing a stale terminal from a recycled bind.
      secondaryText.text = cell.terminal?.let { itemView.resources.getString(R.string.terminal_title, it) }
      secondaryText.visibility = if (cell.terminal == null) View.GONE else View.VISIBLE
    }
  }

  /**
   * Binds a travel leg (duration, carrier icon and carrier or flight details) and turns taps on
   * the whole row into stop-toggle events.
   */
  class DetailViewHolder(
    rootView: View,
    private val picasso: Picasso,
    private val callbacks: ScheduledTimelineUiBinder.Callbacks
  ) : ScheduledTimelineCellViewHolder(rootView), OnClickListener {

    /**
     * Set on each update so onClick can read the hop index; it is null until the first bind, so
     * taps before then send nothing.
     */
    private var cell: DetailCell? = null

    private val resources: Resources
    private val primaryText: TextView
    private val secondaryText: TextView
    private val showStopsView: TextView
    private val iconView: ImageView
    private val lineView: ImageView

    private val secondaryTextColor: Int
    private val errorTextColor: Int

    init {
      val colorResId = ContextCompat.getColor(rootView.context, R.color.textDarkSecondary)
      secondaryTextColor = colorResId
      val errorResId = ContextCompat.getColor(rootView.context, R.color.error_red)
      errorTextColor = errorResId
      resources = rootView.resources
      primaryText = rootView.requireViewById(R.id.primary_text)
      secondaryText = rootView.requireViewById(R.id.secondary_text)
      showStopsView = rootView.requireViewById(R.id.show_stops)
      iconView = rootView.requireViewById(R.id.icon)
      lineView = rootView.requireViewById(R.id.line)
      rootView.setOnClickListener(this)
    }

    /**
     * Sends an event only when the bound cell has a hop index.
     */
    override fun onClick(v: View) {
      cell?.hopIndex?.also {
        callbacks.events.offer(ScheduledTimelineUiPresenter.Event.ToggleStops(it))
      }

    }

    fun update(cell: DetailCell) {
      this.cell = cell

      // The fallback is mutated before tinting so the color filter does not change other drawables
      // loaded from the same resource; the non-null assertion throws if the resource cannot be
      // loaded.
      val fallbackIcon = ContextCompat.getDrawable(itemView.context, cell.fallbackIcon)!!
        .mutate().apply { setColorFilter(secondaryTextColor, PorterDuff.Mode.MULTIPLY) }
      // The same tinted fallback appears while the icon loads and if the load fails, and fit with
      // centerInside scales the image to the view's bounds.
      picasso.load(cell.iconUrl)
        .fit()
        .centerInside()
        .placeholder(fallbackIcon)
        .error(fallbackIcon)
        .into(iconView)

      val context = itemView.context
      lineView.setImageDrawable(TimelineDrawable(context, cell.line, "detail"))

      // Starts with the exact duration; overnight legs gain " • " and the overnight label in the
      // error color, with the span covering only the label.
      val primaryTextString =
        SpannableStringBuilder(formatExactDuration(itemView.context, cell.durationInMinutes)).apply {
          if (cell.isOvernight) {
            append(" • ")
            val start = length
            val colorSpan = ForegroundColorSpan(errorTextColor)
            append(resources.getString(R.string.schedule_detail_overnight))
            setSpan(colorSpan, start, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
          }
        }

      primaryText.setText(primaryTextString)

      // Surface details win when they yield any text; otherwise fall back to flight details.
      val secondaryTextString = cell.surfaceDetails?.let { details ->
        (details.direction
          ?.takeIf { it.isNotEmpty() && details.lineName.isNullOrEmpty().not() }
          ?.let { resources.getString(R.string.schedule_detail_secondary_direction, details.lineName!!, it) }
          ?: details.description)
          ?.trim()
          ?.takeIf { it.isNotEmpty() }
          ?.let { "$it • ${details.carrierName}" }
          ?: details.carrierName
      } ?: cell.flightDetails?.let { details ->
        listOfNotNull(details.airlineName, details.flightNumber, details.planeName)
          .joinToString(" • ")
      }
      secondaryText.text = secondaryTextString
      // The stops view is hidden with GONE, so it takes no space on legs without stops.
      showStopsView.visibility = if (cell.hasStops) View.VISIBLE else View.GONE
    }
  }

  /**
   * Binds the gap between two legs: its duration, a surface or flight title, and a warning for
   * long or overnight layovers.
   */
  class LayoverViewHolder(rootView: View) : ScheduledTimelineCellViewHolder(rootView) {

    private val resources = rootView.resources
    private val primaryText: TextView
    private val secondaryText: TextView
    private val lineView: ImageView

    private val errorTextColor: Int

    init {
      errorTextColor = ContextCompat.getColor(rootView.context, R.color.error_red)
      primaryText = rootView.requireViewById(R.id.primary_text)
      secondaryText = rootView.requireViewById(R.id.secondary_text)
      lineView = rootView.requireViewById(R.id.line)
    }

    fun update(cell: LayoverCell) {
      lineView.setImageDrawable(TimelineDrawable(itemView.context, cell.line, "layover"))

      // The title depends only on whether the layover is on the surface or between flights.
      secondaryText.setText(if (cell.isSurface) R.string.schedule_layover_surface_title else R.string.schedule_layover_flight_title)

      val primaryTextString =
        SpannableStringBuilder(formatExactDuration(itemView.context, cell.durationInMinutes)).apply {
          // The suffix appears only for a long or an overnight layover; both flags together pick
          // the combined string, which is why that case is checked first, since otherwise it would
          // never be reached.
          if (cell.isLongLayover || cell.isOvernight) {
            append(" • ")
            val statusTextColor = ForegroundColorSpan(errorTextColor)
            val start = length
            val resId = when {
              cell.isLongLayover && cell.isOvernight -> R.string.schedule_detail_layover_overnight_long
              cell.isLongLayover -> R.string.schedule_detail_layover_long
              else -> R.string.schedule_detail_layover_overnight
            }
            append(resources.getString(resId))
            setSpan(statusTextColor, start, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
          }
        }

      primaryText.setText(primaryTextString)
    }
  }

  /**
   * Binds the last row the same way OriginViewHolder binds the first, drawing its line with the
   * "destination" tag.
   */
  class DestinationViewHolder(rootView: View) : ScheduledTimelineCellViewHolder(rootView) {

    private val primaryText: TextView
    private val secondaryText: TextView
    private val timeText: TextView
    private val lineView: ImageView

    private val secondaryTextColor: Int

    init {
      primaryText = rootView.requireViewById(R.id.primary_text)
      secondaryText = rootView.requireViewById(R.id.secondary_text)
      timeText = rootView.requireViewById(R.id.time)
      lineView = rootView.requireViewById(R.id.line)
      secondaryTextColor = ContextCompat.getColor(rootView.context, R.color.textDarkSecondary)
    }

    fun update(cell: DestinationCell) {
      // Same airport-code suffix as the origin row: appended in parentheses with no separator and
      // drawn in the secondary color.
      val primaryString = if (cell.airportCode == null) {
        cell.primaryText
      } else {
        SpannableStringBuilder(cell.primaryText).apply {
          val start = length
          val colorSpan = ForegroundColorSpan(secondaryTextColor)
          append("(${cell.airportCode})")
          setSpan(colorSpan, start, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }
      }

      primaryText.setText(primaryString)

      val timeString = getTimeString(cell.localTime, cell.dayChange)
      timeText.text = timeString

      val context = itemView.context
      lineView.setImageDrawable(TimelineDrawable(context, cell.line, "destination"))

      // A null terminal clears the text and hides the view, matching the origin row.
      secondaryText.text = cell.terminal?.let { itemView.resources.getString(R.string.terminal_title, it) }
      secondaryText.visibility = if (cell.terminal == null) View.GONE else View.VISIBLE
    }
  }
}
