/*
 * Draws a horizontal strip of transit legs, one per tronicon: a coloured bar for the leg, with a
 * coloured circle holding the vehicle icon at its start, and an end marker after the last leg.
 * measureTronicons turns each leg's fractional start and end into pixel positions against the view
 * width, and keeps the circles from overlapping or running past the strip. onLayout caches that
 * result, and setTronicons recomputes it once the view has been laid out. onDraw paints all the
 * bars before any circles, so the circles sit on top.
 */
package com.zenmero.ui.widget.tronicon.list

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat
import androidx.core.graphics.withTranslation

import com.zenmero.toco.model.Tronicon
import com.zenmero.ui.common.model.Vehicle
import com.zenmero.ui.widget.tronicon.tronLineColorFromVehicle
import com.zenmero.www.zenmero.R

import kotlin.math.ceil
import kotlin.random.Random

/**
 * A view that displays a collection of [Tronicon] inside itself.
 */
class TransitIconListView(
    context: Context,
    attrs: AttributeSet?
) : View(context, attrs) {

    /**
     * Pixel positions along x for one leg, plus resolved colour ints, so drawing needs no further
     * lookups.
     */
    data class MeasuredTronicon(
        val icon: Int,
        val iconColor: Int,
        val lineColor: Int,
        val iconStart: Float,
        val lineStart: Float,
        val lineEnd: Float,
        private val textColor: Int? = null,
        private val text: String? = null
    )

    /**
     * Both paints are shared by every leg; their colour is reassigned before each draw.
     */
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val circlePaint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * Stays null until the first layout or a setTronicons call after layout, and onDraw falls back
     * to measuring on the spot.
     */
    private var measuredTronicons: List<MeasuredTronicon>? = null

    /**
     * In the layout editor, three random consecutive legs are chained end to start so they cover 0
     * to 1 of the width.
     */
    private var tronicons: List<Tronicon> = if (isInEditMode) {
        val generator = TroniconGenerator(Random)
        val first = generator.nextTronicon(context, start = 0F, end = null)
        val second = generator.nextTronicon(context, start = first.end, end = null)
        val third = generator.nextTronicon(context, start = second.end, end = 1F)
        listOf(first, second, third)
    } else {
        emptyList()
    }

    // The padding between the tronicon circle and its icon
    private val iconPadding = resources.getDimension(R.dimen.tronicon_icon_padding)

    // The diameter of the tronicon circle
    private val circleSize = resources.getDimensionPixelSize(R.dimen.tronicon_icon_circle_size)
    /**
     * Integer division runs first, so an odd circle size rounds the radius down.
     */
    private val circleRadius = (circleSize / 2).toFloat()

    fun measureTronicons(): List<MeasuredTronicon> {
        // The total length is the larger of the maximum end of any tronicon
        // and the space needed to fit all the circles
        val maxD = (tronicons.maxByOrNull { tronicon -> tronicon.end }?.end ?: 0F) * width
        // Reserves room for one circle per leg plus one for the end marker, and shrinks as each
        // leg is placed. With an empty list the result is empty.
        var unusedPx = circleSize * (tronicons.size + 1)
        val length = if (unusedPx > maxD) unusedPx else ceil(maxD).toInt()
        var previousEnd = 0F

        // Example with width 1000, circle 40, starts 0/0.3/0.7 and ends 0.3/0.7/1: unusedPx begins
        // at 160. The icons start at 0, 280 and 680, the lines at 20, 300 and 700, and the last
        // line ends at 980.
        return tronicons.mapIndexed { index, tronicon ->
            val iconStart = ((tronicon.start * width) - (if (0 < index) circleRadius else 0f)).coerceAtLeast(previousEnd)
                .coerceAtMost((length - unusedPx).toFloat())

            // The next icon may not start before this circle ends.
            previousEnd = iconStart + circleSize

            // A bar begins under the circle's centre.
            val lineStart = iconStart + circleRadius
            val lineEnd =
                (if (index == tronicons.lastIndex) (tronicon.end * width - circleRadius) else tronicon.end * width)
                    .coerceAtLeast(lineStart + circleSize).coerceAtMost(length - circleRadius)

            // Reduce the unused count
            unusedPx -= circleSize

            MeasuredTronicon(
                icon = Vehicle.iconFromVehicle(tronicon.vehicleKind),
                iconColor = ContextCompat.getColor(context, Vehicle.colorFromVehicle(tronicon.vehicleKind)),
                lineColor = ContextCompat.getColor(context, tronLineColorFromVehicle(tronicon.vehicleKind)),
                iconStart = iconStart,
                lineStart = lineStart,
                lineEnd = lineEnd
            )
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val tronicons = measuredTronicons ?: measureTronicons()

        // Draw the line, because we want to ensure they are always underneath the icons.
        tronicons.indices.forEach { index ->
            val tronicon = tronicons[index]

            linePaint.color = tronicon.lineColor
            canvas.drawRect(
                tronicon.lineStart,
                0F,
                tronicon.lineEnd,
                circleSize.toFloat(),
                linePaint
            )
        }

        // Draw the icons for each tronicon
        tronicons.indices.forEach { index ->
            val tronicon = tronicons[index]
            // A missing drawable skips this leg's circle, and its end marker too.
            val icon = ContextCompat.getDrawable(context, tronicon.icon) ?: return@forEach

            canvas.withTranslation(tronicon.iconStart) {
                circlePaint.color = tronicon.iconColor
                drawCircle(circleRadius, circleRadius, circleRadius, circlePaint)

                // Draw the icon itself
                withTranslation(x = iconPadding, y = iconPadding) {
                    // The icon fills the circle minus padding on both sides.
                    val iconSize = (circleSize - (2 * iconPadding)).toInt()
                    icon.setBounds(0, 0, iconSize, iconSize)
                    icon.draw(this)
                }
            }

            // If this is the end of the path, draw the end marker
            if (index == tronicons.lastIndex) {
                // Shifting the marker's left edge back by one radius centres it on lineEnd.
                val markerCenterX = tronicon.lineEnd - circleRadius
                canvas.withTranslation(x = markerCenterX) {
                    val endMarker =
                        ContextCompat.getDrawable(context, R.drawable.ic_end_marker)!!.mutate()
                    endMarker.setTint(tronicon.iconColor)
                    endMarker.setBounds(0, 0, circleSize, circleSize)
                    endMarker.draw(this)
                }
            }
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        // Measures only once; later changes go through setTronicons.
        if (measuredTronicons == null) {
            measuredTronicons = measureTronicons()
        }
    }

    fun setTronicons(value: List<Tronicon>) {
        tronicons = value

        // Before layout the width is still zero, so measuring is left to onLayout.
        if (isLaidOut) {
            measuredTronicons = measureTronicons()
            invalidate()
        }
    }
}
