/*
 * Draws one label as a filled rounded rectangle with the name inset by padding, and sizes itself
 * to fit a single line of that text. onMeasure derives a desired size from the paint's font
 * metrics and the measured text width plus padding, then reconciles it with the parent's measure
 * specs. onDraw fills the full view bounds with the background, then lays out the name, ellipsized
 * to the width left after horizontal padding, and draws it offset by the padding.
 */
package com.zenmero.ui.widget.schedulediconlayout

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextUtils
import android.view.View
import androidx.annotation.ColorInt
import androidx.core.graphics.withTranslation
import kotlin.math.max

internal class LineView(
  context: Context,
  textSize: Int,
  lineTypeface: Typeface,
  private val topPadding: Int,
  private val bottomPadding: Int,
  private val horizontalPadding: Int,
  private val backgroundCornerRadius: Int,
  private val lineName: String,
  @ColorInt textColor: Int,
  @ColorInt backgroundColor: Int
) : View(context) {
  /**
   * One paint feeds both measuring and drawing, so the measured width matches the rendered text.
   */
  private val textPaint = TextPaint(Paint(Paint.ANTI_ALIAS_FLAG)).apply {
    color = textColor
    this.textSize = textSize.toFloat()
    isSubpixelText = true
    typeface = lineTypeface
  }

  private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    .apply { color = backgroundColor }

  override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)
    val lineName = this.lineName
    val horizontalPadding = this.horizontalPadding
    canvas.drawRoundRect(
      0f, 0f, width.toFloat(), height.toFloat(),
      backgroundCornerRadius.toFloat(), backgroundCornerRadius.toFloat(), backgroundPaint
    )
    // The layout width is the view width minus both horizontal paddings, clamped at 0 so a narrow
    // view never gets a negative width; e.g. width 100 with padding 12 gives 76 px, and longer
    // text ends with an ellipsis.
    val textLayout = StaticLayout(
      lineName,
      0, lineName.length, textPaint,
      max(this.width - horizontalPadding * 2, 0),
      Layout.Alignment.ALIGN_NORMAL,
      0f,
      0f, true,
      TextUtils.TruncateAt.END,
      max(this.width - horizontalPadding * 2, 0)
    )
    // Only the left and top padding move the text; bottom padding matters only for the measured
    // height.
    canvas.withTranslation(
      horizontalPadding.toFloat(),
      topPadding.toFloat()
    ) { textLayout.draw(this) }
  }

  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    val desiredWidth: Int
    // Height comes from font metrics rather than the string, so it is always one line tall; e.g.
    // ascent -11.2 and descent 2.9 round to 14, plus paddings 4 and 4 gives 22.
    val desiredHeight = Math.round(-textPaint.ascent() + textPaint.descent())
      .run { this + topPadding + bottomPadding }
    val desiredLineWidth = textPaint.measureText(lineName)
      .run { this + horizontalPadding * 2 }
    desiredWidth = Math.round(desiredLineWidth)
    val widthMode = MeasureSpec.getMode(widthMeasureSpec)
    val widthSize = MeasureSpec.getSize(widthMeasureSpec)
    val heightMode = MeasureSpec.getMode(heightMeasureSpec)
    val heightSize = MeasureSpec.getSize(heightMeasureSpec)
    val width: Int
    val height: Int
    // EXACTLY takes the parent's size, AT_MOST caps the desired width (desired 90 with limit 60
    // gives 60, and onDraw then ellipsizes), and anything else uses the desired width.
    when (widthMode) {
      MeasureSpec.EXACTLY -> {
        width = widthSize
      }
      MeasureSpec.AT_MOST -> {
        width = desiredWidth.coerceAtMost(widthSize)
      }
      else -> {
        width = desiredWidth
      }
    }
    when (heightMode) {
      MeasureSpec.EXACTLY -> {
        height = heightSize
      }
      MeasureSpec.AT_MOST -> {
        height = desiredHeight.coerceAtMost(heightSize)
      }
      else -> {
        height = desiredHeight
      }
    }
    setMeasuredDimension(width, height)
  }
}
