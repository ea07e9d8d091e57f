/*
 * Binds a list of ticket timeline cells to a RecyclerView, using each cell's type string to pick
 * one of four layouts and the matching view holder. getItemViewType maps the type to a layout
 * resource id, onCreateViewHolder inflates that id and picks the holder class, and
 * onBindViewHolder casts the cell to the subclass that holder expects. The type string and the
 * cell's subclass must agree, or binding throws.
 */
package com.zenmero.ui.ticketdetail.binder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zenmero.ui.ticketdetail.presenter.TicketCell
import com.zenmero.www.zenmero.R

internal class TimelineAdapter(
  private val inflater: LayoutInflater
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
  private var cells: List<TicketCell> = emptyList()

  /**
   * The holder was created for this position's view type, so the cell's class must match it: a
   * cell with type "origin" that is not an OriginCell fails the cast with ClassCastException.
   */
  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    val cellHolder = holder as TimelineCellViewHolder
    val cell = cells[position]
    if (cellHolder is TimelineCellViewHolder.OriginViewHolder) {
      cellHolder.updateCell(cell as TicketCell.OriginCell)
    } else if (cellHolder is TimelineCellViewHolder.DestinationViewHolder) {
      cellHolder.updateCell(cell as TicketCell.DestinationCell)
    } else if (cellHolder is TimelineCellViewHolder.DetailViewHolder) {
      cellHolder.updateCell(cell as TicketCell.DetailCell)
    } else if (cellHolder is TimelineCellViewHolder.LayoverViewHolder) {
      cellHolder.updateCell(cell as TicketCell.LayoverCell)
    }
  }

  /**
   * viewType is a layout resource id returned by getItemViewType, so it is inflated directly and
   * also selects the holder class.
   */
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val view = inflater.inflate(viewType, parent, false)
    return when (viewType) {
      R.layout.ticket_cell_origin_view -> TimelineCellViewHolder.OriginViewHolder(view)
      R.layout.ticket_cell_detail_view -> TimelineCellViewHolder.DetailViewHolder(view)
      R.layout.ticket_cell_destination_view -> TimelineCellViewHolder.DestinationViewHolder(view)
      R.layout.ticket_cell_layover_view -> TimelineCellViewHolder.LayoverViewHolder(view)
      else -> throw IllegalArgumentException("Viewtype not handled: ${parent.context.resources.getResourceName(viewType)}")
    }
  }

  override fun getItemCount(): Int = cells.size

  /**
   * Unknown types throw instead of falling back, so a new type string must be added both here and
   * in onCreateViewHolder; "transfer" maps to the layover layout.
   */
  override fun getItemViewType(position: Int): Int {
    return when (cells[position].type) {
      "origin" -> R.layout.ticket_cell_origin_view
      "detail" -> R.layout.ticket_cell_detail_view
      "transfer" -> R.layout.ticket_cell_layover_view
      "destination" -> R.layout.ticket_cell_destination_view
      else -> throw IllegalArgumentException("TicketCell unhandled: ${cells[position].type}: ${cells[position]}")
    }
  }

  /**
   * Swaps in the given list without copying it and reports a full data change, so every visible
   * row is rebound with no diffing.
   */
  fun updateItems(tickets: List<TicketCell>) {
    cells = tickets
    notifyDataSetChanged()
  }
}
