/*
 * Supplies the date picker's list items. Position n is labelled with minimumDate plus n days,
 * shown as Today or Tomorrow relative to the given today, or otherwise as a localized abbreviated
 * weekday, date and year.
 */
package com.zenmero.www.zenmero.ui.tickets.exit.date

import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenmero.www.zenmero.R
import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.FormatStyle
import org.threeten.bp.temporal.ChronoUnit

class LocalDateAdapter(
  private val viewFactory: LayoutInflater,
  private val today: LocalDate
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
  /**
   * The binder's minimumDate setter replaces this value and then notifies the adapter.
   */
  var minimumDate = LocalDate.now()

  override fun getItemCount(): Int {
    // that should be long enough for everyone
    return Integer.MAX_VALUE
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    return ViewHolder(viewFactory.inflate(R.layout.ticket_exit_date_picker_item, parent, false))
  }

  class ViewHolder(root: View) : RecyclerView.ViewHolder(root) {
    /**
     * The item layout's root must itself be a TextView, or this cast throws.
     */
    val dateText = root as TextView
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    holder as ViewHolder

    val date = minimumDate.plusDays(position.toLong())
    // This is negative when minimumDate lies before today, for example -1 for yesterday, which
    // falls through to the formatted branch.
    val daysFromToday = today.until(date, ChronoUnit.DAYS).toInt()

    // formatDateTime takes epoch milliseconds, so the date is converted at midnight in the system
    // time zone.
    holder.dateText.text = when (daysFromToday) {
      0 -> "Today"
      1 -> "Tomorrow"
      else -> DateUtils.formatDateTime(holder.itemView.context, ZonedDateTime.of(date.atStartOfDay(), ZoneId.systemDefault()).toInstant().toEpochMilli(), DateUtils.FORMAT_SHOW_WEEKDAY or DateUtils.FORMAT_SHOW_YEAR or DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_ABBREV_WEEKDAY)
    }
  }

  companion object {
    private val FULL_DATE = DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM) ?: throw NullPointerException()
  }
}
