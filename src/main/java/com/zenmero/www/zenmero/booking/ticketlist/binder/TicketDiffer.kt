/*
 * Tells DiffUtil how two ticket list snapshots differ, so a list can apply only the changed rows.
 */
package com.zenmero.www.zenmero.booking.ticketlist.binder

import androidx.recyclerview.widget.DiffUtil
import com.zenmero.www.zenmero.booking.ticketlist.presenter.Ticket

class TicketDiffer(
    val old: List<Ticket>,
    val new: List<Ticket>
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = old.size
    override fun getNewListSize(): Int = new.size

    /**
     * Identity and content use the same equality check, so a ticket with any changed field counts
     * as a removal plus an insertion, not an update.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        old[oldItemPosition] == new[newItemPosition]

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        old[oldItemPosition] == new[newItemPosition]
}
