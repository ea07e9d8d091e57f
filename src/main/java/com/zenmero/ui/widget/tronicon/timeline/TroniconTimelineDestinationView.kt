/*
 * Draws the final cell of a trip timeline: a block in the line colour for vehicleKind, ending
 * either in a tinted end-marker icon or, when isEndOfTimeline is false, in a ringed dot. Walk and
 * foot kinds get no block, only the marker or circle. All geometry is centred and sized from
 * dimension resources read at construction.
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

class TroniconTimelineDestinationView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Half the icon circle size, halved in integer pixels before conversion, so a size of 41 gives
     * 20f.
     */
    private val circleRadius: Float = (resources.getDimensionPixelSize(R.dimen.tronicon_icon_circle_size) / 2).toFloat()
    private val dotRadius: Float = (resources.getDimensionPixelSize(R.dimen.tronicon_destination_circle_size) / 2).toFloat()

    var vehicleKind: String = "bus"
    var isEndOfTimeline = true

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val x = width / 2f
        val y = height / 2f

        if (isEndOfTimeline) {
            paint.color = ContextCompat.getColor(context, tronLineColorFromVehicle(vehicleKind))
            // The block runs from the top edge to the bottom of the marker circle, so the marker
            // covers the line's end.
            if (vehicleKind != "walk" && vehicleKind != "foot") {
                val bottom = y + circleRadius
                canvas.drawRect(0f, 0f, width.toFloat(), bottom, paint)
            }

            val drawable = ContextCompat.getDrawable(context, R.drawable.ic_end_marker)!!.mutate()
            drawable.setTint(ContextCompat.getColor(context, Vehicle.colorFromVehicle(vehicleKind)))
            drawable.setBounds(
                    (x - circleRadius).toInt(),
                    (y - circleRadius).toInt(),
                    (x + circleRadius).toInt(),
                    (y + circleRadius).toInt())
            drawable.draw(canvas)
        } else {
            paint.color = ContextCompat.getColor(context, tronLineColorFromVehicle(vehicleKind))
            if (vehicleKind != "walk" && vehicleKind != "foot") {
                val height = height
                // bottom equals y here, so the block fills only the top half and ends at the
                // circle centre.
                val bottom = height - y
                canvas.drawRect(0f, 0f, width.toFloat(), bottom, paint)
            }

            canvas.drawCircle(x, y, circleRadius, paint)

            paint.color = ContextCompat.getColor(context, Vehicle.colorFromVehicle(vehicleKind))
            canvas.drawCircle(x, y, dotRadius, paint)
        }
    }
}
