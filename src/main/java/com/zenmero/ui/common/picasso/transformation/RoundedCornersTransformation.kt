/*
 * A Picasso transformation that redraws a loaded bitmap as a rounded rectangle with the given
 * corner radius. It returns a new ARGB_8888 bitmap of the same size and recycles the source.
 */
package com.zenmero.ui.common.picasso.transformation

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import com.squareup.picasso.Transformation

class RoundedCornersTransformation(private val radius: Int, margin: Int) : Transformation {

    /**
     * Picasso uses this string to tell cached results apart, so it must differ for every distinct
     * radius and margin pair.
     */
    private val key = "RoundedTransformation(radius=$radius, margin=$margin)"

    override fun transform(source: Bitmap): Bitmap {
        val width = source.width
        val height = source.height
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val paint = Paint()
        paint.isAntiAlias = true
        // With CLAMP, the shader paints the source pixels inside the rounded rectangle, and the
        // corners outside it stay transparent.
        paint.shader = BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        canvas.drawRoundRect(RectF(0f, 0f, width - 0f, height - 0f), radius.toFloat(), radius.toFloat(), paint)
        // The input is recycled here because a new bitmap is returned in its place.
        source.recycle()
        return bitmap
    }

    override fun key(): String {
        return key
    }

}
