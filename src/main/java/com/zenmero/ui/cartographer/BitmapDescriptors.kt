/*
 * Bridges Android drawables to the Maps SDK's BitmapDescriptor, which marker icons use.
 */
package com.zenmero.ui.cartographer

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.DrawableCompat
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory

/** Draws the (vector) drawable at its intrinsic size, tinted with [tint] if given, as a marker icon. */
fun vectorToBitmapDescriptor(
    context: Context,
    @DrawableRes drawableRes: Int,
    @ColorInt tint: Int? = null
): BitmapDescriptor {
    // mutate gives this drawable its own state, so the tint does not reach other users of the same
    // resource; a missing resource fails on !!.
    val drawable = DrawableCompat.wrap(AppCompatResources.getDrawable(context, drawableRes)!!).mutate()
    tint?.let { DrawableCompat.setTint(drawable, it) }
    // Drawables without an intrinsic size report -1, and createBitmap rejects sizes below 1, so
    // each side is at least 1 pixel.
    val bitmap = Bitmap.createBitmap(
        drawable.intrinsicWidth.coerceAtLeast(1),
        drawable.intrinsicHeight.coerceAtLeast(1),
        Bitmap.Config.ARGB_8888
    )
    val canvas = Canvas(bitmap)
    drawable.setBounds(0, 0, canvas.width, canvas.height)
    drawable.draw(canvas)
    return BitmapDescriptorFactory.fromBitmap(bitmap)
}
