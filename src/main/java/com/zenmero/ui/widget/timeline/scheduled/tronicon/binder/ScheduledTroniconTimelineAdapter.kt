/*
 * Feeds a RecyclerView with scheduled timeline cells, where a journey may have several hops and
 * each hop has a detail cell carrying its hopIndex. updateItems copies the given cells and, for
 * each hop marked as shown, inserts that hop's stop cells plus a spacer after its detail cell. It
 * then stores the visibility map and requests a full rebind. getItemViewType maps each cell type
 * to a layout id, onCreateViewHolder inflates that id and builds the matching holder, and
 * onBindViewHolder casts the cell back to that holder's type, so these mappings must agree.
 */
package com.zenmero.ui.widget.timeline.scheduled.tronicon.binder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zenmero.distanceunit.DistanceUnit
import com.zenmero.ui.widget.timeline.scheduled.tronicon.presenter.ScheduledTimelineCell
import com.zenmero.ui.widget.timeline.scheduled.tronicon.presenter.ScheduledTimelineCell.DestinationCell
import com.zenmero.ui.widget.timeline.scheduled.tronicon.presenter.ScheduledTimelineCell.DetailCell
import com.zenmero.ui.widget.timeline.scheduled.tronicon.presenter.ScheduledTimelineCell.LayoverCell
import com.zenmero.ui.widget.timeline.scheduled.tronicon.presenter.ScheduledTimelineCell.OriginCell
import com.zenmero.ui.widget.timeline.scheduled.tronicon.presenter.ScheduledTimelineCell.SpaceCell
import com.zenmero.ui.widget.timeline.scheduled.tronicon.presenter.ScheduledTimelineCell.StopCell
import com.zenmero.www.zenmero.R
import com.squareup.picasso.Picasso

/**
 * Picasso and callbacks are handed only to detail holders; the other holders are built from their
 * view alone.
 */
internal class ScheduledTroniconTimelineAdapter(
    private val inflater: LayoutInflater,
    private val picasso: Picasso,
    private val callbacks: ScheduledTimelineUiBinder.Callbacks
) : RecyclerView.Adapter<ScheduledTroniconTimelineCellViewHolder>() {

    private var cells: List<ScheduledTimelineCell> = emptyList()
    private var distanceUnit: DistanceUnit = DistanceUnit.default
    /**
     * Keyed by hopIndex, with true meaning that hop's stops are expanded into the list.
     */
    private var showStops: Map<Int, Boolean> = emptyMap()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ScheduledTroniconTimelineCellViewHolder {

        // The view type is a layout resource id, so it is inflated as is; RecyclerView attaches
        // the view, hence attachToRoot is false.
        val view = inflater.inflate(viewType, parent, false)

        return when (viewType) {
            R.layout.scheduled_tronicon_origin_view ->
                ScheduledTroniconTimelineCellViewHolder.OriginViewHolder(view)
            R.layout.scheduled_tronicon_detail_view ->
                ScheduledTroniconTimelineCellViewHolder.DetailViewHolder(view, picasso, callbacks)
            R.layout.scheduled_tronicon_destination_view ->
                ScheduledTroniconTimelineCellViewHolder.DestinationViewHolder(view)
            R.layout.scheduled_tronicon_layover_view ->
                ScheduledTroniconTimelineCellViewHolder.LayoverViewHolder(view)
            R.layout.scheduled_tronicon_stop_view ->
                ScheduledTroniconTimelineCellViewHolder.StopViewHolder(view)
            R.layout.scheduled_tronicon_space_view ->
                ScheduledTroniconTimelineCellViewHolder.SpaceViewHolder(view)
            else ->
                throw IllegalArgumentException(
                    "Viewtype not handled: ${parent.context.resources.getResourceName(viewType)}"
                )
        }

    }

    override fun onBindViewHolder(holder: ScheduledTroniconTimelineCellViewHolder, position: Int) {

        val cell = cells[position]

        // Every cast holds because each holder was created from the layout that getItemViewType
        // chose for this same cell type.
        when (holder) {
            is ScheduledTroniconTimelineCellViewHolder.OriginViewHolder ->
                holder.update(cell as OriginCell)
            is ScheduledTroniconTimelineCellViewHolder.DetailViewHolder -> {
                val detailCell = cell as DetailCell
                val stopsVisible = showStops[detailCell.hopIndex] ?: false
                holder.update(detailCell)
            }
            is ScheduledTroniconTimelineCellViewHolder.LayoverViewHolder ->
                holder.update(cell as LayoverCell)
            is ScheduledTroniconTimelineCellViewHolder.DestinationViewHolder ->
                holder.update(cell as DestinationCell)
            is ScheduledTroniconTimelineCellViewHolder.StopViewHolder ->
                holder.update(cell as StopCell)
            is ScheduledTroniconTimelineCellViewHolder.SpaceViewHolder ->
                holder.update(cell as SpaceCell)
        }
    }

    override fun getItemCount(): Int {
        return cells.size
    }

    override fun getItemViewType(position: Int): Int {
        // With no else branch, the when must cover every cell subtype; a new subtype needs its own
        // layout here.
        return when (cells[position]) {
            is OriginCell -> R.layout.scheduled_tronicon_origin_view
            is DetailCell -> R.layout.scheduled_tronicon_detail_view
            is DestinationCell -> R.layout.scheduled_tronicon_destination_view
            is LayoverCell -> R.layout.scheduled_tronicon_layover_view
            is StopCell -> R.layout.scheduled_tronicon_stop_view
            is SpaceCell -> R.layout.scheduled_tronicon_space_view
        }
    }

    fun updateItems(
        items: List<ScheduledTimelineCell>,
        distanceUnit: DistanceUnit,
        stops: Map<Int, List<StopCell>>,
        showStops: Map<Int, Boolean>
    ) {
        val newItems = items.toMutableList()
        // For each hop with visible stops, insert its stops after its detail cell, followed by a spacer
        showStops.forEach { (index, show) ->
            if (show) {
                // The lookup runs against the original items, so stop and spacer cells inserted
                // for earlier hops are never matched, and the first detail cell with this hopIndex
                // wins.
                items.filterIsInstance<DetailCell>().find { it.hopIndex == index }
                    ?.let { detailCell ->
                        val detailCellIndex = newItems.indexOf(detailCell)
                        stops[index]?.let { stops ->
                            val insertStopsIndex = detailCellIndex + 1
                            newItems.addAll(insertStopsIndex, stops)
                            // The spacer follows the last inserted stop and takes the detail
                            // cell's line and vehicleKind.
                            newItems.add(
                                insertStopsIndex + stops.size,
                                SpaceCell(
                                    detailCell.line,
                                    detailCell.vehicleKind
                                )
                            )
                        }
                    }
            }
        }

        cells = newItems
        this.showStops = showStops
        // Rebinds every row, since insertions shift positions for all cells after the first
        // expanded hop.
        notifyDataSetChanged()
    }

}
