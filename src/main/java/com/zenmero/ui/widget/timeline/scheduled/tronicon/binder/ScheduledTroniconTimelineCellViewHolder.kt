/*
 * Fills RecyclerView rows of a scheduled route timeline, with one nested holder for each kind of
 * ScheduledTimelineCell. Each holder finds its views once in its constructor, and its update
 * method writes one cell's text, times and vehicle kind into them. The shared base class provides
 * getTimeString, which formats a clock time and adds a smaller superscript day offset. Only
 * DetailViewHolder keeps the bound cell, so a tap on its row can send a ToggleStops event for that
 * cell's hopIndex to the callbacks' events. Fields hold view references, not data, so update must
 * run on every bind, including when a recycled holder is rebound.
 */
package com.zenmero.ui.widget.timeline.scheduled.tronicon.binder

import android.content.res.Resources
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.SuperscriptSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.zenmero.ui.common.localization.formatExactDuration
import com.zenmero.ui.common.localization.timeFormatter
import com.zenmero.ui.widget.timeline.scheduled.tronicon.presenter.ScheduledTimelineCell
import com.zenmero.ui.widget.timeline.scheduled.tronicon.presenter.ScheduledTimelineUiPresenter
import com.zenmero.ui.widget.tronicon.timeline.TroniconTimelineDestinationView
import com.zenmero.ui.widget.tronicon.timeline.TroniconTimelineDetailView
import com.zenmero.ui.widget.tronicon.timeline.TroniconTimelineOriginView
import com.zenmero.ui.widget.tronicon.timeline.TroniconTimelineStopView
import com.zenmero.ui.widget.tronicon.timeline.TroniconTimelineTransferView
import com.zenmero.www.zenmero.R
import com.squareup.picasso.Picasso
import org.threeten.bp.LocalTime

/**
 * Sealed base for the row holders; each subclass has its own update for one cell subtype, and all
 * of them can call getTimeString.
 */
internal sealed class ScheduledTroniconTimelineCellViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    /**
     * Formats localTime with the context's timeFormatter. A zero dayOffset returns that plain
     * string; any other value returns a builder with "+" and the offset appended, e.g. "10:30"
     * with offset 1 gives "10:30+1".
     */
    internal fun getTimeString(localTime: LocalTime, dayOffset: Int): CharSequence {
        val context = itemView.context
        val timeString = timeFormatter(context).format(localTime)
        val dayOffsetText =
            if (dayOffset == 0) null else "+" + dayOffset
        if (dayOffsetText != null) {
            // Day change is shown as a smaller superscript suffix, e.g. "10:30+1"
            val spannable = SpannableStringBuilder(timeString)
            val superscriptSpan = SuperscriptSpan()
            // Both span starts are taken before the append, so the size span and the superscript
            // span cover only the suffix: for "10:30" the spans run from 5 to 7 over "+1".
            val startSpan = spannable.length

            val relativeSizeSpan = RelativeSizeSpan(0.8f)
            val sizeSpanStart = spannable.length
            spannable.append(dayOffsetText)

            // Shrinking to 80% and raising the suffix keeps the day offset visually secondary to
            // the time itself.
            spannable.setSpan(relativeSizeSpan, sizeSpanStart, spannable.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            spannable.setSpan(superscriptSpan, startSpan, spannable.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            return spannable
        }
        return timeString
    }


    /**
     * Binds an OriginCell into the time, name, optional terminal and the origin-style line view.
     */
    internal class OriginViewHolder(rootView: View) : ScheduledTroniconTimelineCellViewHolder(rootView) {
        /**
         * requireViewById throws if the inflated layout lacks this id, so building the holder
         * fails early rather than at bind time.
         */
        private val primaryText: TextView = rootView.requireViewById(R.id.primary_text)
        private val secondaryText: TextView = rootView.requireViewById(R.id.secondary_text)
        private val timeText: TextView = rootView.requireViewById(R.id.time)
        private val lineView: TroniconTimelineOriginView = rootView.requireViewById(R.id.line)

        /**
         * Resolved once per holder and reused by every bind to colour the airport code.
         */
        private val secondaryTextColor: Int = ContextCompat.getColor(rootView.context, R.color.textDarkSecondary)

        fun update(cell: ScheduledTimelineCell.OriginCell) {
            var primaryText: CharSequence = cell.primaryText
            val airportCode = cell.airportCode
            // The code is appended in parentheses with no space added and only that suffix is
            // coloured, e.g. "City" with code "ABC" becomes "City(ABC)", where "(ABC)" is in the
            // secondary colour.
            if (airportCode != null) {
                val spannable = SpannableStringBuilder(primaryText)
                val colorSpan = ForegroundColorSpan(secondaryTextColor)
                val startSpan = spannable.length
                val str = "(" + airportCode + ")"
                spannable.append(str)
                spannable.setSpan(colorSpan, startSpan, spannable.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                primaryText = spannable
            }

            this.primaryText.text = primaryText
            timeText.text = getTimeString(cell.localTime, cell.dayChange)
            lineView.vehicleKind = cell.vehicleKind

            // Text and visibility are both set on every bind, so a recycled row never keeps a
            // previous cell's terminal; a null terminal clears the text and hides the view.
            secondaryText.text = cell.terminal?.let {
                itemView.resources.getString(R.string.terminal_title, it)
            }
            secondaryText.isVisible = cell.terminal != null
        }
    }

    /**
     * Binds a DestinationCell the same way as the origin holder, and also tells the line view
     * whether this row ends the timeline.
     */
    internal class DestinationViewHolder(rootView: View) : ScheduledTroniconTimelineCellViewHolder(rootView) {
        private val primaryText: TextView = rootView.requireViewById(R.id.primary_text)
        private val secondaryText: TextView = rootView.requireViewById(R.id.secondary_text)
        private val timeText: TextView = rootView.requireViewById(R.id.time)
        private val lineView: TroniconTimelineDestinationView = rootView.requireViewById(R.id.line)

        private val secondaryTextColor: Int = ContextCompat.getColor(rootView.context, R.color.textDarkSecondary)

        fun update(cell: ScheduledTimelineCell.DestinationCell) {
            var primaryText: CharSequence = cell.primaryText
            val airportCode = cell.airportCode
            if (airportCode != null) {
                val spannable = SpannableStringBuilder(primaryText)
                val colorSpan = ForegroundColorSpan(secondaryTextColor)
                val startSpan = spannable.length
                val str = "(" + airportCode + ")"
                spannable.append(str)
                spannable.setSpan(colorSpan, startSpan, spannable.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                primaryText = spannable
            }

            this.primaryText.text = primaryText
            timeText.text = getTimeString(cell.localTime, cell.dayChange)
            lineView.vehicleKind = cell.vehicleKind
            // Passed on every bind because a recycled holder may have ended the timeline for an
            // earlier cell.
            lineView.isEndOfTimeline = cell.isEndOfTimeline

            secondaryText.text = cell.terminal?.let {
                itemView.resources.getString(R.string.terminal_title, it)
            }
            secondaryText.isVisible = cell.terminal != null
        }
    }

    /**
     * Binds a DetailCell that describes one leg: its duration, an overnight warning, carrier or
     * flight details, and whether stops can be shown.
     */
    internal class DetailViewHolder(
        rootView: View,
        picasso: Picasso,
        private val callbacks: ScheduledTimelineUiBinder.Callbacks
    ) : ScheduledTroniconTimelineCellViewHolder(rootView), View.OnClickListener {
        /**
         * Reads the cell stored by the last update; before the first bind it is null and a tap
         * does nothing.
         */
        override fun onClick(v: View?) {
            cell?.let {
                val hopIndex = it.hopIndex
                val toggleStops = ScheduledTimelineUiPresenter.Event.ToggleStops(hopIndex)
                callbacks.events.offer(toggleStops)
            }
        }

        private val resources: Resources = rootView.resources
        private val primaryText: TextView = rootView.requireViewById(R.id.primary_text)
        private val secondaryText: TextView = rootView.requireViewById(R.id.secondary_text)
        private val showStopsView: TextView = rootView.requireViewById(R.id.show_stops)
        private val lineView: TroniconTimelineDetailView = rootView.requireViewById(R.id.line)
        /**
         * Written by update and read by onClick, so a tap always refers to the cell currently
         * bound to this row.
         */
        private var cell: ScheduledTimelineCell.DetailCell? = null

        private val secondaryTextColor: Int = ContextCompat.getColor(rootView.context, R.color.textDarkSecondary)
        private val errorTextColor: Int = ContextCompat.getColor(rootView.context, R.color.error_red)

        init {
            // The listener is registered once per holder; rebinding only swaps the cell it reads.
            rootView.setOnClickListener(this)
        }

        fun update(cell: ScheduledTimelineCell.DetailCell) {
            this.cell = cell
            lineView.vehicleKind = cell.vehicleKind

            // Starts from the formatted duration. For an overnight leg it appends an uncoloured "
            // • " and then the overnight label in the error colour, because startSpan is taken
            // after the separator.
            val primaryText = formatExactDuration(itemView.context, cell.durationInMinutes)
            this.primaryText.text = primaryText.run {
                SpannableStringBuilder(this).also { spannable ->
                    if (cell.isOvernight) {
                        spannable.append(" \u2022 ")
                        val colorSpan = ForegroundColorSpan(errorTextColor)
                        val startSpan = spannable.length
                        val str = resources.getString(R.string.schedule_detail_overnight)
                        spannable.append(str)
                        spannable.setSpan(colorSpan, startSpan, spannable.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    }
                }
            }

            // Surface details win over flight details; if both are null the secondary text is
            // cleared.
            val secondaryText = cell.surfaceDetails?.let { surfaceDetails ->
                val direction = surfaceDetails.direction
                val lineName = surfaceDetails.lineName
                val line = when {
                    // Uses the formatted line-and-direction string only when both parts are
                    // non-empty; otherwise it falls back to the free-form description, which may
                    // be null.
                    direction.isNullOrEmpty() || lineName.isNullOrEmpty() -> surfaceDetails.description
                    else -> resources.getString(
                        R.string.schedule_detail_secondary_direction,
                        lineName,
                        direction
                    )
                }

                // A null line yields carrierName alone. A blank line trims to empty and also falls
                // back to carrierName. Otherwise the result is "line • carrier".
                if (line == null) {
                    surfaceDetails.carrierName
                } else {
                    line.trim().let {
                        if (it.isEmpty()) null else it
                    }?.let {
                        "$it \u2022 ${surfaceDetails.carrierName}"
                    } ?: surfaceDetails.carrierName
                }
            } ?: cell.flightDetails?.run {
                val airline = airlineName
                val planeName = planeName

                // Skips null parts and joins the rest, e.g. airline null, flight "XY 12", plane
                // "A" gives "XY 12 • A"; if all three are null the text is empty rather than null.
                listOfNotNull(
                    airline,
                    flightNumber,
                    planeName
                ).joinToString(separator = " \u2022 ")
            }

            this.secondaryText.text = secondaryText

            // Set on every bind so a recycled row does not keep a previous leg's stops link.
            showStopsView.isVisible = cell.hasStops
        }
    }

    /**
     * Binds a LayoverCell: a title that depends on the transfer type, and a duration with at most
     * one warning label.
     */
    internal class LayoverViewHolder(rootView: View) : ScheduledTroniconTimelineCellViewHolder(rootView) {
        private val errorTextColor: Int = ContextCompat.getColor(rootView.context, R.color.error_red)

        private val resources: Resources = rootView.resources
        private val primaryText: TextView = rootView.requireViewById(R.id.primary_text)
        private val secondaryText: TextView = rootView.requireViewById(R.id.secondary_text)
        private val lineView: TroniconTimelineTransferView = rootView.requireViewById(R.id.line)

        fun update(cell: ScheduledTimelineCell.LayoverCell) {
            // The title resource is chosen by isSurface, so surface and flight transfers read
            // differently.
            secondaryText.setText(
                if (cell.isSurface) R.string.schedule_layover_surface_title else R.string.schedule_layover_flight_title
            )

            // The branches are checked in order, so a layover that is both long and overnight gets
            // only the combined label, never two. Each label follows an uncoloured " • " and is
            // coloured with the error colour.
            val primaryText = formatExactDuration(itemView.context, cell.durationInMinutes)
            this.primaryText.text = primaryText.run {
                SpannableStringBuilder(this).also { spannable ->
                    if (cell.isLongLayover && cell.isOvernight) {
                        spannable.append(" \u2022 ")
                        val colorSpan = ForegroundColorSpan(errorTextColor)
                        val startSpan = spannable.length
                        val str = resources.getString(R.string.schedule_detail_layover_overnight_long)
                        spannable.append(str)
                        spannable.setSpan(colorSpan, startSpan, spannable.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    } else if (cell.isLongLayover) {
                        spannable.append(" \u2022 ")
                        val colorSpan = ForegroundColorSpan(errorTextColor)
                        val startSpan = spannable.length
                        val str = resources.getString(R.string.schedule_detail_layover_long)
                        spannable.append(str)
                        spannable.setSpan(colorSpan, startSpan, spannable.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    } else if (cell.isOvernight) {
                        spannable.append(" \u2022 ")
                        val errorTextColor = errorTextColor
                        val colorSpan = ForegroundColorSpan(errorTextColor)
                        val startSpan = spannable.length
                        val str = resources.getString(R.string.schedule_detail_layover_overnight)
                        spannable.append(str)
                        spannable.setSpan(colorSpan, startSpan, spannable.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    }
                }
            }
        }
    }

    /**
     * Binds a StopCell, showing the stop name beside a stop-style line segment.
     */
    internal class StopViewHolder(rootView: View) : ScheduledTroniconTimelineCellViewHolder(rootView) {
        private val resources: Resources = rootView.resources
        private val primaryText: TextView = rootView.requireViewById(R.id.primary_text)
        private val lineView: TroniconTimelineStopView = rootView.requireViewById(R.id.line)

        fun update(cell: ScheduledTimelineCell.StopCell) {
            lineView.vehicleKind = cell.vehicleKind
            primaryText.text = cell.stopName
        }
    }

    /**
     * Binds a SpaceCell, which has no text; it only keeps the detail-style line drawn in the
     * vehicle kind so the timeline stays continuous.
     */
    internal class SpaceViewHolder(rootView: View) : ScheduledTroniconTimelineCellViewHolder(rootView) {
        private val lineView: TroniconTimelineDetailView = rootView.requireViewById(R.id.line)

        fun update(cell: ScheduledTimelineCell.SpaceCell) {
            lineView.vehicleKind = cell.vehicleKind
        }
    }
}
