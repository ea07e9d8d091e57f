/*
 * Feeds a RecyclerView with a list of UnscheduledTimelineCell rows, drawing them with one of two
 * layout and view holder families that the constructor's type argument picks: 0 selects the plain
 * layouts, and any other value selects the tronicon ones. Callers hand in cells through
 * updateItems, which may splice a stop list and a SpaceCell after the first DetailCell before it
 * stores the list and the distance unit and redraws everything. Each cell's layout resource ID
 * serves as its view type, so getItemViewType, onCreateViewHolder and onBindViewHolder must agree
 * on one cell-to-layout-to-holder mapping. A mismatch surfaces as a ClassCastException or an
 * IllegalArgumentException.
 */
package com.zenmero.ui.timeline.unscheduled.tronicon.binder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenmero.distanceunit.DistanceUnit
import com.zenmero.ui.timeline.unscheduled.tronicon.presenter.UnscheduledTimelineCell
import com.zenmero.www.zenmero.R

/**
 * Only the detail view holders receive isOptionTimeline and callbacks. The type argument is copied
 * into classId and never reassigned, so an adapter keeps one family for its whole life.
 */
class UnscheduledTimelineAdapter(
    private val inflater: LayoutInflater,
    private val isOptionTimeline: Boolean,
    private val callbacks: UnscheduledTroniconTimelineUiBinder.Callbacks,
    type: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Starts at DistanceUnit.default and is replaced on each updateItems call. During binding,
     * only detail holders receive it.
     */
    private var distanceUnit = DistanceUnit.default
    /**
     * Stays empty until the first updateItems call, so no rows appear before then. updateItems
     * replaces the whole list rather than editing it.
     */
    private var cells: List<UnscheduledTimelineCell> = emptyList()
    private val classId = type

    /**
     * Both branches return the cell count, so the row count is the same in either family.
     */
    override fun getItemCount() = when(classId){
            0 ->
            cells.size
        else ->
            cells.size
    }


    /**
     * Returns the layout resource ID itself as the view type, so RecyclerView recycles views per
     * layout and onCreateViewHolder can inflate that value directly. Each inner when has no else
     * branch, so a new cell subclass needs a branch in both families before this compiles.
     */
    override fun getItemViewType(i: Int): Int = when(classId){
        0 ->
            when (cells[i]) {
                is UnscheduledTimelineCell.OriginCell -> R.layout.origin_view
                is UnscheduledTimelineCell.DetailCell -> R.layout.detail_view
                is UnscheduledTimelineCell.DestinationCell -> R.layout.destination_view
                is UnscheduledTimelineCell.TransferCell -> R.layout.transfer_view
                is UnscheduledTimelineCell.InterchangeCell -> R.layout.interchange_view
                is UnscheduledTimelineCell.StopCell -> R.layout.stop_view
                is UnscheduledTimelineCell.SpaceCell -> R.layout.space_view
            }
        else ->
            when (cells[i]) {
                is UnscheduledTimelineCell.OriginCell -> R.layout.unscheduled_timeline_tronicon_origin_view
                is UnscheduledTimelineCell.DetailCell -> R.layout.unscheduled_timeline_tronicon_detail_view
                is UnscheduledTimelineCell.DestinationCell -> R.layout.unscheduled_timeline_tronicon_destination_view
                is UnscheduledTimelineCell.TransferCell -> R.layout.unscheduled_timeline_tronicon_transfer_view
                is UnscheduledTimelineCell.InterchangeCell -> R.layout.unscheduled_timeline_tronicon_interchange_view
                is UnscheduledTimelineCell.StopCell -> R.layout.unscheduled_timeline_tronicon_stop_view
                is UnscheduledTimelineCell.SpaceCell -> R.layout.unscheduled_timeline_tronicon_space_view
            }
    }

    /**
     * Casts the holder to the base type of the family that classId selects, then casts the cell to
     * the subtype that holder expects. This works only because the holder was created from the
     * layout that getItemViewType chose for the same cell class. Example: a DetailCell at position
     * 1 maps to the detail layout and hence a detail holder, which is updated with that cell and
     * the current distanceUnit.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) = when(classId){
        0 ->
            ((holder as UnscheduledTimelineCellViewHolder) to cells[i]).let { (holder, cell) ->
                when (holder) {
                    is UnscheduledTimelineCellViewHolder.OriginViewHolder -> holder.updateCell(cell as UnscheduledTimelineCell.OriginCell)
                    is UnscheduledTimelineCellViewHolder.DetailViewHolder -> holder.updateCell(cell as UnscheduledTimelineCell.DetailCell, distanceUnit)
                    is UnscheduledTimelineCellViewHolder.DestinationViewHolder -> holder.updateCell(cell as UnscheduledTimelineCell.DestinationCell)
                    is UnscheduledTimelineCellViewHolder.TransferViewHolder -> holder.updateCell(cell as UnscheduledTimelineCell.TransferCell)
                    is UnscheduledTimelineCellViewHolder.InterchangeViewHolder -> holder.updateCell(cell as UnscheduledTimelineCell.InterchangeCell)
                    is UnscheduledTimelineCellViewHolder.StopViewHolder -> holder.updateCell(cell as UnscheduledTimelineCell.StopCell)
                    is UnscheduledTimelineCellViewHolder.SpaceViewHolder -> holder.updateCell(cell as UnscheduledTimelineCell.SpaceCell)
                }
            }
        else -> ((holder as UnscheduledTroniconTimelineCellViewHolder) to cells[i]).let { (holder, cell) ->
            when (holder) {
                is UnscheduledTroniconTimelineCellViewHolder.OriginViewHolderTronicon -> holder.updateCell(cell as UnscheduledTimelineCell.OriginCell)
                is UnscheduledTroniconTimelineCellViewHolder.DetailViewHolderTronicon -> holder.updateCell(cell as UnscheduledTimelineCell.DetailCell, distanceUnit)
                is UnscheduledTroniconTimelineCellViewHolder.DestinationViewHolderTronicon -> holder.updateCell(cell as UnscheduledTimelineCell.DestinationCell)
                is UnscheduledTroniconTimelineCellViewHolder.TransferViewHolderTronicon -> Unit
                is UnscheduledTroniconTimelineCellViewHolder.InterchangeViewHolderTronicon -> holder.updateCell(cell as UnscheduledTimelineCell.InterchangeCell)
                is UnscheduledTroniconTimelineCellViewHolder.StopViewHolderTronicon -> holder.updateCell(cell as UnscheduledTimelineCell.StopCell)
                is UnscheduledTroniconTimelineCellViewHolder.SpaceViewHolderTronicon -> holder.updateCell(cell as UnscheduledTimelineCell.SpaceCell)
            }
        }

    }

    /**
     * i is the layout ID returned by getItemViewType. The view is inflated without attaching it to
     * group because RecyclerView attaches it itself. An ID outside the family's seven layouts
     * throws, with the resource name in the message.
     */
    override fun onCreateViewHolder(group: ViewGroup, i: Int): RecyclerView.ViewHolder = when(classId){
        0 -> inflater.inflate(i, group, false).let {
            when (i) {
                R.layout.origin_view -> UnscheduledTimelineCellViewHolder.OriginViewHolder(it)
                // In each family, the detail holder is the only one built with the callbacks and
                // the option-timeline flag.
                R.layout.detail_view -> UnscheduledTimelineCellViewHolder.DetailViewHolder(it, callbacks, isOptionTimeline = isOptionTimeline)
                R.layout.destination_view -> UnscheduledTimelineCellViewHolder.DestinationViewHolder(it)
                R.layout.transfer_view -> UnscheduledTimelineCellViewHolder.TransferViewHolder(it)
                R.layout.interchange_view -> UnscheduledTimelineCellViewHolder.InterchangeViewHolder(it)
                R.layout.stop_view -> UnscheduledTimelineCellViewHolder.StopViewHolder(it)
                R.layout.space_view -> UnscheduledTimelineCellViewHolder.SpaceViewHolder(it)
                else -> throw IllegalArgumentException("Viewtype not handled: ${group.context.resources.getResourceName(i)}")
            }
        }
        else ->  inflater.inflate(i, group, false).let {
            when (i) {
                R.layout.unscheduled_timeline_tronicon_origin_view -> UnscheduledTroniconTimelineCellViewHolder.OriginViewHolderTronicon(it)
                R.layout.unscheduled_timeline_tronicon_detail_view -> UnscheduledTroniconTimelineCellViewHolder.DetailViewHolderTronicon(it, callbacks, isOptionTimeline = isOptionTimeline)
                R.layout.unscheduled_timeline_tronicon_destination_view -> UnscheduledTroniconTimelineCellViewHolder.DestinationViewHolderTronicon(it)
                R.layout.unscheduled_timeline_tronicon_transfer_view -> UnscheduledTroniconTimelineCellViewHolder.TransferViewHolderTronicon(it)
                R.layout.unscheduled_timeline_tronicon_interchange_view -> UnscheduledTroniconTimelineCellViewHolder.InterchangeViewHolderTronicon(it)
                R.layout.unscheduled_timeline_tronicon_stop_view -> UnscheduledTroniconTimelineCellViewHolder.StopViewHolderTronicon(it)
                R.layout.unscheduled_timeline_tronicon_space_view -> UnscheduledTroniconTimelineCellViewHolder.SpaceViewHolderTronicon(it)
                else -> throw IllegalArgumentException("Viewtype not handled: ${group.context.resources.getResourceName(i)}")
            }
        }
    }

    /**
     * Rebuilds the displayed list from items. When showPredictions is true, items must hold at
     * least one DetailCell, or details.first() throws NoSuchElementException. The stops then go
     * right after the first DetailCell, followed by a SpaceCell that carries that cell's line and
     * vehicleKind. When showPredictions is false, stops is ignored and items are shown as given.
     */
    fun updateItems(
        items: List<UnscheduledTimelineCell>,
        distanceUnit: DistanceUnit,
        stops: List<UnscheduledTimelineCell>,
        showPredictions: Boolean
    )  = when(classId){
        0 -> {
            // Copies items so the insertions below leave the caller's list untouched.
            val timelineCells: MutableList<UnscheduledTimelineCell> = items.toMutableList()
            if (showPredictions) {
                val details =
                    items.filter { it is UnscheduledTimelineCell.DetailCell }.map { it as UnscheduledTimelineCell.DetailCell }
                // indexOf finds the first element equal to that DetailCell. Example: items
                // [Origin, Detail, Destination] give 1 + 1 = 2.
                val indexOfDetailCell =
                    1 + timelineCells.indexOf(details.first()) // Plus one since we add the data *after* this cell
                timelineCells.addAll(indexOfDetailCell, stops)
                // Continuing the example with two stops, S1 and S2: after addAll the list is
                // [Origin, Detail, S1, S2, Destination], and lastStopCell is 2 + 2 = 4, the slot
                // just past the stops.
                val lastStopCell =
                    indexOfDetailCell + stops.size

                val backToDetailsLine =
                    details.first()
                // Inserts the SpaceCell at index 4, giving [Origin, Detail, S1, S2, Space,
                // Destination]. With an empty stops list, it lands directly after the DetailCell.
                timelineCells.add(
                    lastStopCell,
                    UnscheduledTimelineCell.SpaceCell(backToDetailsLine.line, backToDetailsLine.vehicleKind)
                )
            }

            this.cells = timelineCells
            this.distanceUnit = distanceUnit
            // A full refresh rebinds every row, which also pushes the new distanceUnit into detail
            // rows already on screen.
            notifyDataSetChanged()
        }
        else -> {
            // Performs the same splicing as the classId 0 branch; only the layouts chosen later
            // differ.
            val timelineCells: MutableList<UnscheduledTimelineCell> = items.toMutableList()
            if (showPredictions) {
                val details =
                    items.filter { it is UnscheduledTimelineCell.DetailCell }.map { it as UnscheduledTimelineCell.DetailCell }
                val indexOfDetailCell =
                    1 + timelineCells.indexOf(details.first()) // Plus one since we add the data *after* this cell
                timelineCells.addAll(indexOfDetailCell, stops)
                val lastStopCell =
                    indexOfDetailCell + stops.size

                val backToDetailsLine =
                    details.first()
                timelineCells.add(
                    lastStopCell,
                    UnscheduledTimelineCell.SpaceCell(backToDetailsLine.line, backToDetailsLine.vehicleKind)
                )
            }

            this.cells = timelineCells
            this.distanceUnit = distanceUnit
            notifyDataSetChanged()
        }

    }
}
