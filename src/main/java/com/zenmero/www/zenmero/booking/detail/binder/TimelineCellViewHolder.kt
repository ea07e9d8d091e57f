/*
 * Defines the four kinds of timeline rows as subclasses of one sealed holder type. Each row looks
 * up its child views once when it is created, and its updateCell takes only its own TicketCell
 * subtype, so the adapter decides which holder receives which cell. Every row draws its connecting
 * line as a SegmentLineDrawable built from the cell's line and type. Origin and destination rows
 * show a localized clock time, while detail and layover rows show a duration in minutes through
 * DurationFormatter.
 */
package com.zenmero.www.zenmero.booking.detail.binder

import android.graphics.PorterDuff
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.zenmero.www.zenmero.R
import com.zenmero.www.zenmero.ui.misc.DurationFormatter
import com.zenmero.www.zenmero.ui.route.detail.SegmentLineDrawable
import com.zenmero.www.zenmero.toucan.model.ticket.TicketCell
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.FormatStyle

sealed class TimelineCellViewHolder(rootView: View) : RecyclerView.ViewHolder(rootView) {

    /**
     * Origin row: primary text plus a clock time.
     */
    class OriginViewHolder(rootView: View) : TimelineCellViewHolder(rootView) {
        private val titleView: TextView = rootView.findViewById(R.id.primary_text)
        private val timeView: TextView = rootView.findViewById(R.id.time)
        private val line: ImageView = rootView.findViewById(R.id.line)

        fun updateCell(cell: TicketCell.OriginCell) {
            titleView.text = cell.primaryText
            // Formats with the device locale's short time style, for example 14:05 or 2:05 PM, and
            // builds a new formatter on every bind.
            timeView.text = DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT).format(cell.localTime)
            // A new drawable is created on every bind, so a recycled row never keeps the previous
            // cell's line.
            line.setImageDrawable(SegmentLineDrawable(itemView.context, cell.line, cell.type))
        }
    }

    /**
     * Destination row: the same views and binding steps as the origin row, using a
     * DestinationCell.
     */
    class DestinationViewHolder(rootView: View) : TimelineCellViewHolder(rootView) {
        private val titleView: TextView = rootView.findViewById(R.id.primary_text)
        private val timeView: TextView = rootView.findViewById(R.id.time)
        private val line: ImageView = rootView.findViewById(R.id.line)

        fun updateCell(cell: TicketCell.DestinationCell) {
            titleView.text = cell.primaryText
            timeView.text = DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT).format(cell.localTime)
            line.setImageDrawable(SegmentLineDrawable(itemView.context, cell.line, cell.type))
        }
    }

    class DetailViewHolder(rootView: View) : TimelineCellViewHolder(rootView) {
        /**
         * Resolved once per holder from the context that inflated it, so rebinding does not look
         * it up again.
         */
        private val lightGrey = ContextCompat.getColor(rootView.context, R.color.lightGrey)
        private val iconView: ImageView = rootView.findViewById(R.id.icon)
        private val primaryText: TextView = rootView.findViewById(R.id.primary_text)
        private val secondaryText: TextView = rootView.findViewById(R.id.secondary_text)
        private val line: ImageView = rootView.findViewById(R.id.line)

        fun updateCell(cell: TicketCell.DetailCell) {
            // The primary line shows the cell's duration, not a name; for example 95 minutes is
            // passed to formatExactDuration as 95.
            primaryText.text = DurationFormatter.formatExactDuration(itemView.context, cell.durationInMinutes)
            secondaryText.text = cell.secondaryText
            // fallbackIcon.icon is used as a drawable resource id.
            iconView.setImageDrawable(ContextCompat.getDrawable(itemView.context, cell.fallbackIcon.icon))
            // MULTIPLY multiplies each color channel by light grey, so white parts of the icon
            // turn grey and transparent pixels stay transparent.
            iconView.setColorFilter(lightGrey, PorterDuff.Mode.MULTIPLY)
            line.setImageDrawable(SegmentLineDrawable(itemView.context, cell.line, cell.type))
        }
    }

    /**
     * Layover row: shows only a duration and the line, with no title.
     */
    class LayoverViewHolder(rootView: View) : TimelineCellViewHolder(rootView) {
        private val timeView: TextView = rootView.findViewById(R.id.time)
        private val line: ImageView = rootView.findViewById(R.id.line)

        fun updateCell(cell: TicketCell.LayoverCell) {
            timeView.text = DurationFormatter.formatExactDuration(itemView.context, cell.durationInMinutes)
            line.setImageDrawable(SegmentLineDrawable(itemView.context, cell.line, cell.type))
        }
    }
}
