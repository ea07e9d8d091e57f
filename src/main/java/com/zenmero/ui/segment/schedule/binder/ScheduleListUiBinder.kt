/*
 * Binds the schedule list screen's model to its views. The init block finds the views and sets up
 * the RecyclerView adapter. Its callbacks either pass the clicked itinerary index and the current
 * search request to the caller, or send a show-more event. The init block also makes this object
 * the click listener for the date and time labels. Each bind stores the model's search, writes its
 * date and time into the labels, rebuilds the rows and shows or hides the progress, error and
 * empty views. Picked dates and times are not applied to views here; they go back to the presenter
 * as events over the channel.
 */
package com.zenmero.ui.segment.schedule.binder

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Context
import android.text.format.DateFormat
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.DatePicker
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.TimePicker
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenmero.sync.schedules.ScheduleRequest
import com.zenmero.sync.schedules.SchedulesSynchronizer
import com.zenmero.ui.presentation.UiBinder
import com.zenmero.ui.segment.schedule.binder.adapter.BetterDividerItemDecoration
import com.zenmero.ui.segment.schedule.binder.adapter.ScheduleItemAdapter
import com.zenmero.ui.segment.schedule.presenter.ScheduleItem
import com.zenmero.ui.segment.schedule.presenter.ScheduleListUiPresenter
import com.zenmero.www.zenmero.R
import com.squareup.picasso.Picasso
import kotlinx.coroutines.channels.SendChannel
import org.threeten.bp.Clock
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime

class ScheduleListUiBinder(
    root: View,
    picasso: Picasso,
    private val events: SendChannel<ScheduleListUiPresenter.Event>,
    onScheduleClicked: (itineraryIndex: Int, request: ScheduleRequest) -> Unit
) : UiBinder<ScheduleListUiPresenter.Model>, View.OnClickListener {
    private val context: Context = root.context

    private val loadError: View
    private val emptySchedules: View
    private val searchDate: TextView
    private val searchTime: TextView
    private val progressBar: ProgressBar
    private val adapter: ScheduleItemAdapter

    /**
     * Copied from the last bound search; while it is null, clicks on the date and time labels do
     * nothing.
     */
    private var searchDateTime: LocalDateTime? = null
    /**
     * Replaced on every bind. The item click callback takes its request from here, so a search
     * must be bound before a schedule row is clicked.
     */
    internal var scheduleSearch: SchedulesSynchronizer.ScheduleSearch? = null
        private set

    init {
        loadError = root.findViewById(R.id.schedule_load_error)!!
        emptySchedules = root.findViewById(R.id.schedule_load_empty)!!
        searchDate = root.findViewById(R.id.schedule_date_picker_view)!!
        searchTime = root.findViewById(R.id.schedule_time_picker_view)!!

        val scheduleList = root.findViewById<RecyclerView>(R.id.schedule_list)!!
        progressBar = root.findViewById(R.id.schedule_progress_bar)!!

        val layoutInflater = LayoutInflater.from(context)
        adapter = ScheduleItemAdapter(layoutInflater, picasso, object : ScheduleClickListener {
            override fun onScheduleClicked(item: ScheduleItem) {
                // The request comes from the most recently bound search, not from the clicked
                // item.
                onScheduleClicked.invoke(item.itineraryIndex, scheduleSearch?.request!!)
            }

            override fun onShowMore() {
                // trySend returns at once without suspending, so it can be called from a click
                // handler; its result is not checked.
                events.trySend(ScheduleListUiPresenter.Event.OnShowMore)
            }
        })

        val linearLayoutManager = LinearLayoutManager(context)
        scheduleList.layoutManager = linearLayoutManager
        scheduleList.adapter = adapter
        scheduleList.isNestedScrollingEnabled = false
        scheduleList.addItemDecoration(
            BetterDividerItemDecoration(
                context,
                DividerItemDecoration.VERTICAL
            )
        )

        searchDate.setOnClickListener(this)
        searchTime.setOnClickListener(this)
    }

    /**
     * The previous model is ignored, and every bind redraws from the new model alone.
     */
    override fun bind(model: ScheduleListUiPresenter.Model, oldModel: ScheduleListUiPresenter.Model?) {
        bind(model)
    }

    fun bind(model: ScheduleListUiPresenter.Model) {
        scheduleSearch = model.scheduleSearch

        val search = model.scheduleSearch
        searchDateTime = search?.searchDateTime

        // With no search date and time, the labels keep whatever text they had before.
        if (searchDateTime != null) {
            // DateUtils takes epoch milliseconds, so the local date and time is placed in the
            // device's zone first.
            val epochMilli = ZonedDateTime.of(searchDateTime, ZoneId.systemDefault()).toInstant().toEpochMilli()
            val formattedDate = DateUtils.formatDateTime(
                context,
                epochMilli,
                DateUtils.FORMAT_SHOW_DATE
                        or DateUtils.FORMAT_SHOW_WEEKDAY
                        or DateUtils.FORMAT_NO_YEAR
                        or DateUtils.FORMAT_ABBREV_MONTH
            )
            val formattedTime = DateUtils.formatDateTime(
                context,
                epochMilli,
                DateUtils.FORMAT_SHOW_TIME
            )
            searchDate.text = formattedDate
            searchTime.text = formattedTime
        }

        // With items, the list shows the first showCount of them, plus a load-more row when
        // hasMore is set; 12 items with showCount 5 and hasMore give five schedule rows, then
        // LoadMoreButton. With no items, it shows showCount loading placeholders. A negative
        // showCount makes both take and List throw.
        val rows = if (model.items.isNotEmpty()) {
            val itemsToShow = model.items.take(model.showCount).map { ScheduleRow.Schedule(it) }
            itemsToShow + (if (model.hasMore) listOf(ScheduleRow.LoadMoreButton) else listOf())
        } else {
            List(model.showCount) { ScheduleRow.Loading }
        }

        adapter.submitList(rows)

        progressBar.visibility =
            if (model.scheduleSearch?.isSearching ?: false) View.VISIBLE else View.GONE
        loadError.visibility =
            if (model.scheduleSearch?.networkError ?: false) View.VISIBLE else View.GONE
        // The empty message shows only when a search exists, has finished, hit no network error
        // and returned no items.
        emptySchedules.visibility = if (model.items.isNotEmpty() ||
            search == null ||
            search.networkError ||
            search.isSearching
        ) View.GONE else View.VISIBLE

    }

    override fun onClick(v: View) {
        // Each picker opens on the bound date or time and needs one; before any search is bound,
        // clicks are ignored.
        if (v == searchDate && searchDateTime != null) {
            val localDate = searchDateTime!!.toLocalDate()
            val datePickerDialog = DatePickerDialog(
                context,
                object : DatePickerDialog.OnDateSetListener {
                    override fun onDateSet(
                        datePicker: DatePicker?,
                        year: Int,
                        month: Int,
                        dayOfMonth: Int
                    ) {
                        // DatePicker months count from zero and LocalDate months from one, so a
                        // picked March arrives as 2 and is stored as 3.
                        val date = LocalDate.of(year, month + 1, dayOfMonth)
                        events.trySend(ScheduleListUiPresenter.Event.UpdateDepartureDate(date))
                    }
                },
                localDate.year,
                localDate.monthValue - 1,
                localDate.dayOfMonth
            )
            // Converting to the system zone and back gives the same instant, so the minimum is
            // simply the clock's current epoch milliseconds.
            val currentInstant = Clock.systemDefaultZone().instant()
            val currentDateTime = ZonedDateTime.ofInstant(currentInstant, ZoneId.systemDefault())
            // Allow selection of today - leave a second's margin!
            datePickerDialog.datePicker.minDate = currentDateTime.toInstant().toEpochMilli() - 1000
            datePickerDialog.datePicker.updateDate(localDate.year, localDate.monthValue - 1, localDate.dayOfMonth)
            datePickerDialog.show()
        } else if (v == searchTime && searchDateTime != null) {
            val localTime = searchDateTime!!.toLocalTime()
            TimePickerDialog(
                context,
                object : TimePickerDialog.OnTimeSetListener {
                    override fun onTimeSet(view: TimePicker?, hourOfDay: Int, minute: Int) {
                        // Only the hour and minute are sent, with seconds zero; the date part is
                        // changed through the date picker.
                        val time = LocalTime.of(hourOfDay, minute)
                        events.trySend(ScheduleListUiPresenter.Event.UpdateDepartureTime(time))
                    }
                },
                localTime.hour,
                localTime.minute,
                DateFormat.is24HourFormat(context)
            )
                .show()
        }
    }
}
