/*
 * Drives a horizontal, page-snapping list of days in which position n shows the minimum date plus
 * n days, and keeps selectedDate in step with it. When a scroll comes to rest, the listener turns
 * the first visible position into a date. It notifies onDateChangedListener only if that date
 * differs from the selection. Setting selectedDate or minimumDate works the other way: it
 * recomputes the position and jumps the list there. The previous and next arrows smooth-scroll by
 * one item, and the new date is reported once that scroll settles.
 */
package com.zenmero.www.zenmero.ui.tickets.exit.date

import android.view.LayoutInflater
import android.view.View
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.zenmero.www.zenmero.R
import org.threeten.bp.LocalDate
import org.threeten.bp.temporal.ChronoUnit

class DatePickerUiBinder(
  root: View,
  today: LocalDate
) : View.OnClickListener {
  private class PositionReportingScrollListener(
    val selectedPositionChanged: (Int) -> Unit,
  ) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
      if (newState == RecyclerView.SCROLL_STATE_IDLE) {
        val newPosition = (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
        if (newPosition != RecyclerView.NO_POSITION) {
          selectedPositionChanged.invoke(newPosition)
        }
      }
    }
  }

  private val context = root.context
  private val viewFactory = LayoutInflater.from(context)
  private val previousDay = ViewCompat.requireViewById<View>(root, R.id.previous_day)
  private val nextDay = ViewCompat.requireViewById<View>(root, R.id.next_day)
  /**
   * refreshSelectedPosition also calls this directly, so a clamped position overwrites
   * selectedDate. The equality check ends the re-entry through the selectedDate setter.
   */
  private val positionReporter = PositionReportingScrollListener {
    val date = minimumDate.plusDays(it.toLong())

    if (date == selectedDate)
      return@PositionReportingScrollListener

    selectedDate = date
    onDateChangedListener?.onDateChanged(selectedDate)
  }

  private val layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
  private val adapter = LocalDateAdapter(viewFactory, today)
  private val dateList = ViewCompat.requireViewById<RecyclerView>(root, R.id.date_list).also {
    it.overScrollMode = View.OVER_SCROLL_NEVER
    it.addOnScrollListener(positionReporter)
    it.adapter = adapter
    it.layoutManager = layoutManager
    PagerSnapHelper().attachToRecyclerView(it)
  }

  var onDateChangedListener: DatePickerView.OnDateChangedListener? = null

  private var selectedDateValue = adapter.minimumDate
  var selectedDate: LocalDate
    get() = selectedDateValue
    set(value) {
      selectedDateValue = value
      refreshSelectedPosition()
    }

  var minimumDate: LocalDate
    get() = adapter.minimumDate
    set(value) {
      adapter.minimumDate = value
      adapter.notifyDataSetChanged()
      refreshSelectedPosition()
    }

  /**
   * Property initializers and this block run in textual order, so it must stay below adapter and
   * selectedDateValue, which refreshSelectedPosition reads.
   */
  init {
    refreshSelectedPosition()
    previousDay.setOnClickListener(this)
    nextDay.setOnClickListener(this)
  }

  private fun refreshSelectedPosition() {
    // Example: a selection three days after the minimum gives position 3. One two days before
    // gives -2, which is clamped to 0; that moves the selection to the minimum and notifies the
    // listener.
    val position = ChronoUnit.DAYS.between(minimumDate, selectedDate).coerceAtLeast(0).toInt()
    positionReporter.selectedPositionChanged(position)
    layoutManager.scrollToPosition(position)
  }

  override fun onClick(v: View) {
    when (v) {
      previousDay -> {
        val previousPosition = layoutManager.findFirstVisibleItemPosition()

        if (previousPosition == RecyclerView.NO_POSITION)
          return

        // At position 0 the target stays 0, so the arrow cannot move before the minimum date.
        dateList.smoothScrollToPosition((previousPosition - 1).coerceAtLeast(0))
      }
      nextDay -> {
        val previousPosition = layoutManager.findFirstVisibleItemPosition()

        if (previousPosition == RecyclerView.NO_POSITION)
          return

        dateList.smoothScrollToPosition((previousPosition + 1).coerceAtLeast(1))
      }
    }
  }
}
