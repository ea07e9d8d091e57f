/*
 * Draws a transfer point mid-timeline: a block in the line colour filling the view, a filled
 * circle in the vehicle colour at the centre, and the vehicle icon inset inside that circle. The
 * icon is drawn on a translated canvas that is saved and restored around it, so the shift never
 * carries into later drawing.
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

class TroniconTimelineInterchangeView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    var vehicleKind: String = "bus"

    private val iconPadding: Float = resources.getDimension(R.dimen.tronicon_icon_padding)
    private val circleSize: Int = resources.getDimensionPixelSize(R.dimen.tronicon_icon_circle_size)
    private val circleRadius: Float = (circleSize / 2).toFloat()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val x = width.toFloat() / 2
        val y = height.toFloat() / 2

        paint.color = ContextCompat.getColor(context, tronLineColorFromVehicle(vehicleKind))
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), paint)

        // Background circle
        paint.color = ContextCompat.getColor(context, Vehicle.colorFromVehicle(vehicleKind))
        canvas.drawCircle(x, y, circleRadius, paint)

        // Icon
        val iconHalfSize = circleSize / 2

        val restoreCount = canvas.save()
        canvas.translate(x - iconHalfSize + iconPadding, y - iconHalfSize + iconPadding)

        try {
            // The icon is the circle shrunk by iconPadding on every side; with a 40 pixel circle
            // and 8 pixel padding it is 24 by 24, offset 8 pixels from the circle's top-left.
            val iconSize = (circleSize - 2 * iconPadding).toInt()
            val drawable = ContextCompat.getDrawable(context, Vehicle.iconFromVehicle(vehicleKind))!!
            drawable.setBounds(0, 0, iconSize, iconSize)
            drawable.draw(canvas)
        } finally {
            canvas.restoreToCount(restoreCount)
        }
    }
}
