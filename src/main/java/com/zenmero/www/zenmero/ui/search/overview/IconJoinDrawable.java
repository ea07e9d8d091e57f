/*
 * Draws the chevron join between two coloured route segments. The start colour fills a triangle
 * whose point touches the right edge at mid-height, and the end colour fills the rest of a
 * rectangle that is width pixels wide. draw paints the triangle and then the notched rectangle, so
 * together the two shapes cover the whole area.
 */
package com.zenmero.www.zenmero.ui.search.overview;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

class IconJoinDrawable extends Drawable {
    private final Paint startPaint;

    private final Paint endPaint;

    /**
     * Horizontal size in pixels of both shapes. The height is not stored; both paths read it from
     * the canvas each time they draw.
     */
    private final int width;

    IconJoinDrawable(@ColorInt int startColour, @ColorInt int endColour, int width) {
        this.width = width;
        startPaint = new Paint();
        startPaint.setColor(startColour);
        startPaint.setAntiAlias(true);

        endPaint = new Paint();
        endPaint.setColor(endColour);
        endPaint.setAntiAlias(true);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        drawTriangle(canvas, startPaint);
        inverseTriangle(canvas, endPaint);
    }

    public void inverseTriangle(Canvas canvas, Paint paint) {
        // Integer division rounds down, so a 41 px canvas puts the tip at y 20.
        int midPoint = canvas.getHeight() / 2;

        Path path = new Path();
        path.moveTo(0, 0);
        path.lineTo(width, 0);
        path.lineTo(width, canvas.getHeight());
        path.lineTo(0, canvas.getHeight());
        // From the bottom-left corner the path runs to the tip and then back to the top-left
        // corner. This cuts out exactly the triangle that drawTriangle fills: with width 10 and
        // height 40, that is the triangle (0,0), (10,20), (0,40).
        path.lineTo(width, midPoint);
        path.lineTo(0, 0);
        path.close();
        canvas.drawPath(path, paint);
    }

    public void drawTriangle(Canvas canvas, Paint paint) {
        int midPoint = canvas.getHeight() / 2;

        Path path = new Path();
        path.moveTo(0, 0);
        path.lineTo(0, canvas.getHeight());
        path.lineTo(width, midPoint);
        path.lineTo(0, 0);
        path.close();
        canvas.drawPath(path, paint);
    }

    @Override
    public void setAlpha(int i) {

    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        return PixelFormat.OPAQUE;
    }
}
