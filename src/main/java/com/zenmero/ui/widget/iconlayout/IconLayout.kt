/*
 * Builds a horizontal strip of coloured segments from a list of transit icons. Each segment is the
 * icon with an optional label on that icon's colour. Neighbouring segments are separated by
 * padding views and an IconJoinDrawable arrow. The whole strip is clipped to a rounded rectangle:
 * onSizeChanged rebuilds the outline, and dispatchDraw applies it to every child.
 */
package com.zenmero.ui.widget.iconlayout

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import com.zenmero.distanceunit.DistanceUnit
import com.zenmero.toco.model.TransitIcon
import com.zenmero.www.zenmero.R

class IconLayout(
  context: Context, attrs: AttributeSet?
) : LinearLayout(context, attrs) {
  /**
   * Dimensions are rounded to whole pixels because they are used as view widths.
   */
  private val cornerRadius =
      Math.round(resources.getDimension(R.dimen.route_segment_overview_corner_radius))
  private val joinWidth = Math.round(
      resources.getDimension(R.dimen.route_segment_overview_join_width)
  )
  private val joinPadding = Math.round(
      resources.getDimension(R.dimen.route_segment_overview_join_padding)
  )
  private val iconWidth = Math.round(
      resources.getDimension(R.dimen.route_segment_overview_icon_width)
  )
  private val startPadding = Math.round(
      resources.getDimension(R.dimen.route_segment_overview_start_padding)
  )
  private val endPadding = Math.round(
      resources.getDimension(R.dimen.route_segment_overview_end_padding)
  )
  private val textSize = Math.round(
      resources.getDimension(R.dimen.route_segment_overview_text_size)
  )
  private val textColor = ContextCompat.getColor(context, R.color.textLightPrimary)
  /**
   * The clip outline stays empty until onSizeChanged first runs.
   */
  private val path = Path()

  init {
    orientation = HORIZONTAL
    // Software drawing keeps the clipPath in dispatchDraw working on canvases without hardware
    // path clipping.
    setLayerType(LAYER_TYPE_SOFTWARE, null)
  }

  fun setIcons(icons: List<TransitIcon>, unit: DistanceUnit) {
    removeAllViewsInLayout()
    // 0 means "no previous icon", so the first icon gets no join. An icon whose colour resolves to
    // 0 also suppresses the join after it.
    var previousColor = 0
    icons.forEachIndexed { i, icon ->
      var color = ContextCompat.getColor(context, icon.color)
      val drawable = ContextCompat.getDrawable(context, icon.icon)
      // Keep neighbouring icons of the same colour apart
      if (color == previousColor) color = ColorUtils.setAlphaComponent(color, 230)
      // Join order: padding in the previous colour, the arrow from the previous to the current
      // colour, then padding in the current colour.
      if (previousColor != 0) {
        addView(spacingView(previousColor, joinPadding))
        addView(ImageView(context).apply {
          layoutParams = LayoutParams(joinWidth, LayoutParams.MATCH_PARENT)
          setImageDrawable(IconJoinDrawable(previousColor, color, joinWidth))
        })
        addView(spacingView(color, joinPadding))
      }
      if (i == 0) addView(spacingView(color, startPadding))
      addView(ImageView(context).apply {
        layoutParams = LayoutParams(iconWidth, LayoutParams.MATCH_PARENT)
        setImageDrawable(drawable)
        setBackgroundColor(color)
        scaleType = ImageView.ScaleType.CENTER_INSIDE
      })
      val text = icon.text
      // Non-empty text wins. Otherwise the distance is formatted in the given unit. If there is
      // neither, no label is added.
      if (!text.isNullOrEmpty()) {
        addView(spacingView(color, joinPadding))
        addView(textView(color, text))
      } else icon.distance?.let { distance ->
        addView(spacingView(color, joinPadding))
        addView(textView(color, unit.stringify(distance)))
      }
      // Stores the possibly faded colour, so a run of same-coloured icons alternates. For three
      // orange icons: full, alpha 230, then full again, because full orange differs from the faded
      // one.
      previousColor = color
    }
    // The end padding takes the last colour. For an empty list it is a colour-0, transparent view.
    addView(spacingView(previousColor, endPadding))
  }

  private fun spacingView(color: Int, width: Int) =
    View(context).apply {
      setBackgroundColor(color)
      layoutParams = LayoutParams(width, LayoutParams.MATCH_PARENT)
    }

  /**
   * The text size is set in pixels because the dimension was already converted to pixels. Long
   * labels stay on one line and are cut with an ellipsis.
   */
  private fun textView(color: Int, text: String?) =
    TextView(context).apply {
      setBackgroundColor(color)
      layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT)
      gravity = Gravity.CENTER_VERTICAL
      this.text = text
      setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
      setTextColor(textColor)
      isSingleLine = true
      ellipsize = TextUtils.TruncateAt.END
    }

  override fun dispatchDraw(canvas: Canvas) {
    canvas.clipPath(path)
    super.dispatchDraw(canvas)
  }

  override fun onFinishInflate() {
    super.onFinishInflate()
    // Fills the layout editor preview with two sample icons.
    if (isInEditMode) {
      setIcons(listOf<TransitIcon>(TransitIcon(
          R.drawable.ic_transit_bus, R.color.vehicle_orange, "xBus", null
      ), TransitIcon(R.drawable.ic_transit_train, R.color.vehicle_purple, "Lilydale", null)), DistanceUnit.METRIC)
    }
  }

  override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
    super.onSizeChanged(w, h, oldw, oldh)
    // The reset is needed because otherwise each resize would add another rectangle to the path.
    // The rectangle sits inside the view's padding.
    path.reset()
    path.addRoundRect(
        RectF(
            paddingLeft.toFloat(),
            paddingTop.toFloat(),
            (w - paddingRight).toFloat(),
            (h - paddingBottom).toFloat()
        ), cornerRadius.toFloat(), cornerRadius.toFloat(), Path.Direction.CW
    )
  }
}
