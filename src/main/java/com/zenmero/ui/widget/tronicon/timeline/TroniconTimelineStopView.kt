/*
 * Draws an intermediate stop: the whole view is filled in the line colour for vehicleKind, and a
 * small dot in the vehicle colour is centred on it.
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

class TroniconTimelineStopView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Half the destination circle size, halved in integer pixels before conversion, matching the
     * inner dot drawn by the destination view.
     */
    private val dotRadius: Float = (resources.getDimensionPixelSize(R.dimen.tronicon_destination_circle_size) / 2).toFloat()

    var vehicleKind: String = "bus"

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val x = width / 2f
        val y = height / 2f

        // Background
        paint.color = ContextCompat.getColor(context, tronLineColorFromVehicle(vehicleKind))
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), paint)

        // Stop dot
        paint.color = ContextCompat.getColor(context, Vehicle.colorFromVehicle(vehicleKind))
        canvas.drawCircle(x, y, dotRadius, paint)
    }
}
