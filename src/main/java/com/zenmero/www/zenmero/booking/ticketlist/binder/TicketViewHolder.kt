/*
 * Binds one Ticket to a list row and sends clicks on the whole row to the adapter callback. The
 * view lookups run once per holder, when it is built. updateItem stores the ticket and then calls
 * render, which copies icon, colours, place names, short localized times, duration and counts into
 * those views. Clicks report whatever ticket was stored most recently.
 */
package com.zenmero.www.zenmero.booking.ticketlist.binder

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.RecyclerView

import com.zenmero.www.zenmero.R
import com.zenmero.www.zenmero.booking.ticketlist.presenter.Ticket
import com.zenmero.www.zenmero.ui.misc.DurationFormatter

import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.FormatStyle

class TicketViewHolder(
    private val root: View,
    private val callback: TicketAdapter.Callback
) : RecyclerView.ViewHolder(root), View.OnClickListener {

    private val transportIcon: ImageView = root.findViewById(R.id.transport_icon)
    private val transportHeader: View = root.findViewById(R.id.header_background)
    private val originText: TextView = root.findViewById(R.id.origin_place)
    private val destinationText: TextView = root.findViewById(R.id.destination_place)
    private val departureTimeText: TextView = root.findViewById(R.id.departure_time)
    private val arrivalTimeText: TextView = root.findViewById(R.id.arrival_time)
    private val durationText: TextView = root.findViewById(R.id.duration_body)
    private val passengersCountText: TextView = root.findViewById(R.id.passengers_body)
    private val changeoversCountText: TextView = root.findViewById(R.id.changeovers_body)

    /**
     * Stays null until updateItem runs, so onClick and render both require a prior updateItem
     * call.
     */
    private var item: Ticket? = null

    init {
        // The whole root view is the click target, so a tap anywhere on the row reaches onClick.
        root.setOnClickListener(this)
    }

    override fun onClick(view: View) {
        callback.onItemClicked(item!!)
    }

    fun updateItem(item: Ticket) {
        this.item = item
        render()
    }

    private fun render() {
        item!!.let {
            transportIcon.setImageResource(it.icon.icon)
            transportIcon.setBackgroundColor(ContextCompat.getColor(root.context, it.icon.color))
            // The header uses the same colour as the icon background with alpha 0xF2 (242 of 255),
            // so 0xFF2196F3 becomes 0xF22196F3, nearly opaque.
            transportHeader.setBackgroundColor(withAlpha(ContextCompat.getColor(root.context, it.icon.color), 0xF2))

            originText.text = it.originName
            destinationText.text = it.destinationName

            // SHORT gives a locale-dependent hours-and-minutes form. departureDate must carry
            // time-of-day fields, or format throws.
            departureTimeText.text = DateTimeFormatter
                .ofLocalizedTime(FormatStyle.SHORT)
                .format(it.departureDate)
            arrivalTimeText.text = DateTimeFormatter
                .ofLocalizedTime(FormatStyle.SHORT)
                .format(it.arrivalDate)

            // Minutes are turned into display text with the row's context, so the wording can
            // follow the app's resources.
            durationText.text = DurationFormatter.formatExactDuration(
                root.context,
                it.durationInMinutes
            )
            passengersCountText.text = it.numberOfPassengers.toString()
            changeoversCountText.text = it.numberOfChanges.toString()
        }
    }

    /**
     * setAlphaComponent replaces only the top alpha byte and keeps the RGB bytes.
     */
    private fun withAlpha(color: Int, alpha: Int) = ColorUtils.setAlphaComponent(color, alpha)
}
