/*
 * Connects the hotel list screen's views to the presenter. bind pushes each new Model into the
 * address and date fields, the adapter and the content switcher. Clicks on the inputs, the search
 * button and, through HotelAdapterCallbacks, the list rows are turned into Events on the events
 * channel. The constructor wires the adapter, its scroll observer and the click listeners before
 * any bind call.
 */
package com.zenmero.ui.hotel.list.binder

import android.content.Context
import android.content.res.Resources
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import android.widget.ViewAnimator
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenmero.ui.hotel.list.presenter.HotelListPresenter.Event
import com.zenmero.ui.hotel.list.presenter.HotelListPresenter.Model
import com.zenmero.ui.common.view.displayedChildId
import com.zenmero.ui.presentation.UiBinder
import com.zenmero.www.zenmero.R
import com.squareup.picasso.Picasso
import kotlinx.coroutines.channels.SendChannel
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime

internal class HotelListUiBinder(
  root: View,
  val events: SendChannel<Event>,
  picasso: Picasso
) : UiBinder<Model>, View.OnClickListener {

  private val context: Context = root.context
  private val resources: Resources = root.resources
  private val contentSwitcher: ViewAnimator = ViewCompat.requireViewById(root, R.id.content_switcher)
  private val hotelSearch: Button = ViewCompat.requireViewById(root, R.id.hotel_search)
  private val addressInput: TextView = ViewCompat.requireViewById(root, R.id.hotel_address)
  private val dateRangeInput: TextView = ViewCompat.requireViewById(root, R.id.date_range)
  internal val hotelsList: RecyclerView = ViewCompat.requireViewById(root, R.id.hotels)

  /**
   * The callbacks object carries this binder so row holders can send events on the same channel.
   */
  private val hotelAdapter = HotelAdapter(LayoutInflater.from(root.context), picasso, HotelAdapterCallbacks(this))

  init {
    hotelsList.layoutManager = LinearLayoutManager(context)
    hotelsList.adapter = hotelAdapter
    // Whenever rows are inserted, for example after a new result list is submitted, the list jumps
    // back to its first row.
    hotelAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
      override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
        hotelsList.layoutManager!!.scrollToPosition(0)
      }
    })

    addressInput.setOnClickListener(this)
    dateRangeInput.setOnClickListener(this)
    hotelSearch.setOnClickListener(this)
  }

  override fun bind(model: Model, previousModel: Model?) {
    val mostRecentModel = model
    // When the model equals the previous one nothing is rebound, so the adapter sees no new list.
    if (mostRecentModel != previousModel) {
      addressInput.text = mostRecentModel.placeName
      // Fills the hotel_list_dates template with the check-in and check-out dates, each formatted
      // by toFormattedString.
      dateRangeInput.text = resources.getString(R.string.hotel_list_dates, mostRecentModel.checkinDate?.toFormattedString(), mostRecentModel.checkoutDate?.toFormattedString())
      val hotels = mostRecentModel.hotels
      hotelAdapter.submitList(hotels)

      // Order matters: a search in progress shows the loading view even when hotels are present, a
      // null list shows the empty view, and an empty list shows the no-results view.
      contentSwitcher.displayedChildId = when {
        mostRecentModel.inProgress -> R.id.hotels_loading
        hotels == null -> R.id.hotel_empty
        hotels.isEmpty() -> R.id.hotels_no_results
        else -> R.id.hotels
      }
    }
  }

  /**
   * Converts the date to epoch milliseconds at local midnight, then formats it with an abbreviated
   * weekday and month and no year, following the device locale.
   */
  internal fun LocalDate.toFormattedString() : String {
    // Start of the day in the device's time zone
    val dateInMilliLong = ZonedDateTime.of(LocalDateTime.of(this, LocalTime.MIDNIGHT), ZoneId.systemDefault())
      .toInstant()
      .toEpochMilli()
    return DateUtils.formatDateTime(
      context,
      dateInMilliLong,
      DateUtils.FORMAT_ABBREV_MONTH or DateUtils.FORMAT_ABBREV_WEEKDAY or DateUtils.FORMAT_SHOW_WEEKDAY or DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_NO_YEAR
    )
  }

  override fun onClick(v: View) {
    // trySend does not suspend; if the channel cannot take the event, it is dropped. Views other
    // than the three shown hit the else branch and return without sending.
    events.trySend(when (v) {
      addressInput -> Event.EditHotelLocation
      dateRangeInput -> Event.EditDateRange
      hotelSearch -> Event.HotelSearch
      else -> return
    })
  }

  /**
   * Wraps the binder only so adapter holders can reach its events channel.
   */
  class HotelAdapterCallbacks(val binder: HotelListUiBinder)
}
