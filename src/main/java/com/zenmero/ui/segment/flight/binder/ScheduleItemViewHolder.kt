/*
 * Shows one schedule row. When the row has no item, it shows a grey loading placeholder. Otherwise
 * it shows departure and arrival times, the duration, the operator icon and the weekdays the
 * schedule runs. The constructor finds the views, resolves colours and labels the day boxes with
 * narrow local weekday names. bind switches between the two states, and a click reports the item's
 * itinerary index with the binder's current schedule request.
 */
package com.zenmero.ui.segment.flight.binder

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import android.text.style.SuperscriptSpan
import android.view.View
import android.widget.CheckedTextView
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.zenmero.locales.Locales
import com.zenmero.ui.common.localization.formatExactDuration
import com.zenmero.ui.common.localization.timeFormatter
import com.zenmero.ui.segment.flight.presenter.ScheduleItem
import com.zenmero.www.zenmero.R
import com.squareup.picasso.Picasso
import org.threeten.bp.DayOfWeek
import org.threeten.bp.LocalTime
import org.threeten.bp.format.TextStyle

internal class ScheduleItemViewHolder(
  itemView: View,
  private val picasso: Picasso,
  private val callback: ScheduleClickCallback
) : RecyclerView.ViewHolder(itemView),
    View.OnClickListener {

  private val context: Context
  private val operatorIcon: ImageView
  private val times: TextView
  private val duration: TextView

  private val monday: CheckedTextView
  private val tuesday: CheckedTextView
  private val wednesday: CheckedTextView
  private val thursday: CheckedTextView
  private val friday: CheckedTextView
  private val saturday: CheckedTextView
  private val sunday: CheckedTextView

  /**
   * The grey fill marks placeholders and the transparent one marks real content. bind sets one of
   * them on all three views every time because a holder can be recycled from either state.
   */
  private val loadingBackgroundColor: Int
  private val contentBackgroundColor: Int
  private val iconFallbackColor: Int
  /**
   * The day boxes in Monday-to-Sunday order, used to uncheck them all for placeholders.
   */
  private val daysOfWeek: List<CheckedTextView>

  /**
   * The item of the currently bound row; it is null for a placeholder, which also makes clicks do
   * nothing.
   */
  private var item: ScheduleItem? = null

  init {
    context = itemView.context
    operatorIcon = itemView.findViewById(R.id.logo)!!
    times = itemView.findViewById(R.id.times)!!
    duration = itemView.findViewById(R.id.duration)!!

    monday = itemView.findViewById<CheckedTextView>(R.id.monday)!!
    tuesday = itemView.findViewById<CheckedTextView>(R.id.tuesday)!!
    wednesday = itemView.findViewById<CheckedTextView>(R.id.wednesday)!!
    thursday = itemView.findViewById<CheckedTextView>(R.id.thursday)!!
    friday = itemView.findViewById<CheckedTextView>(R.id.friday)!!
    saturday = itemView.findViewById<CheckedTextView>(R.id.saturday)!!
    sunday = itemView.findViewById<CheckedTextView>(R.id.sunday)!!

    daysOfWeek = arrayListOf(monday, tuesday, wednesday, thursday, friday, saturday, sunday)

    loadingBackgroundColor = ContextCompat.getColor(context, R.color.loading_color)
    contentBackgroundColor = ContextCompat.getColor(context, android.R.color.transparent)
    iconFallbackColor = ContextCompat.getColor(context, R.color.textDarkSecondary)

    timeFormatter(context)
    itemView.setOnClickListener(this)

    // The labels are set once per holder because weekday names do not depend on the row.
    val locale = Locales.defaultLocale()
    monday.text = DayOfWeek.MONDAY.getDisplayName(TextStyle.NARROW, locale)
    tuesday.text = DayOfWeek.TUESDAY.getDisplayName(TextStyle.NARROW, locale)
    wednesday.text = DayOfWeek.WEDNESDAY.getDisplayName(TextStyle.NARROW, locale)
    thursday.text = DayOfWeek.THURSDAY.getDisplayName(TextStyle.NARROW, locale)
    friday.text = DayOfWeek.FRIDAY.getDisplayName(TextStyle.NARROW, locale)
    saturday.text = DayOfWeek.SATURDAY.getDisplayName(TextStyle.NARROW, locale)
    sunday.text = DayOfWeek.SUNDAY.getDisplayName(TextStyle.NARROW, locale)
  }

  fun bind(row: ScheduleRow) {
    item = row.item
    // For a placeholder, the text and image are cleared and the grey fill is set, so nothing from
    // a recycled row stays visible.
    if (item == null) {
      times.text = null
      duration.text = null
      operatorIcon.setImageDrawable(null)
      times.setBackgroundColor(loadingBackgroundColor)
      duration.setBackgroundColor(loadingBackgroundColor)
      operatorIcon.setBackgroundColor(loadingBackgroundColor)

      for (checkbox in daysOfWeek) {
        checkbox.isChecked = false
      }
    } else {
      // Departure never gets a day suffix, while arrival carries dayChange; with dayChange 1 the
      // text reads like 23:10 - 01:05 followed by a raised +1.
      times.text = SpannableStringBuilder()
          .append(getTimeString(item!!.departureTime, 0))
          .append(" - ")
          .append(getTimeString(item!!.arrivalTime, item!!.dayChange))
      duration.text = formatExactDuration(context, item!!.durationInMinutes)
      if (item!!.iconUrl != null) {
        // Prefixes "https:" to iconUrl, so a scheme-relative value such as //cdn/logo.png becomes
        // a full https address.
        picasso.load("https:${item!!.iconUrl}")
            .into(operatorIcon, null)
      } else {
        // mutate gives this drawable its own state, so the tint does not spread to other uses of
        // the resource. cancelRequest stops a pending load from a recycled row from replacing the
        // fallback later.
        val fallback = ContextCompat.getDrawable(context, item!!.fallbackIcon)!!
            .mutate()
        fallback.setTint(iconFallbackColor)
        picasso.cancelRequest(operatorIcon)
        operatorIcon.setImageDrawable(fallback)
      }
      times.setBackgroundColor(contentBackgroundColor)
      duration.setBackgroundColor(contentBackgroundColor)
      operatorIcon.setBackgroundColor(contentBackgroundColor)

      // operatingDays is a bitmask with Monday in bit 0 up to Sunday in bit 6; for example, 31
      // (1+2+4+8+16) checks Monday through Friday only.
      monday.isChecked = item!!.operatingDays and 1 == 1
      tuesday.isChecked = item!!.operatingDays and 2 == 2
      wednesday.isChecked = item!!.operatingDays and 4 == 4
      thursday.isChecked = item!!.operatingDays and 8 == 8
      friday.isChecked = item!!.operatingDays and 16 == 16
      saturday.isChecked = item!!.operatingDays and 32 == 32
      sunday.isChecked = item!!.operatingDays and 64 == 64
    }
  }

  override fun onClick(v: View) {
    if (item != null) {
      // scheduleRequest is read at click time, so it reflects the latest bind.
      callback.onScheduleClicked(item!!.itineraryIndex, callback.binder.scheduleRequest!!)
    }
  }

  /**
   * @param localTime Time to label
   * @param dayChange Days between the current day and the actual date of the time.
   * @return A formatted label for localTime, with a superscript "+dayChange" suffix when dayChange is not zero.
   */
  internal fun getTimeString(localTime: LocalTime, dayChange: Int): CharSequence {
    val context = itemView.context
    val formatter = timeFormatter(context)
    val time = formatter.format(localTime)
    // Both span start indexes are taken before the append, so the smaller size and the superscript
    // cover only the "+N" suffix, not the time.
    if (dayChange != 0) {
      val builder = SpannableStringBuilder(time)
      val superscriptSpan = SuperscriptSpan()
      val richTextStartIndex = builder.length
      val relativeSpan = RelativeSizeSpan(0.8f)
      val relativeTextStart = builder.length
      val postFix = "+$dayChange"
      builder.append(postFix)
      // With SPAN_INCLUSIVE_EXCLUSIVE, text inserted at the suffix start would take the style, but
      // text appended after it would not.
      builder.setSpan(relativeSpan, relativeTextStart, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
      builder.setSpan(superscriptSpan, richTextStartIndex, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
      return builder
    } else {
      return time
    }
  }
}
