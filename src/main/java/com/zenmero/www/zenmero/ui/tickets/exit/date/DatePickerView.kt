/*
 * Custom layout that exposes the date picker. Its DatePickerUiBinder is created in
 * onFinishInflate, once the child views exist, so before that every setter does nothing and
 * selectedDate reads null.
 */
package com.zenmero.www.zenmero.ui.tickets.exit.date

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import org.threeten.bp.LocalDate

class DatePickerView(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {
  interface OnDateChangedListener {
    fun onDateChanged(date: LocalDate)
  }

  private val today = LocalDate.now()
  private var binder: DatePickerUiBinder? = null

  override fun onFinishInflate() {
    super.onFinishInflate()
    binder = DatePickerUiBinder(this, today)
  }

  fun setMinimumDate(value: LocalDate) {
    binder?.minimumDate = value
  }

  var selectedDate: LocalDate?
    get() = binder?.selectedDate
    set(value) {
      // A null selection falls back to the current date at the time of the call.
      binder?.selectedDate = value ?: LocalDate.now()
    }

  fun setOnDateChangedListener(listener: OnDateChangedListener) {
    binder?.onDateChangedListener = listener
  }
}
