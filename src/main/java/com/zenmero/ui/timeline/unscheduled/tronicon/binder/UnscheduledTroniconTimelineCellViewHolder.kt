/*
 * Binds the presenter's UnscheduledTimelineCell variants to RecyclerView rows, with one ViewHolder
 * subclass per cell kind. Each holder looks up its views once at construction with
 * requireViewById, so its layout must contain those ids or construction throws. After that, each
 * updateCell call copies the cell's fields onto the views. Every holder that draws something
 * passes vehicleKind to its line widget, and most also set primary text. Only the detail holder
 * keeps state: it remembers the last bound cell so that its click listener can report that cell's
 * route and segment indices through the binder's Callbacks.
 */
package com.zenmero.ui.timeline.unscheduled.tronicon.binder

import android.graphics.Typeface
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.zenmero.distanceunit.DistanceUnit
import com.zenmero.ui.common.localization.formatExactDuration
import com.zenmero.ui.common.localization.formatFrequency
import com.zenmero.ui.common.localization.formatPriceRange
import com.zenmero.ui.common.span.Truss
import com.zenmero.ui.timeline.unscheduled.tronicon.presenter.UnscheduledTimelineCell
import com.zenmero.ui.widget.lineslistview.LineName
import com.zenmero.ui.widget.lineslistview.LinesLayout
import com.zenmero.ui.widget.tronicon.timeline.TroniconTimelineDestinationView
import com.zenmero.ui.widget.tronicon.timeline.TroniconTimelineDetailView
import com.zenmero.ui.widget.tronicon.timeline.TroniconTimelineInterchangeView
import com.zenmero.ui.widget.tronicon.timeline.TroniconTimelineOriginView
import com.zenmero.ui.widget.tronicon.timeline.TroniconTimelineStopView
import com.zenmero.www.zenmero.R

/**
 * Sealed, so the set of row holders is fixed to the subclasses below.
 */
sealed class UnscheduledTroniconTimelineCellViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    class OriginViewHolderTronicon(rootView: View) :
        UnscheduledTroniconTimelineCellViewHolder(rootView) {
        private val primaryText: TextView = rootView.requireViewById(R.id.primary_text)
        private val lineView: TroniconTimelineOriginView = rootView.requireViewById(R.id.line)

        fun updateCell(cell: UnscheduledTimelineCell.OriginCell) {
            lineView.vehicleKind = cell.vehicleKind
            primaryText.text = cell.primaryText
        }
    }

    class DestinationViewHolderTronicon(rootView: View) :
        UnscheduledTroniconTimelineCellViewHolder(rootView) {
        private val primaryText: TextView = rootView.requireViewById(R.id.primary_text)
        private val lineView: TroniconTimelineDestinationView = rootView.requireViewById(R.id.line)

        fun updateCell(cell: UnscheduledTimelineCell.DestinationCell) {
            lineView.vehicleKind = cell.vehicleKind
            lineView.isEndOfTimeline = cell.isEndOfTimeline
            primaryText.text = cell.primaryText
        }
    }

    class InterchangeViewHolderTronicon(rootView: View) :
        UnscheduledTroniconTimelineCellViewHolder(rootView) {
        private val primaryText: TextView = rootView.requireViewById(R.id.primary_text)
        private val lineView: TroniconTimelineInterchangeView = rootView.requireViewById(R.id.line)

        fun updateCell(cell: UnscheduledTimelineCell.InterchangeCell) {
            lineView.vehicleKind = cell.vehicleKind
            primaryText.text = cell.primaryText
        }
    }

    class TransferViewHolderTronicon(rootView: View) :
        UnscheduledTroniconTimelineCellViewHolder(rootView) {
        // At the moment we're not doing anything
    }

    class SpaceViewHolderTronicon(rootView: View) :
        UnscheduledTroniconTimelineCellViewHolder(rootView) {
        private val lineView: TroniconTimelineDetailView =
            rootView.requireViewById(R.id.line)

        fun updateCell(cell: UnscheduledTimelineCell.SpaceCell) {
            lineView.vehicleKind = cell.vehicleKind
        }
    }

    class StopViewHolderTronicon(rootView: View) :
        UnscheduledTroniconTimelineCellViewHolder(rootView) {
        private val lineView: TroniconTimelineStopView = rootView.requireViewById(R.id.line)
        private val primaryText: TextView = rootView.requireViewById(R.id.primary_text)

        fun updateCell(cell: UnscheduledTimelineCell.StopCell) {
            lineView.vehicleKind = cell.vehicleKind
            primaryText.text = cell.primaryText
        }
    }

    /**
     * isOptionTimeline changes what the row shows. It hides frequency and prices, shows the
     * show-stops label when the cell has stops, and makes a click also toggle stops through
     * Callbacks.
     */
    class DetailViewHolderTronicon(
        rootView: View,
        private val callbacks: UnscheduledTroniconTimelineUiBinder.Callbacks,
        private val isOptionTimeline: Boolean
    ) : UnscheduledTroniconTimelineCellViewHolder(rootView) {
        private val context = rootView.context
        private val resources = rootView.resources

        init {
            // The listener reads the cell field at click time, not when the listener is set. After
            // recycling it therefore reports whichever cell was bound last. Before the first
            // updateCell the field is null, and clicks do nothing.
            rootView.setOnClickListener {
                cell?.let {
                    callbacks.onSegmentDetailClicked(it.routeIndex, it.segmentIndex, it.segmentKind)
                }
            }
        }

        private var cell: UnscheduledTimelineCell.DetailCell? = null

        private val primaryTextView: TextView = rootView.requireViewById(R.id.primary_text)
        private val secondaryTextView: TextView = rootView.requireViewById(R.id.secondary_text)
        private val lineNamesText: LinesLayout = rootView.requireViewById(R.id.line_names)
        private val lineView: TroniconTimelineDetailView =
            rootView.requireViewById(R.id.line)
        private val showStopsView: TextView = rootView.requireViewById(R.id.show_stops)

        fun updateCell(cell: UnscheduledTimelineCell.DetailCell, distanceUnit: DistanceUnit) {
            this.cell = cell

            lineView.vehicleKind = cell.vehicleKind

            val duration = formatExactDuration(itemView.context, cell.durationInMinutes)
            // Only the duration is bold, because the span is pushed just before it and popped
            // before the first separator; the vehicle name and frequency stay plain.
            val truss = Truss()
            truss.pushSpan(StyleSpan(Typeface.BOLD))
            truss.append(duration)
            truss.popSpan()
            truss.append(" \u2022 ")
            // Vehicle name is looked up by kind, falling back to the unknown vehicle title
            val titleId = context.resources.getIdentifier(
                "vehicle." + cell.vehicleKind,
                "string",
                context.packageName
            )
            // getIdentifier returns 0 when no resource matches. For example, a vehicleKind of
            // "bus" needs a string resource named vehicle.bus. Passing 0 to getString would throw,
            // hence the check.
            truss.append(context.resources.getString(if (titleId == 0) R.string.vehicle_unknown else titleId))
            val frequencyPerWeek = cell.frequencyPerWeek
            // Frequency is appended only when it is known and the timeline is not an option
            // timeline. Otherwise the text ends after the vehicle name, with no trailing
            // separator.
            if (frequencyPerWeek != null && !isOptionTimeline) {
                truss.append(" \u2022 ")
                truss.append(formatFrequency(itemView.context, frequencyPerWeek))
            }
            primaryTextView.text = truss.build()

            val prices = cell.prices
            val distance = cell.distance
            // The first matching branch wins. A walk cell with prices on a non-option timeline
            // shows the price range, not the distance. On an option timeline prices are skipped,
            // so a walk or foot cell with a distance shows the distance instead.
            val detailSecondaryText = when {
                prices != null && !isOptionTimeline ->
                    formatPriceRange(
                        prices.high,
                        prices.low,
                        prices.currencyCode
                    )
                (cell.vehicleKind == "walk" || cell.vehicleKind == "foot") && distance != null ->
                    resources.getString(
                        R.string.route_detail_cell_distance,
                        distanceUnit.stringify(distance)
                    )
                else -> null
            }

            // GONE removes the view's space from the row. Text is only written when the view is
            // shown, so hidden stale text from a recycled row never appears.
            if (detailSecondaryText == null) {
                secondaryTextView.visibility = View.GONE
            } else {
                secondaryTextView.text = detailSecondaryText
                secondaryTextView.visibility = View.VISIBLE
            }

            // Line chips get white text on the cell's line colour, where cell.line.color is a
            // colour resource id resolved through ContextCompat. Each name becomes a LineName
            // whose other two fields are null.
            if (cell.lineNames.isNotEmpty()) {
                lineNamesText.setLineTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        android.R.color.white
                    )
                )
                lineNamesText.setLineBackgroundColor(
                    ContextCompat.getColor(
                        itemView.context,
                        cell.line.color
                    )
                )
                lineNamesText.setLines(cell.lineNames.map { LineName(it, null, null) })
                lineNamesText.visibility = View.VISIBLE
            } else {
                lineNamesText.visibility = View.GONE
            }

            // Visibility is assigned on every bind, so a recycled row never keeps a show-stops
            // label from another cell.
            showStopsView.visibility = if (isOptionTimeline && cell.hasStops) View.VISIBLE else View.GONE
        }

    }
}
