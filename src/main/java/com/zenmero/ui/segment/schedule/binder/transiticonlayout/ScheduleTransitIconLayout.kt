/*
 * Lays out a horizontal strip of transit legs. Each leg gets a mode icon, an optional coloured
 * line-name badge, and an arrow before the next leg. Callers queue legs with addIcon after reset,
 * then call render, which removes every child view and rebuilds the strip from the queued list.
 * Adding legs without rendering changes nothing on screen. Rendering without a reset draws the old
 * legs again along with any new ones.
 */
package com.zenmero.ui.segment.schedule.binder.transiticonlayout

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils

import com.zenmero.ui.widget.schedulediconlayout.LineView
import com.zenmero.www.zenmero.R

internal class ScheduleTransitIconLayout(
  context: Context,
  attrs: AttributeSet?
) : LinearLayout(context, attrs) {

  data class TransitIconModel(
    val icon: Int,
    val lineName: String?,
    @ColorInt val lineBackgroundColor: Int?,
    @ColorInt val lineTextColor: Int?
  )

  private val cornerRadius =
    context.resources.getDimension(R.dimen.route_segment_overview_corner_radius).toInt()
  private val iconWidth =
    context.resources.getDimensionPixelSize(R.dimen.route_segment_overview_icon_width)
  private val iconPadding =
    context.resources.getDimensionPixelSize(R.dimen.route_segment_overview_icon_padding)
  private val joinWidth =
    context.resources.getDimensionPixelSize(R.dimen.route_segment_overview_join_width)
  private val joinPadding =
    context.resources.getDimensionPixelSize(R.dimen.route_segment_overview_join_padding)
  private val textSize =
    context.resources.getDimension(R.dimen.route_segment_overview_text_size).toInt()

  private val transparent = ContextCompat.getColor(context, android.R.color.transparent)
  private val textDarkSecondary = ContextCompat.getColor(context, R.color.textDarkSecondary)
  private val mediumTypeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)

  /**
   * The capacity of 6 is only a starting size; the list grows past it.
   */
  private val model = ArrayList<TransitIconModel>(6)

  init {
    orientation = HORIZONTAL
  }

  fun render() {
    if (childCount != 0) {
      removeAllViews()
    }

    model.forEachIndexed { index, (icon, lineName, lineBackgroundColor, lineTextColor) ->
      ImageView(context).apply {
        layoutParams = LayoutParams(iconWidth, LayoutParams.MATCH_PARENT)
        setImageResource(icon)
        // Multiplies the icon's pixels by the secondary text colour, so the mode icons share one
        // tint.
        setColorFilter(textDarkSecondary, PorterDuff.Mode.MULTIPLY)
        scaleType = ImageView.ScaleType.CENTER_INSIDE
        addView(this)
      }

      // A null or blank name skips both the spacer and the badge, so the icon is followed directly
      // by the arrow or by nothing.
      if (!lineName.isNullOrBlank()) {
        // Forcing full alpha keeps translucent line colours opaque: 0x00FF0000 becomes 0xFFFF0000.
        // A missing background becomes transparent, and missing text falls back to the secondary
        // text colour.
        val backgroundColor = lineBackgroundColor?.let { ColorUtils.setAlphaComponent(it, 255) } ?: transparent
        val textColor = lineTextColor?.let { ColorUtils.setAlphaComponent(it, 255) } ?: textDarkSecondary

        // An empty spacer, iconPadding wide, separates the icon from its badge.
        View(context).apply {
          layoutParams = LayoutParams(iconPadding, LayoutParams.MATCH_PARENT)
          addView(this)
        }

        val view = LineView(
          context,
          textSize,
          mediumTypeface,
          cornerRadius,
          joinWidth,
          joinPadding,
          cornerRadius,
          lineName,
          textColor,
          backgroundColor
        )
        addView(view)
      }

      // Arrows go only between legs: with three legs, indices 0 and 1 get one and the last gets
      // none.
      if (index < model.lastIndex) {
        ImageView(context).apply {
          layoutParams = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.MATCH_PARENT
          )
          setImageResource(R.drawable.ic_next)
          scaleType = ImageView.ScaleType.CENTER_INSIDE
          addView(this)
        }
      }
    }
  }

  fun addIcon(
    icon: Int,
    lineName: String?,
    @ColorInt lineBackgroundColor: Int?,
    @ColorInt lineTextColor: Int?
  ) {
    model.add(TransitIconModel(icon, lineName, lineBackgroundColor, lineTextColor))
  }

  /**
   * Only the queued model is cleared; existing child views stay until the next render.
   */
  fun reset() {
    model.clear()
  }
}
