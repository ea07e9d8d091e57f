/*
 * Feeds a RecyclerView with the cells of an unscheduled timeline, using one view holder type for
 * each cell subtype. Cells enter only through updateItems, which copies the given list and can
 * splice a block of stop cells plus a spacer after the first detail cell. It then stores the
 * distance unit and triggers a full rebind. getItemViewType maps each cell to a layout resource
 * id, onCreateViewHolder inflates that id and picks the holder, and onBindViewHolder casts the
 * cell back to the type that holder expects, so these three mappings must stay in step.
 */
package com.zenmero.ui.timeline.unscheduled.tronicon.binder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zenmero.distanceunit.DistanceUnit
import com.zenmero.ui.timeline.unscheduled.tronicon.binder.UnscheduledTroniconTimelineCellViewHolder.DestinationViewHolderTronicon
import com.zenmero.ui.timeline.unscheduled.tronicon.binder.UnscheduledTroniconTimelineCellViewHolder.DetailViewHolderTronicon
import com.zenmero.ui.timeline.unscheduled.tronicon.binder.UnscheduledTroniconTimelineCellViewHolder.InterchangeViewHolderTronicon
import com.zenmero.ui.timeline.unscheduled.tronicon.binder.UnscheduledTroniconTimelineCellViewHolder.OriginViewHolderTronicon
import com.zenmero.ui.timeline.unscheduled.tronicon.binder.UnscheduledTroniconTimelineCellViewHolder.SpaceViewHolderTronicon
import com.zenmero.ui.timeline.unscheduled.tronicon.binder.UnscheduledTroniconTimelineCellViewHolder.StopViewHolderTronicon
import com.zenmero.ui.timeline.unscheduled.tronicon.binder.UnscheduledTroniconTimelineCellViewHolder.TransferViewHolderTronicon
import com.zenmero.ui.timeline.unscheduled.tronicon.presenter.UnscheduledTimelineCell
import com.zenmero.ui.timeline.unscheduled.tronicon.presenter.UnscheduledTimelineCell.DestinationCell
import com.zenmero.ui.timeline.unscheduled.tronicon.presenter.UnscheduledTimelineCell.DetailCell
import com.zenmero.ui.timeline.unscheduled.tronicon.presenter.UnscheduledTimelineCell.InterchangeCell
import com.zenmero.ui.timeline.unscheduled.tronicon.presenter.UnscheduledTimelineCell.OriginCell
import com.zenmero.ui.timeline.unscheduled.tronicon.presenter.UnscheduledTimelineCell.SpaceCell
import com.zenmero.ui.timeline.unscheduled.tronicon.presenter.UnscheduledTimelineCell.StopCell
import com.zenmero.ui.timeline.unscheduled.tronicon.presenter.UnscheduledTimelineCell.TransferCell
import com.zenmero.www.zenmero.R

/**
 * isOptionTimeline and callbacks reach only the detail holders; every other holder is built from
 * its view alone.
 */
class UnscheduledTroniconTimelineAdapter(
    private val inflater: LayoutInflater,
    private val isOptionTimeline: Boolean = false,
    private val callbacks: UnscheduledTroniconTimelineUiBinder.Callbacks
) : RecyclerView.Adapter<UnscheduledTroniconTimelineCellViewHolder>() {

    /**
     * Replaced as a whole by updateItems and never changed in place; it stays empty until the
     * first update, so the list shows no rows.
     */
    private var cells: List<UnscheduledTimelineCell> = emptyList()
    /**
     * Read only when binding detail holders; DistanceUnit.default applies until updateItems sets
     * another unit.
     */
    private var distanceUnit: DistanceUnit = DistanceUnit.default

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UnscheduledTroniconTimelineCellViewHolder {

        // The view type is itself a layout resource id, so it can be inflated directly;
        // attachToRoot is false because RecyclerView attaches the row view itself.
        val view = inflater.inflate(viewType, parent, false)

        // A layout id not listed here, such as one added to getItemViewType but not here, ends in
        // IllegalArgumentException carrying the resource name.
        return when (viewType) {
            R.layout.unscheduled_timeline_tronicon_origin_view ->
                OriginViewHolderTronicon(view)
            R.layout.unscheduled_timeline_tronicon_detail_view ->
                DetailViewHolderTronicon(view, callbacks, isOptionTimeline)
            R.layout.unscheduled_timeline_tronicon_destination_view ->
                DestinationViewHolderTronicon(view)
            R.layout.unscheduled_timeline_tronicon_transfer_view ->
                TransferViewHolderTronicon(view)
            R.layout.unscheduled_timeline_tronicon_interchange_view ->
                InterchangeViewHolderTronicon(view)
            R.layout.unscheduled_timeline_tronicon_stop_view ->
                StopViewHolderTronicon(view)
            R.layout.unscheduled_timeline_tronicon_space_view ->
                SpaceViewHolderTronicon(view)
            else ->
                throw IllegalArgumentException(
                    "Viewtype not handled: ${parent.context.resources.getResourceName(viewType)}"
                )
        }

    }

    override fun onBindViewHolder(holder: UnscheduledTroniconTimelineCellViewHolder, position: Int) {

        // RecyclerView only asks for positions below getItemCount, which is cells.size, so this
        // index is in range.
        val cell = cells[position]

        // Each cast holds because the holder was created from the layout that getItemViewType
        // chose for this same cell type; the transfer holder is bound with nothing from its cell.
        when (holder) {
            is OriginViewHolderTronicon -> holder.updateCell(cell as OriginCell)
            is DetailViewHolderTronicon -> holder.updateCell(cell as DetailCell, distanceUnit)
            is DestinationViewHolderTronicon -> holder.updateCell(cell as DestinationCell)
            is InterchangeViewHolderTronicon -> holder.updateCell(cell as InterchangeCell)
            is SpaceViewHolderTronicon -> holder.updateCell(cell as SpaceCell)
            is StopViewHolderTronicon -> holder.updateCell(cell as StopCell)
            is TransferViewHolderTronicon -> Unit
        }
    }

    override fun getItemCount(): Int {
        return cells.size
    }

    override fun getItemViewType(position: Int): Int {
        // The when has no else, so it must cover every cell subtype, and a new subtype needs a
        // layout here before this compiles.
        return when (cells[position]) {
            is OriginCell -> R.layout.unscheduled_timeline_tronicon_origin_view
            is DetailCell -> R.layout.unscheduled_timeline_tronicon_detail_view
            is DestinationCell -> R.layout.unscheduled_timeline_tronicon_destination_view
            is TransferCell -> R.layout.unscheduled_timeline_tronicon_transfer_view
            is InterchangeCell -> R.layout.unscheduled_timeline_tronicon_interchange_view
            is StopCell -> R.layout.unscheduled_timeline_tronicon_stop_view
            is SpaceCell -> R.layout.unscheduled_timeline_tronicon_space_view
        }
    }

    fun updateItems(
        items: List<UnscheduledTimelineCell>,
        distanceUnit: DistanceUnit,
        stops: List<StopCell>,
        insertStops: Boolean
    ) {
        val newItems = items.toMutableList()
        if (insertStops) {
            // Stops go right after the first detail cell, followed by a spacer
            val detailCell = items.filterIsInstance<DetailCell>().first()
            // Example: items [Origin, Detail, Destination] with two stops gives index 2, and the
            // result becomes [Origin, Detail, Stop, Stop, Space, Destination].
            val insertStopsIndex = newItems.indexOf(detailCell) + 1
            newItems.addAll(insertStopsIndex, stops)
            // The spacer takes the detail cell's line and vehicleKind; with an empty stops list it
            // still lands directly after the detail cell.
            newItems.add(
                insertStopsIndex + stops.size,
                SpaceCell(
                    detailCell.line,
                    detailCell.vehicleKind
                )
            )
        }
        cells = newItems
        this.distanceUnit = distanceUnit
        // Rebinds every row, so each detail holder picks up the new distanceUnit even when its
        // cell is unchanged.
        notifyDataSetChanged()
    }

}
