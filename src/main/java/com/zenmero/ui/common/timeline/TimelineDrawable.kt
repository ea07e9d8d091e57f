/*
 * Draws one vertical timeline segment for a list row. kind ("origin", "destination", "stop" or
 * "interchange") decides where the line starts or ends and which marker is drawn. Line decides
 * solid or dotted, regular or bold, and the color. Sizes and paints are read from resources once
 * in init. centerX and centerY are only set in onBoundsChange, so draw needs bounds to have been
 * set first.
 */
package com.zenmero.ui.common.timeline

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.zenmero.ui.common.model.Vehicle
import com.zenmero.www.zenmero.R

class TimelineDrawable(context: Context, private val line: Line, private val kind: String) : Drawable() {

    private val segmentPaint: Paint
    private val stopPaint: Paint
    private val stopRadius: Float
    private val stopInnerRadius: Float
    private val walkStepDiameter: Float
    private val walkStepRadius: Float
    private val walkStepSpacing: Float
    private val walkEndRadius: Float

    private var centerX = 0f
    private var centerY = 0f

    init {
        stopRadius = context.resources.getDimension(R.dimen.timeline_stop_radius)
        stopInnerRadius = context.resources.getDimension(R.dimen.timeline_stop_inner_radius)

        segmentPaint = Paint().apply {
            // REGULAR lines use the regular stroke width, and BOLD lines use the bold one.
            val lineWidth: Int = if (line.width == Line.Width.REGULAR) {
                R.dimen.timeline_regular_width
            } else {
                R.dimen.timeline_bold_width
            }
            val width: Float = context.resources.getDimension(lineWidth)

            color = ContextCompat.getColor(context, line.color)
            isAntiAlias = true
            strokeWidth = width
        }

        // The white fill paints the inner dot of stop markers over the colored outer circle.
        stopPaint = Paint().apply {
            color = ContextCompat.getColor(context, R.color.timeline_white)
            isAntiAlias = true
        }

        walkStepDiameter = context.resources.getDimension(R.dimen.timeline_regular_dotted_diameter)
        walkStepSpacing = context.resources.getDimension(R.dimen.timeline_regular_dotted_spacing)

        val bigWalkStepDiameter = context.resources.getDimension(R.dimen.timeline_bold_dotted_diameter)
        // Origin and destination dots on dotted lines use the bold dot diameter, so they are
        // larger than the walking steps between them.
        walkEndRadius = bigWalkStepDiameter / 2
        walkStepRadius = walkStepDiameter / 2
    }

    override fun draw(canvas: Canvas) {
        if (line.style == Line.Style.DOTTED) {
            // Offset values to allow the line to be drawn from the center of stops
            var startOffset = 0f
            // The dotted branch spans from 0 to the canvas height, while the solid branch below
            // uses bounds.top and bounds.bottom.
            var endOffset = canvas.height.toFloat()

            // If this timeline kind is origin, move origin point 1 step below center
            if (kind == "origin") {
                canvas.drawCircle(centerX, centerY, walkEndRadius, segmentPaint)
                // The steps start one spacing below the bottom edge of the origin dot.
                startOffset = centerY + walkEndRadius + walkStepSpacing
            }

            // If this timeline kind is destination, move destination point 1 step above center
            if (kind == "destination") {
                canvas.drawCircle(centerX, centerY, walkEndRadius, segmentPaint)
                endOffset = centerY - (walkEndRadius + walkStepSpacing)
            }

            // find the end of the last step that fits into the remaining space
            val segmentSize = walkStepDiameter + walkStepSpacing
            // testing tracks the end of the last step that fits. With startOffset 0, diameter 4,
            // spacing 6 and endOffset 50, segments are 10 long, and testing goes 4, 14, …, 44 and
            // stops because 54 > 50.
            var testing = startOffset + walkStepDiameter

            while (testing + segmentSize <= endOffset) {
                testing += segmentSize
            }

            // In the example the excess is 6. It is negative only when not even one step fits, for
            // example a destination row whose centerY leaves too little room.
            val excessSize = endOffset - testing

            // we can't render the line if the canvas is too small
            if (excessSize < 0) {
                return
            }

            // center the steps within the remaining space
            startOffset += excessSize / 2
            // Half the excess goes to each end, so in the example the steps are placed between 3
            // and 47.
            endOffset -= excessSize / 2

            // start one step radius below the top
            var offset = startOffset + walkStepRadius

            // draw circles until we exceed the max height
            while (offset + walkStepRadius <= endOffset) {
                // In the example the circles are centred at 5, 15, 25, 35 and 45; the next centre,
                // 55, fails the loop test.
                if (offset - walkStepRadius < startOffset) {
                    // the step would reach above the start of the line
                    break
                }

                canvas.drawCircle(centerX, offset, walkStepRadius, segmentPaint)
                offset += walkStepDiameter + walkStepSpacing
            }
        } else {
            // Solid lines run the full bounds unless origin or destination trims them to the row's
            // centre.
            var startStopSpace = bounds.top.toFloat()
            var endStopSpace = bounds.bottom.toFloat()

            // If this timeline kind is origin, move origin point to center
            if (kind == "origin") {
                startStopSpace = centerY
            }

            // If this timeline kind is destination, move end point to center
            if (kind == "destination") {
                endStopSpace = centerY
            }

            canvas.drawLine(centerX, startStopSpace, centerX, endStopSpace, segmentPaint)

            // Any other kind draws only the line, with no marker.
            when (kind) {
                "origin", "destination" -> {
                    if (kind == "origin") {
                        canvas.drawCircle(centerX, startStopSpace, stopRadius, segmentPaint)
                        canvas.drawCircle(centerX, startStopSpace, stopInnerRadius, stopPaint)
                    } else {
                        canvas.drawCircle(centerX, endStopSpace, stopRadius, segmentPaint)
                        canvas.drawCircle(centerX, endStopSpace, stopInnerRadius, stopPaint)
                    }
                }
                "stop", "interchange" -> {
                    // An interchange gets a colored ring around the white dot; a plain stop only
                    // gets the white dot sitting on the line.
                    if (kind == "interchange") {
                        canvas.drawCircle(centerX, centerY, stopRadius, segmentPaint)
                    }

                    canvas.drawCircle(centerX, centerY, stopInnerRadius, stopPaint)
                }
            }
        }
    }

    /**
     * Alpha and color filters are ignored; colors come only from the paints set up in init.
     */
    override fun setAlpha(alpha: Int) {}

    override fun setColorFilter(colorFilter: ColorFilter?) {}

    @Suppress("DEPRECATION")
    override fun getOpacity(): Int {
        return PixelFormat.OPAQUE
    }

    override fun onBoundsChange(bounds: Rect) {
        // Centres are relative to the bounds' size, not to bounds.left or bounds.top. Integer
        // division happens first, so a width of 25 gives 12.0.
        centerX = (bounds.width() / 2).toFloat()
        centerY = (bounds.height() / 2).toFloat()
        super.onBoundsChange(bounds)
    }

    /**
     * Describes how a segment is drawn; its color is a color resource id that is resolved in
     * TimelineDrawable's init.
     */
    data class Line(val style: Style, val width: Width, @ColorRes val color: Int) {

        enum class Style {
            SOLID,
            DOTTED
        }

        enum class Width {
            REGULAR,
            BOLD
        }

        companion object {
            @JvmStatic
            operator fun invoke(vehicleKind: String): Line {
                val style: Style
                val width: Width
                val color: Int
                when (vehicleKind) {
                    "animal",
                    "busferry",
                    "towncar",
                    "subway",
                    "nighttrain",
                    "cablecar",
                    "unknown",
                    "bicycle",
                    "rideshare",
                    "bus",
                    "car",
                    "none",
                    "taxi",
                    "tram",
                    "cartrain",
                    "cycle",
                    "train",
                    "nightbus",
                    "shuttle" -> {
                        style = Style.SOLID
                        width = Width.REGULAR
                        color = Vehicle.colorFromVehicle(vehicleKind)
                    }
                    "flight",
                    "helicopter",
                    "carferry",
                    "ferry",
                    "plane" -> {
                        // Air and ferry kinds get a bold solid line.
                        style = Style.SOLID
                        width = Width.BOLD
                        color = Vehicle.colorFromVehicle(vehicleKind)
                    }
                    "foot",
                    "walk",
                    "transfer" -> {
                        // Walking kinds get a dotted line of steps.
                        style = Style.DOTTED
                        width = Width.REGULAR
                        color = Vehicle.colorFromVehicle(vehicleKind)
                    }
                    else -> throw Error("Unrecognised vehicleKind $vehicleKind")
                }

                return Line(style = style, width = width, color = color)
            }
        }
    }

}
