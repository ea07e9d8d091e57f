/*
 * Draws the join between two coloured segments. A triangle in the start colour points right into a
 * fixed-width strip, and the end colour fills the rest of the canvas, so the segments look like an
 * arrow. The shapes use the canvas height, not the drawable's bounds.
 */
package com.zenmero.ui.widget.iconlayout

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

class IconJoinDrawable(
  startColor: Int,
  endColor: Int, private val width: Int
) : Drawable() {
  private val startPaint = Paint().apply {
    color = startColor
    isAntiAlias = true
  }
  private val endPaint = Paint().apply {
    color = endColor
    isAntiAlias = true
  }

  override fun draw(canvas: Canvas) {
    // Triangle of the start colour pointing into the next segment
    startPaint.run {
      // midX holds half the canvas height. For height 40 and width 10, the triangle is (0,0),
      // (0,40), (10,20).
      val midX = canvas.height / 2
      canvas.drawPath(Path().apply {
        moveTo(0f, 0f)
        lineTo(0f, canvas.height.toFloat())
        lineTo(width.toFloat(), midX.toFloat())
        lineTo(0f, 0f)
        close()
      }, this)
    }
    // The rest of the area in the end colour
    endPaint.run {
      val midX = canvas.height / 2
      // Traces the full rectangle, then runs back through the triangle's tip to the origin, so the
      // filled shape is the rectangle minus the start triangle.
      canvas.drawPath(Path().apply {
        moveTo(0f, 0f)
        lineTo(width.toFloat(), 0f)
        lineTo(width.toFloat(), canvas.height.toFloat())
        lineTo(0f, canvas.height.toFloat())
        lineTo(width.toFloat(), midX.toFloat())
        lineTo(0f, 0f)
        close()
      }, this)
    }
  }

  /**
   * Alpha and colour filters are ignored, so both colours are always drawn exactly as given.
   */
  override fun setAlpha(alpha: Int) = Unit
  override fun setColorFilter(colorFilter: ColorFilter?) = Unit
  override fun getOpacity(): Int = PixelFormat.OPAQUE
}
