/*
 * Binds one Ticket to a card view and reports taps on the card to the callback. updateItem must
 * run before any click, because onClick dereferences the stored item with !!. Expired tickets get
 * a neutral header, a white icon background, a dark icon tint and a visible expired tag; active
 * tickets are coloured from the ticket's icon colour with a light tint. Date and times use
 * ThreeTen localized formatters, and an arrival on a different day gets a small superscript day
 * offset.
 */
package com.zenmero.ui.ticketlist.binder

import android.text.style.RelativeSizeSpan
import android.text.style.SuperscriptSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.card.MaterialCardView
import com.zenmero.ui.common.localization.formatExactDuration
import com.zenmero.ui.common.span.Truss
import com.zenmero.ui.ticketlist.presenter.Ticket
import com.zenmero.www.zenmero.R

import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.FormatStyle

internal class TicketViewHolder(
  private val root: View,
  private val callback: TicketAdapter.Callback
) : RecyclerView.ViewHolder(root), View.OnClickListener {

  private val resources = root.resources
  private val ticketCard = ViewCompat.requireViewById<MaterialCardView>(root, R.id.ticket_card)
  private val dateText = ViewCompat.requireViewById<TextView>(root, R.id.departure_date)
  private val transportIcon = ViewCompat.requireViewById<ImageView>(root, R.id.transport_icon)
  private val transportHeader = ViewCompat.requireViewById<View>(root, R.id.header_background)
  private val originText = ViewCompat.requireViewById<TextView>(root, R.id.origin_place)
  private val destinationText = ViewCompat.requireViewById<TextView>(root, R.id.destination_place)
  private val departureTimeText = ViewCompat.requireViewById<TextView>(root, R.id.departure_time)
  private val arrivalTimeText = ViewCompat.requireViewById<TextView>(root, R.id.arrival_time)
  private val durationText = ViewCompat.requireViewById<TextView>(root, R.id.duration_body)
  private val passengersCountText = ViewCompat.requireViewById<TextView>(root, R.id.passengers_body)
  private val changeoversCountText = ViewCompat.requireViewById<TextView>(root, R.id.changeovers_body)
  private val expiredTag = ViewCompat.requireViewById<TextView>(root, R.id.expired_tag)

  /**
   * Null before the first updateItem call; a click before then makes onClick throw.
   */
  private var item: Ticket? = null

  private var isExpired: Boolean? = null

  init {
    ticketCard.setOnClickListener(this)
  }

  fun updateItem(item: Ticket, nextItem: Ticket?, isExpired: Boolean) {
    this.item = item
    this.isExpired = isExpired
    val item = this.item!!
    val isExpired = this.isExpired!!

    dateText.text = DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM).format(item.departureDate)

    // Background behind the transport icon: white for expired tickets, otherwise the ticket's own
    // colour.
    val baseColor = ContextCompat.getColor(root.context, if (isExpired) R.color.ticket_white else item.icon.color)
    val backgroundColor = if (isExpired) {
      ContextCompat.getColor(root.context, R.color.ticket_expired_header)
    } else {
      // Alpha 0.95 * 255 = 242.25, truncated to 242, so the header is almost opaque.
      ColorUtils.setAlphaComponent(ContextCompat.getColor(root.context, item.icon.color), (0.95 * 255).toInt())
    }
    val contentColor = ContextCompat.getColor(
        root.context,
        if (isExpired) R.color.ticket_icon_dark_tint else R.color.ticket_icon_light_tint)

    // INVISIBLE rather than GONE keeps the tag's space, so expired and active cards lay out the
    // same.
    expiredTag.visibility = if (isExpired) View.VISIBLE else View.INVISIBLE
    dateText.setTextColor(contentColor)

    // mutate gives this holder its own drawable state, so the tint does not leak into other uses
    // of the same drawable.
    val icon = ContextCompat.getDrawable(root.context, item.icon.icon)!!.mutate()
    icon.setTint(contentColor)
    transportIcon.setImageDrawable(icon)
    transportIcon.setBackgroundColor(baseColor)
    transportHeader.setBackgroundColor(backgroundColor)

    originText.text = item.originName
    destinationText.text = item.destinationName

    val arrivalTime = DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT).format(item.arrivalDate)
    var formattedArrival: CharSequence = arrivalTime
    // For example, dayChange 1 shows "+1" and -2 shows "-2" (toString supplies the minus sign); 0
    // leaves the plain time.
    if (item.dayChange != 0) {
      val arrivalSpan = Truss()
      arrivalSpan.append(arrivalTime)
      // The spans are pushed after the time is appended, so the superscript at 80% size is meant
      // for the day suffix only.
      arrivalSpan.pushSpan(SuperscriptSpan())
      arrivalSpan.pushSpan(RelativeSizeSpan(0.8f))
      val arrivalTimeSuffix = if (item.dayChange > 0) "+" + item.dayChange else item.dayChange.toString()
      arrivalSpan.append(arrivalTimeSuffix)
      formattedArrival = arrivalSpan.build()
    }
    arrivalTimeText.text = formattedArrival
    departureTimeText.text = DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT).format(item.departureDate)
    durationText.text = formatExactDuration(root.context, item.durationInMinutes)
    passengersCountText.text = item.numberOfPassengers.toString()
    // Zero changes shows the direct label instead of "0".
    changeoversCountText.text = if (item.numberOfChanges == 0)
      resources.getString(R.string.tickets_ticket_changeovers_direct)
    else
      item.numberOfChanges.toString()
  }

  /**
   * Registered only on the ticket card in init, so taps elsewhere in the row do not reach the
   * callback.
   */
  override fun onClick(view: View) {
    callback.onItemClicked(item!!)
  }
}
