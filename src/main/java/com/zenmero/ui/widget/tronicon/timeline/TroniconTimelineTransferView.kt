/*
 * Draws a walking transfer as a column of light grey dots, centred horizontally and vertically,
 * with no vehicle-specific styling. It counts how many dots of fixed diameter and spacing fit the
 * view height, then splits the leftover space evenly above and below that run.
 */
package com.zenmero.ui.widget.tronicon.timeline

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat

import com.zenmero.www.zenmero.R

class TroniconTimelineTransferView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.vehicle_light_grey)
    }

    private val walkStepDiameter = context.resources.getDimension(R.dimen.timeline_regular_dotted_diameter)
    private val walkStepSpacing = context.resources.getDimension(R.dimen.timeline_regular_dotted_spacing)
    private val walkStepRadius = walkStepDiameter / 2

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val x = width.toFloat() / 2
        val height = height.toFloat()
        val fromY = 0f
        // Fit as many dots as possible and center them vertically
        var current = fromY + walkStepDiameter
        while (true) {
            val nextCurrent = current + walkStepDiameter + walkStepSpacing
            if (nextCurrent > height) {
                val newTop = height - current
                // A view shorter than one dot leaves newTop negative and draws nothing; otherwise
                // the first dot centre sits at the top padding plus one radius.
                if (newTop >= 0) {
                    val buttonVerticalPadding = newTop / 2
                    val buttonTop = fromY + buttonVerticalPadding
                    val buttonBottom = height - buttonVerticalPadding
                    run {
                        var dotCY = buttonTop + walkStepRadius
                        if (dotCY + walkStepRadius <= buttonBottom && dotCY - walkStepRadius >= buttonTop) {
                            do {
                                canvas.drawCircle(x, dotCY, walkStepRadius, paint)
                                dotCY += walkStepDiameter + walkStepSpacing
                            } while (dotCY + walkStepRadius <= buttonBottom)
                        }
                    }
                }
                return
            }

            current = nextCurrent
        }
    }
}
