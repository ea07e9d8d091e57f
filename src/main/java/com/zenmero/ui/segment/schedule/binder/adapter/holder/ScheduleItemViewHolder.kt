/*
 * Fills one schedule row from a ScheduleItem. It can show a date header, the departure–arrival
 * times, the duration, a strip of transit-leg icons and an operator logo. bind needs the previous
 * row's schedule so it can tell when the departure day changes. The holder keeps the bound item
 * for onClick, and it resets every view it touches because recycled rows still hold the state of
 * their last item. The transit strip is filled through the layout's reset, addIcon and render
 * calls, in that order.
 */
package com.zenmero.ui.segment.schedule.binder.adapter.holder

import android.graphics.Color
import android.text.format.DateUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.zenmero.ui.common.localization.formatExactDuration
import com.zenmero.ui.common.localization.timeFormatter
import com.zenmero.ui.segment.schedule.binder.ScheduleClickListener
import com.zenmero.ui.segment.schedule.binder.ScheduleRow
import com.zenmero.ui.segment.schedule.binder.transiticonlayout.ScheduleTransitIconLayout
import com.zenmero.ui.segment.schedule.presenter.ScheduleItem
import com.zenmero.www.zenmero.R
import com.squareup.picasso.Picasso

import kotlin.math.pow

import org.threeten.bp.ZoneId

internal class ScheduleItemViewHolder(
  itemView: View,
  private val picasso: Picasso,
  private val callback: ScheduleClickListener
) : ScheduleViewHolder(itemView), View.OnClickListener {
  private val context = itemView.context
  private val operatorIcon: ImageView = itemView.findViewById(R.id.logo)!!
  private val times: TextView = itemView.findViewById(R.id.times)!!
  private val duration: TextView = itemView.findViewById(R.id.duration)!!
  private val transitIcons: ScheduleTransitIconLayout = itemView.findViewById(R.id.line_names)!!
  private val dateChangeIndicatorHead: View = itemView.findViewById(R.id.date_change_indicator_head)!!
  private val dateChangeIndicator: TextView = itemView.findViewById(R.id.date_change_indicator)!!
  private val dateChangeIndicatorTail: View = itemView.findViewById(R.id.date_change_indicator_tail)!!
  private val darkTextColor = ContextCompat.getColor(context, R.color.textDarkPrimary)
  private val lightTextColor = ContextCompat.getColor(context, R.color.textLightPrimary)
  private val iconFallbackColor = ContextCompat.getColor(context, R.color.textDarkSecondary)
  private val timesFormatter = timeFormatter(context)

  private var item: ScheduleItem? = null
  private var previousItem: ScheduleItem? = null

  init {
    itemView.findViewById<View>(R.id.click_target)!!.setOnClickListener(this)
  }

  fun bind(
    scheduleItem: ScheduleRow.Schedule,
    previous: ScheduleRow.Schedule?
  ) {
    item = scheduleItem.item
    previousItem = previous?.item

    val item = this.item!!
    // Compares calendar days only: a departure at 00:10 the day after the search date counts as
    // not today.
    val isToday = item.departureDateTime.toLocalDate() == item.searchDateTime.toLocalDate()
    // Despite its name, this checks that the previous row departs on the same day as this row;
    // with no previous row it is false, because null never equals a date.
    val previousIsToday = previousItem?.departureDateTime?.toLocalDate() == item.departureDateTime.toLocalDate()

    // The header appears on the first row if it departs after the search day, and on any later row
    // whose day differs from the row above. Example: a search on Monday with rows at Mon 23:50 and
    // Tue 00:10 gives the second row a Tuesday header.
    if ((previousItem != null && !previousIsToday) || (previousItem == null && !isToday)) {
      itemView.setTag(R.integer.draw_divider, false)
      dateChangeIndicatorHead.visibility = View.VISIBLE
      dateChangeIndicator.visibility = View.VISIBLE
      dateChangeIndicatorTail.visibility = View.VISIBLE
      // The departure is a zone-less date-time, so it is placed in the device zone to get epoch
      // millis; the output shows the weekday and abbreviated month, without the year.
      val date = DateUtils.formatDateTime(
        itemView.context,
        item.departureDateTime.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli(),
        DateUtils.FORMAT_SHOW_WEEKDAY or DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_NO_YEAR or DateUtils.FORMAT_ABBREV_MONTH
      )
      dateChangeIndicator.text = context.getString(R.string.schedules_date_change_subtitle, date)
    } else {
      itemView.setTag(R.integer.draw_divider, true)
      dateChangeIndicator.visibility = View.GONE
      dateChangeIndicatorTail.visibility = View.GONE
      dateChangeIndicatorHead.visibility = View.GONE
    }

    val startTime = item.departureDateTime.format(timesFormatter)
    val endTime = item.arrivalDateTime.format(timesFormatter)

    times.text = "$startTime - $endTime"
    duration.text = formatExactDuration(context, item.durationInMinutes)

    // The model is cleared first so the previous item's legs on a recycled holder are not rendered
    // again.
    transitIcons.reset()
    for (icon in item.transitIcons) {
      // without a given text color, dark or light text is picked from the background's relative luminance
      val textColor = icon.textColor
        ?: icon.backgroundColor?.let {
          val lum = (Color.red(it) / 255.0).pow(2.2) * 0.2126 +
            (Color.green(it) / 255.0).pow(2.2) * 0.7151 +
            (Color.blue(it) / 255.0).pow(2.2) * 0.0721
          // Worked values: pure red gives 0.2126, which picks dark text; pure blue gives 0.0721,
          // which picks light text; white gives about 0.999, which picks dark text. With neither
          // colour set, textColor stays null.
          if (lum > 0.18) darkTextColor else lightTextColor
        }

      transitIcons.addIcon(icon.icon, icon.name, icon.backgroundColor, textColor)
    }
    transitIcons.render()

    if (item.iconUrl != null) {
      // The stored URL has no scheme, so a value starting with // gets https: prepended.
      picasso.load("https:" + item.iconUrl).into(operatorIcon, null)
    } else {
      // mutate keeps the tint from changing other users of the same drawable resource.
      val icon = ContextCompat.getDrawable(context, item.fallbackIcon)!!
        .mutate()
        .apply { setTint(iconFallbackColor) }
      // Cancels any load still pending for this recycled view, so a late logo cannot replace the
      // fallback icon.
      picasso.cancelRequest(operatorIcon)
      operatorIcon.setImageDrawable(icon)
    }
  }

  override fun onClick(view: View) {
    // Before the first bind, item is null and taps are ignored.
    item?.also {
      callback.onScheduleClicked(it)
    }
  }
}
