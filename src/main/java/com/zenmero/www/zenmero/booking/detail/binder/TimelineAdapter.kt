/*
 * Shows a booking's ticket timeline as RecyclerView rows, one row per TicketCell. getItemViewType
 * maps each cell's type string to a layout resource id, and that id also serves as the view type.
 * onCreateViewHolder inflates that layout and picks the matching holder, and onBindViewHolder
 * casts the cell to the subtype that holder takes. The type string and the TicketCell subclass
 * must agree for each cell, or binding fails.
 */
package com.zenmero.www.zenmero.booking.detail.binder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenmero.www.zenmero.R
import com.zenmero.www.zenmero.booking.detail.binder.TimelineCellViewHolder.DestinationViewHolder
import com.zenmero.www.zenmero.booking.detail.binder.TimelineCellViewHolder.DetailViewHolder
import com.zenmero.www.zenmero.booking.detail.binder.TimelineCellViewHolder.LayoverViewHolder
import com.zenmero.www.zenmero.booking.detail.binder.TimelineCellViewHolder.OriginViewHolder
import com.zenmero.www.zenmero.toucan.model.ticket.TicketCell

class TimelineAdapter(private val inflater: LayoutInflater) : RecyclerView.Adapter<TimelineCellViewHolder>() {

    private var cells: List<TicketCell> = listOf()

    override fun onBindViewHolder(holder: TimelineCellViewHolder, position: Int) {
        val cell: TicketCell = cells[position]

        // Each cast assumes the cell's type string matched its class. A cell typed "transfer" that
        // is not a LayoverCell throws ClassCastException here.
        when (holder) {
            is OriginViewHolder -> holder.updateCell(cell as TicketCell.OriginCell)
            is DestinationViewHolder -> holder.updateCell(cell as TicketCell.DestinationCell)
            is DetailViewHolder -> holder.updateCell(cell as TicketCell.DetailCell)
            is LayoverViewHolder -> holder.updateCell(cell as TicketCell.LayoverCell)
        }

    }

    /**
     * Stores the given list as is and redraws every row, with no diffing or item animations.
     */
    fun updateItems(tickets: List<TicketCell>) {
        cells = tickets
        notifyDataSetChanged()
    }

    // The view type is the layout resource id inflated for the cell.
    override fun getItemViewType(position: Int): Int {
        // "transfer" cells use the layover layout. Any other unknown string throws instead of
        // being skipped, so one bad cell crashes the list as soon as it is laid out.
        return when (cells[position].type) {
            "origin" -> R.layout.ticket_cell_origin_view
            "detail" -> R.layout.ticket_cell_detail_view
            "transfer" -> R.layout.ticket_cell_layover_view
            "destination" -> R.layout.ticket_cell_destination_view
            else -> throw IllegalArgumentException("TicketCell unhandled: ${cells[position].type}: ${cells[position]}")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TimelineCellViewHolder {
        val view = inflater.inflate(viewType, parent, false)

        // This must list the same layout ids that getItemViewType returns. The layout is inflated
        // before this check, so an unknown id fails after inflation.
        return when (viewType) {
            R.layout.ticket_cell_origin_view -> OriginViewHolder(view)
            R.layout.ticket_cell_detail_view -> DetailViewHolder(view)
            R.layout.ticket_cell_destination_view -> DestinationViewHolder(view)
            R.layout.ticket_cell_layover_view -> LayoverViewHolder(view)
            else -> throw IllegalArgumentException("Viewtype not handled: ${parent.context.resources.getResourceName(viewType)}")
        }
    }

    override fun getItemCount(): Int = cells.size
}
