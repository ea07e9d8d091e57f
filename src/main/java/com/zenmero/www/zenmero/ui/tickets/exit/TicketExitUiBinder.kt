/*
 * Links the ticket exit dialog's views to a presenter in both directions. bind copies a ViewModel
 * into the date and time pickers. Picker changes, the exit button and taps on the dialog
 * background become ViewEvents offered to the events channel. The constructor registers this
 * binder as the listener on all four views, so events flow as soon as it exists.
 */
package com.zenmero.www.zenmero.ui.tickets.exit

import android.os.Build
import android.view.View
import android.widget.Button
import android.widget.TimePicker
import androidx.core.view.ViewCompat
import com.zenmero.ui.presentation.UiBinder
import com.zenmero.www.zenmero.R
import com.zenmero.www.zenmero.ui.tickets.exit.date.DatePickerView
import kotlinx.coroutines.channels.SendChannel
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalTime

class TicketExitUiBinder(root: View, private val events: SendChannel<TicketExitPresenter.ViewEvent>) : UiBinder<TicketExitPresenter.ViewModel>,
    TimePicker.OnTimeChangedListener,
    DatePickerView.OnDateChangedListener,
    View.OnClickListener {
  private val timePicker = ViewCompat.requireViewById<TimePicker>(root, R.id.ticket_exit_time_picker)
  private val datePicker = ViewCompat.requireViewById<DatePickerView>(root, R.id.ticket_exit_date_picker)
  private val exitButton = ViewCompat.requireViewById<Button>(root, R.id.ticket_exit_button)
  private val background = ViewCompat.requireViewById<View>(root, R.id.dialog_background)

  init {
    timePicker.setOnTimeChangedListener(this)
    datePicker.setOnDateChangedListener(this)
    exitButton.setOnClickListener(this)
    background.setOnClickListener(this)
  }

  override fun onClick(v: View) {
    // Only the exit button and the background map to events; any other view returns early and
    // sends nothing.
    val event = when (v) {
      exitButton -> TicketExitPresenter.ViewEvent.OnOpenTicketProduct
      background -> TicketExitPresenter.ViewEvent.OnCancel
      else -> return
    }
    events.offer(event)
  }

  override fun bind(
    model: TicketExitPresenter.ViewModel,
    oldModel: TicketExitPresenter.ViewModel?
  ) {
    // This runs before the selection so the date list is positioned against the new minimum. If
    // the current selection falls before it, the picker snaps to the minimum and reports a
    // DateChanged event.
    datePicker.setMinimumDate(model.minimumDateTime.toLocalDate())

    // The hour and minute setters exist from API 23; older devices use the deprecated currentHour
    // and currentMinute.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      timePicker.hour = model.selectedDateTime.hour
      timePicker.minute = model.selectedDateTime.minute
    } else {
      @Suppress("DEPRECATION")
      timePicker.currentHour = model.selectedDateTime.hour

      @Suppress("DEPRECATION")
      timePicker.currentMinute = model.selectedDateTime.minute
    }

    // Skipping an equal date avoids a needless position refresh and scroll of the date list on
    // every bind.
    if (datePicker.selectedDate != model.selectedDateTime.toLocalDate()) {
      datePicker.selectedDate = model.selectedDateTime.toLocalDate()
    }
  }

  override fun onTimeChanged(view: TimePicker, hourOfDay: Int, minute: Int) {
    // The picker reports hourOfDay in 24-hour form, which is the 0 to 23 range that LocalTime.of
    // expects.
    val value = LocalTime.of(hourOfDay, minute)
    events.offer(TicketExitPresenter.ViewEvent.TimeChanged(value))
  }

  override fun onDateChanged(date: LocalDate) {
    events.offer(TicketExitPresenter.ViewEvent.DateChanged(date))
  }
}
