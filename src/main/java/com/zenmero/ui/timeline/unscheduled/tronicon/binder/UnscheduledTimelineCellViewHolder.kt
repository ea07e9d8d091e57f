/*
 * Binds each kind of unscheduled timeline cell to its row view in a RecyclerView. The sealed base
 * class nests one view holder per cell kind. Each holder looks up its views once, when it is
 * constructed, and then its updateCell draws that row's piece of the timeline with a
 * TimelineDrawable, tagged by a kind string, and sets any text. Only the detail holder keeps
 * state: it remembers the last bound DetailCell, so that a row click, wired once in init, reports
 * that cell's route, segment and kind to the callbacks. The detail holder also takes an
 * option-timeline flag that hides frequency and prices and allows the show-stops view.
 */
package com.zenmero.ui.timeline.unscheduled.tronicon.binder

import android.graphics.PorterDuff
import android.graphics.Typeface
import android.text.style.StyleSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.zenmero.distanceunit.DistanceUnit
import com.zenmero.ui.common.localization.formatExactDuration
import com.zenmero.ui.common.localization.formatFrequency
import com.zenmero.ui.common.localization.formatPriceRange
import com.zenmero.ui.common.span.Truss
import com.zenmero.ui.common.timeline.TimelineDrawable
import com.zenmero.ui.timeline.unscheduled.tronicon.presenter.UnscheduledTimelineCell.DestinationCell
import com.zenmero.ui.timeline.unscheduled.tronicon.presenter.UnscheduledTimelineCell.DetailCell
import com.zenmero.ui.timeline.unscheduled.tronicon.presenter.UnscheduledTimelineCell.InterchangeCell
import com.zenmero.ui.timeline.unscheduled.tronicon.presenter.UnscheduledTimelineCell.OriginCell
import com.zenmero.ui.timeline.unscheduled.tronicon.presenter.UnscheduledTimelineCell.SpaceCell
import com.zenmero.ui.timeline.unscheduled.tronicon.presenter.UnscheduledTimelineCell.StopCell
import com.zenmero.ui.timeline.unscheduled.tronicon.presenter.UnscheduledTimelineCell.TransferCell
import com.zenmero.ui.widget.lineslistview.LinesLayout
import com.zenmero.www.zenmero.R

/**
 * Being sealed, every subclass is nested here, so a when over a holder can cover each kind without
 * an else branch.
 */
sealed class UnscheduledTimelineCellViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    class OriginViewHolder(rootView : View) : UnscheduledTimelineCellViewHolder(rootView) {
        /**
         * requireViewById throws when the layout has no view with that id, so a wrong layout fails
         * when the holder is created rather than later at bind time.
         */
        private val primaryText: TextView = rootView.requireViewById(R.id.primary_text)
        private val lineView: ImageView = rootView.requireViewById(R.id.line)

        fun updateCell(cell: OriginCell) {
            // A new drawable is built on every bind from the cell's line and the kind tag, so a
            // recycled row never keeps the drawing of the cell it showed before.
            val drawable = TimelineDrawable(itemView.context, cell.line, "origin")
            lineView.setImageDrawable(drawable)
            primaryText.text = cell.primaryText
        }
    }

    class DestinationViewHolder(rootView : View) : UnscheduledTimelineCellViewHolder(rootView) {
        private val primaryText: TextView = rootView.requireViewById(R.id.primary_text)
        private val lineView: ImageView = rootView.requireViewById(R.id.line)

        fun updateCell(cell: DestinationCell) {
            val drawable = TimelineDrawable(itemView.context, cell.line, "destination")
            lineView.setImageDrawable(drawable)
            primaryText.text = cell.primaryText
        }
    }

    class InterchangeViewHolder(rootView : View) : UnscheduledTimelineCellViewHolder(rootView) {
        private val primaryText: TextView = rootView.requireViewById(R.id.primary_text)
        private val lineView: ImageView = rootView.requireViewById(R.id.line)

        fun updateCell(cell: InterchangeCell) {
            val drawable = TimelineDrawable(itemView.context, cell.line, "interchange")
            lineView.setImageDrawable(drawable)
            primaryText.text = cell.primaryText
        }
    }

    /**
     * Space rows have no text, only the line piece.
     */
    class SpaceViewHolder(rootView : View) : UnscheduledTimelineCellViewHolder(rootView) {
        private val lineView: ImageView = rootView.requireViewById(R.id.line)

        fun updateCell(cell: SpaceCell) {
            val drawable = TimelineDrawable(itemView.context, cell.line, "space")
            lineView.setImageDrawable(drawable)
        }
    }

    class StopViewHolder(rootView : View) : UnscheduledTimelineCellViewHolder(rootView) {
        private val lineView: ImageView = rootView.requireViewById(R.id.line)
        private val primaryText: TextView = rootView.requireViewById(R.id.primary_text)

        fun updateCell(cell: StopCell) {
            val drawable = TimelineDrawable(itemView.context, cell.line, "stop")
            lineView.setImageDrawable(drawable)
            primaryText.text = cell.primaryText
        }
    }

    /**
     * Transfer rows, like space rows, bind only the line view.
     */
    class TransferViewHolder(rootView : View) : UnscheduledTimelineCellViewHolder(rootView) {
        private val lineView: ImageView = rootView.requireViewById(R.id.line)

        fun updateCell(cell: TransferCell) {
            val drawable = TimelineDrawable(itemView.context, cell.line, "transfer")
            lineView.setImageDrawable(drawable)
        }
    }

    /**
     * The callbacks and the option flag are fixed for the holder's lifetime, so a holder must be
     * created for the right kind of timeline.
     */
    class DetailViewHolder(
        rootView : View,
        private val callbacks : UnscheduledTroniconTimelineUiBinder.Callbacks,
        private val isOptionTimeline : Boolean
    ) : UnscheduledTimelineCellViewHolder(rootView) {

        private val context = rootView.context
        private val resources = rootView.resources

        private val imageView: ImageView = rootView.requireViewById(R.id.icon)
        private val primaryTextView: TextView = rootView.requireViewById(R.id.primary_text)
        private val secondaryTextView: TextView = rootView.requireViewById(R.id.secondary_text)
        private val lineNamesText: LinesLayout = rootView.requireViewById(R.id.line_names)
        private val lineView: ImageView = rootView.requireViewById(R.id.line)
        private val showStopsView: TextView = rootView.requireViewById(R.id.show_stops)

        /**
         * The grey is resolved once per holder and reused as the icon tint on every bind.
         */
        private val lightGrey = ContextCompat.getColor(rootView.context, R.color.timeline_icon_grey)

        /**
         * This stays null until the first updateCell, so a click before any bind does nothing.
         */
        private var cell: DetailCell? = null

        init {
            // The listener is attached once and reads the current cell when clicked, so after
            // rebinding it reports the newly bound cell's indexes.
            rootView.setOnClickListener {
                cell?.let { callbacks.onSegmentDetailClicked(it.routeIndex, it.segmentIndex, it.segmentKind) }
            }
        }

        fun updateCell(
            cell: DetailCell,
            distanceUnit: DistanceUnit
        ) {
            this.cell = cell

            // The primary line is the duration in bold, a bullet, then the vehicle name; only the
            // duration lies inside the bold span.
            val truss = Truss().apply {
                pushSpan(StyleSpan(Typeface.BOLD))
                val duration =
                    formatExactDuration(itemView.context, cell.durationInMinutes)
                append(duration)
                popSpan()
            }.append(" • ").apply {
                // Look up the "vehicle.<kind>" string, falling back to the generic vehicle name
                val vehicleKindKey = "vehicle.${cell.vehicleKind}"
                val vehicleKindType = "string"
                // For example, a vehicleKind of bus looks up a string resource named vehicle.bus,
                // and getIdentifier returns 0 when no such resource exists.
                val id = context.resources.getIdentifier(vehicleKindKey, vehicleKindType, context.packageName)
                val vehicleKindResource =
                    if (id == 0) R.string.vehicle_unknown
                    else id
                append(context.resources.getString(vehicleKindResource))
            }

            // The frequency is added as a third bullet part only when it is known and this is not
            // an option timeline.
            if (cell.frequencyPerWeek != null && !isOptionTimeline) {
                truss.append(" • ").apply {
                    append(formatFrequency(itemView.context, cell.frequencyPerWeek))
                }
            }

            // build turns the appended text and its spans into the styled text shown.
            primaryTextView.text = truss.build()

            val drawable = TimelineDrawable(itemView.context, cell.line, "detail")
            lineView.setImageDrawable(drawable)
            imageView.setImageResource(cell.icon)
            // MULTIPLY blends the icon's colours with the fixed grey, so icons share one tint
            // whatever their own colours.
            imageView.setColorFilter(lightGrey, PorterDuff.Mode.MULTIPLY)

            // Prices come first, and only outside option timelines. Otherwise a distance is shown
            // only for walk or foot segments that have one. For example, in an option timeline a
            // walk cell with prices and a distance shows its distance, while a bus cell there
            // shows nothing.
            val secondaryText = when {
                cell.prices != null && !isOptionTimeline -> {
                    formatPriceRange(cell.prices.high, cell.prices.low, cell.prices.currencyCode)
                }
                else -> when {
                    cell.vehicleKind == "walk" && cell.distance != null -> {
                        resources.getString(R.string.route_detail_cell_distance, distanceUnit.stringify(cell.distance))
                    }
                    cell.vehicleKind == "foot" && cell.distance != null -> {
                        resources.getString(R.string.route_detail_cell_distance, distanceUnit.stringify(cell.distance))
                    }
                    else -> null
                }
            }

            // The view is hidden when there is no text, so a recycled row cannot show the previous
            // cell's secondary text.
            if (secondaryText == null) {
                secondaryTextView.visibility = View.GONE
            } else {
                secondaryTextView.text = secondaryText
                secondaryTextView.visibility = View.VISIBLE
            }

            // Line names are drawn as white text on the cell's line colour; with no names the
            // whole layout is hidden.
            if (cell.lineNames.isNotEmpty()) {
                lineNamesText.setLineTextColor(ContextCompat.getColor(itemView.context, android.R.color.white))
                lineNamesText.setLineBackgroundColor(ContextCompat.getColor(itemView.context, cell.line.color))
                // Each name is wrapped in a LineName whose two other arguments are null.
                lineNamesText.setLines(cell.lineNames.map {
                    com.zenmero.ui.widget.lineslistview.LineName(it, null, null)
                })
                lineNamesText.visibility = View.VISIBLE
            } else {
                lineNamesText.visibility = View.GONE
            }

            // The show-stops view appears only in option timelines and only for cells that have
            // stops; in every other case it is hidden, so recycled rows are reset.
            if (isOptionTimeline && cell.hasStops) {
                showStopsView.visibility = View.VISIBLE
            } else {
                showStopsView.visibility = View.GONE
            }
        }
    }
}
