/*
 * Draws the ride segment of a timeline: for most vehicle kinds a solid block in the line colour
 * filling the view, and for walk or foot a centred column of dots with the vehicle icon, tinted in
 * the vehicle colour, over its middle. The dot layout first counts how many dots fit, then centres
 * that run by splitting the leftover height evenly above and below.
 */
package com.zenmero.ui.widget.tronicon.timeline

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat

import com.zenmero.ui.common.model.Vehicle
import com.zenmero.ui.widget.tronicon.tronLineColorFromVehicle
import com.zenmero.www.zenmero.R

class TroniconTimelineDetailView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    var vehicleKind: String = "bus"

    private val iconPadding: Float = resources.getDimension(R.dimen.tronicon_icon_padding)
    private val circleSize = resources.getDimensionPixelSize(R.dimen.tronicon_icon_circle_size)
    private val circleRadius = (circleSize / 2).toFloat()

    private val walkStepDiameter = context.resources.getDimension(R.dimen.timeline_regular_dotted_diameter)
    private val walkStepSpacing = context.resources.getDimension(R.dimen.timeline_regular_dotted_spacing)
    private val walkStepRadius = walkStepDiameter / 2

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        paint.color = ContextCompat.getColor(context, tronLineColorFromVehicle(vehicleKind))

        if (vehicleKind == "walk" || vehicleKind == "foot") {
            val x = width / 2f
            val y = height / 2f
            val height = canvas.height

            // Fit as many dots as possible and center them vertically
            var current = 0f + walkStepDiameter
            while (true) {
                val nextCurrent = current + walkStepDiameter + walkStepSpacing
                if (nextCurrent > height) {
                    // newTop is negative only when not even one dot fits; then no dots are drawn
                    // but the icon still is. In the example newTop is 2, giving 1 pixel of padding
                    // and dot centres at 3, 11, 19 and 27.
                    val newTop = height - current
                    if (newTop >= 0) {
                        val buttonVerticalPadding = newTop / 2
                        val buttonTop = 0 + buttonVerticalPadding
                        val buttonBottom = height - buttonVerticalPadding
                        run {
                            var dotCY = buttonTop + walkStepRadius
                            if (dotCY + walkStepRadius <= buttonBottom && dotCY - walkStepRadius >= buttonTop) {
                                do {
                                    canvas.drawCircle(width.toFloat() / 2, dotCY, walkStepRadius, paint)
                                    dotCY += walkStepDiameter + walkStepSpacing
                                } while (dotCY + walkStepRadius <= buttonBottom)
                            }
                        }
                    }

                    val iconHalfSize = circleSize / 2
                    val restoreCount = canvas.save()
                    canvas.translate(x - iconHalfSize, y - iconHalfSize)
                    try {
                        // mutate keeps the tint and alpha from reaching other users of the same
                        // drawable resource; bounds start at 0 because the canvas is already
                        // shifted to the icon's top-left corner.
                        val drawable = ContextCompat.getDrawable(context, Vehicle.iconFromVehicle(vehicleKind))!!.mutate()
                        val color = ContextCompat.getColor(context, Vehicle.colorFromVehicle(vehicleKind))
                        drawable.setTint(color)
                        drawable.alpha = 255
                        drawable.setBounds(0, 0, circleSize, circleSize)
                        drawable.draw(canvas)
                    } finally {
                        canvas.restoreToCount(restoreCount)
                    }
                    break
                }

                current = nextCurrent
            }
        } else {
            canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), paint)
        }
    }
}
