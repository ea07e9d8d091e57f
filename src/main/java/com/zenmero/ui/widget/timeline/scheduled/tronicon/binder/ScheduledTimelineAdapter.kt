/*
 * Turns a flat list of scheduled timeline cells into RecyclerView rows, drawing them from one of
 * two layout families chosen by classId. updateItems builds the shown list by inserting stop cells
 * and a closing space cell after each detail cell whose hop index is flagged true, then rebinds
 * everything. getItemViewType maps each cell subtype to a layout resource id, onCreateViewHolder
 * inflates that id and picks the matching holder, and onBindViewHolder casts holder and cell back
 * to the paired subtypes. These three steps must take the same classId branch, which holds because
 * classId is a val.
 */
package com.zenmero.ui.widget.timeline.scheduled.tronicon.binder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zenmero.distanceunit.DistanceUnit
import com.zenmero.ui.widget.timeline.scheduled.tronicon.presenter.ScheduledTimelineCell
import com.zenmero.www.zenmero.R
import com.squareup.picasso.Picasso

// classId 0 uses the card layouts, any other value the tronicon layouts.
class ScheduledTimelineAdapter(private val inflater: LayoutInflater,
                               private val picasso: Picasso,
                               private val callbacks: ScheduledTimelineUiBinder.Callbacks,
                               val classId: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The shown list, replaced as a whole only by updateItems; it is empty, so no rows appear,
     * until the first update.
     */
    private var cells = listOf<ScheduledTimelineCell>()
    private val preferredUnit = DistanceUnit.default
    /**
     * Hop index to flag, as last passed to updateItems; a hop absent from the map reads as null
     * when bound.
     */
    private var showStops: Map<Int, Boolean> = mapOf()


    /**
     * Counts the list after insertion, so added stop and space cells are included.
     */
    override fun getItemCount(): Int = when (classId) {
      0 -> cells.size
      else -> cells.size
    }

    /**
     * The layout id is itself the view type, letting onCreateViewHolder inflate it directly; as a
     * when expression with no else, it must cover every cell subtype or the code will not compile.
     */
    override fun getItemViewType(position: Int): Int = when (classId) {
      0 -> {
        when (cells[position]) {
          is ScheduledTimelineCell.OriginCell -> R.layout.scheduled_origin_view
          is ScheduledTimelineCell.DetailCell -> R.layout.scheduled_detail_view
          is ScheduledTimelineCell.DestinationCell -> R.layout.scheduled_destination_view
          is ScheduledTimelineCell.LayoverCell -> R.layout.scheduled_layover_view
          is ScheduledTimelineCell.StopCell -> R.layout.scheduled_stop_view
          is ScheduledTimelineCell.SpaceCell -> R.layout.scheduled_space_view
        }
      }

      else -> {
        // The same pairing of cell subtype to layout, using the tronicon layouts.
        when (cells[position]) {
          is ScheduledTimelineCell.OriginCell -> R.layout.scheduled_tronicon_origin_view
          is ScheduledTimelineCell.DetailCell -> R.layout.scheduled_tronicon_detail_view
          is ScheduledTimelineCell.DestinationCell -> R.layout.scheduled_tronicon_destination_view
          is ScheduledTimelineCell.LayoverCell -> R.layout.scheduled_tronicon_layover_view
          is ScheduledTimelineCell.StopCell -> R.layout.scheduled_tronicon_stop_view
          is ScheduledTimelineCell.SpaceCell -> R.layout.scheduled_tronicon_space_view
        }
      }
    }

    /**
     * The casts below rely on the holder having been created from this position's view type, which
     * pairs each holder subtype with exactly one cell subtype.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
      when (classId) {
        0 -> {
          // Only card-family holders reach here, since onCreateViewHolder used the same classId
          // branch.
          val cellViewHolder = holder as ScheduledTimelineCellViewHolder
          val cell = cells[position]
          when (cellViewHolder) {
            is ScheduledTimelineCellViewHolder.OriginViewHolder -> cellViewHolder.update(cell as ScheduledTimelineCell.OriginCell)
            is ScheduledTimelineCellViewHolder.DestinationViewHolder -> cellViewHolder.update(cell as ScheduledTimelineCell.DestinationCell)
            is ScheduledTimelineCellViewHolder.DetailViewHolder -> {
              // A cast used as a statement smart-casts cell, so hopIndex and update below see a
              // DetailCell.
              cell as ScheduledTimelineCell.DetailCell
              val showStopData = showStops[cell.hopIndex]
              showStopData?.also {
                // The flag is looked up but not used when binding
              }
              cellViewHolder.update(cell)
            }

            is ScheduledTimelineCellViewHolder.LayoverViewHolder -> cellViewHolder.update(cell as ScheduledTimelineCell.LayoverCell)
            is StopViewHolder -> cellViewHolder.update(cell as ScheduledTimelineCell.StopCell)
            is SpaceViewHolder -> cellViewHolder.update(cell as ScheduledTimelineCell.SpaceCell)
          }
        }

        else -> {
          // Only tronicon-family holders reach here, by the same classId branch.
          val cellViewHolder = holder as ScheduledTroniconTimelineCellViewHolder
          val cell = cells[position]
          when (cellViewHolder) {
            is ScheduledTroniconTimelineCellViewHolder.OriginViewHolder -> cellViewHolder.update(cell as ScheduledTimelineCell.OriginCell)
            is ScheduledTroniconTimelineCellViewHolder.DestinationViewHolder -> cellViewHolder.update(cell as ScheduledTimelineCell.DestinationCell)
            is ScheduledTroniconTimelineCellViewHolder.DetailViewHolder -> {
              // Smart-casts cell to DetailCell for the lines below.
              cell as ScheduledTimelineCell.DetailCell
              val showStopData = showStops[cell.hopIndex]
              showStopData?.also {
                // The flag is looked up but not used when binding
              }
              cellViewHolder.update(cell)
            }

            is ScheduledTroniconTimelineCellViewHolder.LayoverViewHolder -> cellViewHolder.update(cell as ScheduledTimelineCell.LayoverCell)
            is ScheduledTroniconTimelineCellViewHolder.StopViewHolder -> cellViewHolder.update(cell as ScheduledTimelineCell.StopCell)
            is ScheduledTroniconTimelineCellViewHolder.SpaceViewHolder -> cellViewHolder.update(cell as ScheduledTimelineCell.SpaceCell)
          }
        }
      }
    }

    /**
     * attachToRoot is false because RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
      val view = inflater.inflate(viewType, parent, false)
      return when (classId) {
        0 -> {
          when (viewType) {
            R.layout.scheduled_origin_view -> ScheduledTimelineCellViewHolder.OriginViewHolder(view)
            // Only the detail holder gets picasso and the callbacks.
            R.layout.scheduled_detail_view -> ScheduledTimelineCellViewHolder.DetailViewHolder(view, picasso, callbacks)
            R.layout.scheduled_destination_view -> ScheduledTimelineCellViewHolder.DestinationViewHolder(view)
            R.layout.scheduled_layover_view -> ScheduledTimelineCellViewHolder.LayoverViewHolder(view)
            R.layout.scheduled_stop_view -> StopViewHolder(view)
            R.layout.scheduled_space_view -> SpaceViewHolder(view)
            else -> throw IllegalArgumentException("Viewtype not handled: ${parent.context.resources.getResourceName(viewType)}")
          }
        }

        else -> {
          when (viewType) {
            R.layout.scheduled_tronicon_origin_view -> ScheduledTroniconTimelineCellViewHolder.OriginViewHolder(view)
            // The tronicon detail holder likewise takes picasso and the callbacks.
            R.layout.scheduled_tronicon_detail_view -> ScheduledTroniconTimelineCellViewHolder.DetailViewHolder(view, picasso, callbacks)
            R.layout.scheduled_tronicon_destination_view -> ScheduledTroniconTimelineCellViewHolder.DestinationViewHolder(view)
            R.layout.scheduled_tronicon_layover_view -> ScheduledTroniconTimelineCellViewHolder.LayoverViewHolder(view)
            R.layout.scheduled_tronicon_stop_view -> ScheduledTroniconTimelineCellViewHolder.StopViewHolder(view)
            R.layout.scheduled_tronicon_space_view -> ScheduledTroniconTimelineCellViewHolder.SpaceViewHolder(view)
            else -> throw IllegalArgumentException("Viewtype not handled: ${parent.context.resources.getResourceName(viewType)}")
          }
        }
      }
    }

    /**
     * Example: items [Origin, Detail(hop 0), Destination], showStops {0: true}, stops {0: [S1,
     * S2]} gives [Origin, Detail, S1, S2, Space, Destination].
     */
    fun updateItems(
      items: List<ScheduledTimelineCell>,
      distanceUnit: DistanceUnit,
      stops: Map<Int, List<ScheduledTimelineCell>>,
      showStops: Map<Int, Boolean>) {
      when (classId) {
        0 -> {
          // A mutable copy, so insertions leave the caller's list untouched.
          val result = items.toMutableList()
          for (detailCellIndex in showStops.keys) {
            // The !! cannot fail: the key comes from this map's own keys and its values are
            // non-null.
            val stopsShouldBeShown = showStops[detailCellIndex]!!
            if (!stopsShouldBeShown) continue

            // Searched in the original items by hopIndex; the first match wins if hops repeat.
            val detailCell = items
              .filterIsInstance<ScheduledTimelineCell.DetailCell>()
              .find { it.hopIndex == detailCellIndex }

            if (detailCell != null) {
              // Looked up in result, not items, because earlier insertions have shifted positions;
              // indexOf returns the first equal element.
              val existingDetailCellIndex = result.indexOf(detailCell)
              val stopCells = stops[detailCellIndex]
              // A hop with no stop list gets nothing inserted, not even a space cell.
              if (stopCells != null) {
                  // With the detail cell at 1 and two stops, the stops go to 2 and 3.
                  result.addAll(existingDetailCellIndex + 1, stopCells)
                  // The space cell lands at 1 + 2 + 1 = 4, just after the last stop, and takes its
                  // line and vehicle kind from the detail cell.
                  result.add(existingDetailCellIndex + stopCells.size + 1, ScheduledTimelineCell.SpaceCell(detailCell.line, detailCell.vehicleKind))
              }
            }
          }

          // The list and the flags are stored together so binding reads flags that match these
          // cells.
          cells = result
          this.showStops = showStops
          // A full rebind, since insertions move rows arbitrarily.
          notifyDataSetChanged()
        }

        else -> {
          // The same insertion as the card branch, for the tronicon layouts.
          val result = items.toMutableList()
          for (detailCellIndex in showStops.keys) {
            val stopsShouldBeShown = showStops[detailCellIndex]!!
            if (!stopsShouldBeShown) continue

            val detailCell = items
              .filterIsInstance<ScheduledTimelineCell.DetailCell>()
              .find { it.hopIndex == detailCellIndex }

            if (detailCell != null) {
              // Index taken in result, which earlier insertions may have shifted.
              val existingDetailCellIndex = result.indexOf(detailCell)
              val stopCells = stops[detailCellIndex]
              if (stopCells != null) {
                result.addAll(existingDetailCellIndex + 1, stopCells)
                // Space cell placed right after the inserted stops.
                result.add(existingDetailCellIndex + stopCells.size + 1, ScheduledTimelineCell.SpaceCell(detailCell.line, detailCell.vehicleKind))
              }
            }
          }

          cells = result
          this.showStops = showStops
          // Rebinds every row against the new list.
          notifyDataSetChanged()
        }
      }
    }


}
