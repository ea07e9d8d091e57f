/*
 * Binds a hotel date-range view model to a calendar in range mode, a summary text and a set
 * button, and sends user actions to the presenter through a send channel. The calendar is set up
 * only on the first bind. It spans today to one year ahead and preselects the model's dates. Later
 * binds update only the text and the button state. Each selection sends the calendar's whole
 * current selection as LocalDates. Clicks on the set button or the dialog background send set or
 * cancel events. Conversions between Date and LocalDate use the system default zone.
 */
package com.zenmero.www.zenmero.ui.hotels.datepicker

import android.content.Context
import android.text.format.DateUtils
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.zenmero.ui.presentation.UiBinder
import com.zenmero.www.zenmero.R
import com.squareup.timessquare.CalendarPickerView
import kotlinx.coroutines.channels.SendChannel
import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZoneOffset
import java.util.Date

class HotelDateRangePickerUiBinder(
    root: View,
    private val events: SendChannel<HotelDateRangePickerPresenter.ViewEvent>
) : UiBinder<HotelDateRangePickerPresenter.ViewModel>, View.OnClickListener, CalendarPickerView.OnDateSelectedListener {
    private val calendar: CalendarPickerView = ViewCompat.requireViewById(root, R.id.hotel_date_picker_calendar)
    private val context: Context = root.context
    private val exitButton: Button = ViewCompat.requireViewById(root, R.id.set_date_range)
    private val dateRangeText: TextView = ViewCompat.requireViewById(root, R.id.date_range_text)
    private val background: View = ViewCompat.requireViewById(root, R.id.dialog_background)

    init {
        exitButton.setOnClickListener(this)
        background.setOnClickListener(this)
        calendar.setOnDateSelectedListener(this)
    }

    override fun bind(
        newViewModel: HotelDateRangePickerPresenter.ViewModel,
        oldViewModel: HotelDateRangePickerPresenter.ViewModel?
    ) {
        // Calendar init resets the calendar, so it runs only on the first bind, and later binds
        // keep whatever the user has selected.
        if (oldViewModel == null) {
            val now = LocalDate.now()
            val init = calendar.init(
                now.toDate(),
                LocalDate.now().plusYears(1).toDate()
            )
            init.inMode(CalendarPickerView.SelectionMode.RANGE)
            init.withSelectedDates(newViewModel.selectedDates.map { it.toDate() })
        }
        // Once a checkout date is entered, the text shows the first and last selected dates with
        // the model's nightCount, e.g. "Mar 3 - Mar 5 (2 nights)"; nights are not counted here.
        dateRangeText.text = if (!newViewModel.hasEnteredCheckoutDate) {
            "Please select a checkout date"
        } else {
            "${newViewModel.selectedDates.first().toFormattedString()} - ${newViewModel.selectedDates.last()
                .toFormattedString()} (${newViewModel.nightCount} nights)"
        }
        // Setting the range is possible only once a checkout date exists.
        exitButton.isEnabled = newViewModel.hasEnteredCheckoutDate
    }

    override fun onDateSelected(date: Date) {
        // trySend does not suspend and its result is ignored. The event carries every currently
        // selected date, not just the one tapped, each mapped to its calendar day in the system
        // zone.
        events.trySend(HotelDateRangePickerPresenter.ViewEvent.OnDateSelected(calendar.selectedDates.map {
            Instant.ofEpochMilli(it.time).atZone(ZoneId.systemDefault()).toLocalDate()
        }))
    }

    // In range mode an unselection is always followed by the selection that replaces it.
    override fun onDateUnselected(date: Date) {}

    /**
     * Gives the instant of the start of this day in the system zone, which is midnight unless
     * midnight is skipped.
     */
    internal fun LocalDate.toDate(): Date {
        val zoneId = ZoneId.systemDefault()

        var dateTime = LocalDateTime.of(this, LocalTime.MIDNIGHT)
        // Midnight can fall inside a DST gap; use the first valid time after it
        if (zoneId !is ZoneOffset) {
            val rules = zoneId.rules
            // A transition is returned only when this local time falls in a gap or an overlap; in
            // an overlap, atZone keeps the earlier offset.
            val transition = rules.getTransition(dateTime)
            if (transition != null && transition.isGap) {
                dateTime = transition.dateTimeAfter
            }
        }
        return Date(dateTime.atZone(zoneId).toInstant().toEpochMilli())
    }

    internal fun LocalDate.toFormattedString(): String {
        val available = LocalDateTime.of(this, LocalTime.MIDNIGHT)
        val zoneId = ZoneId.systemDefault()
        val instant = available.atZone(zoneId).toInstant()
        // Shows the day and an abbreviated month without the year, formatted for the device
        // locale.
        return DateUtils.formatDateTime(context, instant.toEpochMilli(), DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_ABBREV_MONTH or DateUtils.FORMAT_NO_YEAR)
    }

    override fun onClick(v: View) {
        // Clicks from any other view send no event.
        val viewEvent = when (v) {
            exitButton -> HotelDateRangePickerPresenter.ViewEvent.OnSet
            background -> HotelDateRangePickerPresenter.ViewEvent.OnCancel
            else -> return
        }
        events.trySend(viewEvent)
    }
}
