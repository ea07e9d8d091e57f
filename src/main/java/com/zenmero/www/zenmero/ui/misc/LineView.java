/*
 * Draws a single line name as one row of text on a rounded, coloured background, sized to fit that
 * text. The constructor fixes text size, typeface and paddings and builds both paints. setLine
 * supplies the name and colours and asks for a new layout. onMeasure works out the natural width
 * from the text width plus horizontal padding, and the height from font metrics plus vertical
 * padding, and keeps that width in measuredWidth. onDraw clips to that width, fills the clip with
 * the rounded background, then lays the text inside it and cuts it with an ellipsis if it does not
 * fit.
 */
package com.zenmero.www.zenmero.ui.misc;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.Dimension;
import androidx.annotation.Px;

public class LineView extends View {

    private final @Px int textSize;
    private final @Dimension int topPadding;
    private final @Dimension int bottomPadding;
    private final @Dimension int horizontalPadding;
    private final @Dimension int backgroundCornerRadius;
    private TextPaint textPaint;
    private Typeface typeface;
    private Paint backgroundPaint;
    private String lineName;
    private Rect bounds = new Rect();
    /**
     * Natural width from the last onMeasure; onDraw clips to it, so with an EXACTLY spec wider
     * than this the extra space is left unpainted.
     */
    private int measuredWidth;

    public LineView(
            Context context,
            @Px int textSize,
            Typeface typeface,
            @Px int topPadding,
            @Px int bottomPadding,
            @Px int horizontalPadding,
            @Px int backgroundCornerRadius) {
        super(context);
        this.backgroundCornerRadius = backgroundCornerRadius;
        this.topPadding = topPadding;
        this.bottomPadding = bottomPadding;
        this.horizontalPadding = horizontalPadding;
        this.typeface = typeface;
        this.textSize = textSize;
        textPaint = createTextPaint();
        backgroundPaint = createBackgroundPaint();
    }

    private static Paint createBackgroundPaint() {
        return new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    private TextPaint createTextPaint() {
        TextPaint paint = new TextPaint(new Paint(Paint.ANTI_ALIAS_FLAG));
        paint.setTextSize(textSize);
        paint.setTypeface(typeface);
        paint.setSubpixelText(true);
        return paint;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Only in the layout editor: a sample name gives onMeasure and onDraw a non-null name
        // without a real setLine call.
        if (isInEditMode()) {
            setLine("Lilydale", Color.BLACK, Color.TRANSPARENT);
        }
    }

    public void setLine(String lineName, @ColorInt int textColor, @ColorInt int backgroundColor) {
        this.lineName = lineName;
        backgroundPaint.setColor(backgroundColor);
        textPaint.setColor(textColor);
        // The measured width depends on the name, so a new layout pass is needed, not just a
        // redraw.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height comes from the font, not the text: ascent -20 and descent 5 with paddings 4 and 4
        // give 25 + 8 = 33 for any name.
        int desiredHeight = Math.round((-textPaint.ascent() + textPaint.descent()))
                + (topPadding + bottomPadding);
        // lineName must already be set by setLine before the first measure, since its length is
        // read here.
        textPaint.getTextBounds(lineName, 0, lineName.length(), bounds);

        // For example, text 60.4 px wide with padding 8 rounds 76.4 to 76; an AT_MOST limit of 70
        // below then gives a width of 70.
        measuredWidth = Math.round(textPaint.measureText(lineName) + horizontalPadding * 2);
        int wMode = MeasureSpec.getMode(widthMeasureSpec);
        int wSize = MeasureSpec.getSize(widthMeasureSpec);
        int hMode = MeasureSpec.getMode(heightMeasureSpec);
        int hSize = MeasureSpec.getSize(heightMeasureSpec);
        int width;
        int height;

        //Measure Width
        if (wMode == MeasureSpec.EXACTLY) {
            //Must be this size
            width = wSize;
        } else if (wMode == MeasureSpec.AT_MOST) {
            //Can't be bigger than...
            width = Math.min(measuredWidth, wSize);
        } else {
            //Be whatever you want
            width = measuredWidth;
        }

        //Measure Height
        if (hMode == MeasureSpec.EXACTLY) {
            //Must be this size
            height = hSize;
        } else if (hMode == MeasureSpec.AT_MOST) {
            //Can't be bigger than...
            height = Math.min(desiredHeight, hSize);
        } else {
            //Be whatever you want
            height = desiredHeight;
        }

        //MUST CALL THIS
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        // Clipping to measuredWidth rather than getWidth() bounds both background and text, and
        // drawBackground and drawText read these clip bounds back as their drawing area.
        canvas.clipRect(0, 0, measuredWidth, this.getHeight());
        drawLine(canvas, lineName);
        canvas.restore();
    }

    private void drawLine(Canvas cambutFrag, String name) {
        drawBackground(cambutFrag);
        drawText(cambutFrag, name);
    }

    private void drawBackground(Canvas canvas) {
        Rect rect = canvas.getClipBounds();
        // The drawRoundRect overload that takes float coordinates exists only from API 21; older
        // versions need a RectF.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            canvas.drawRoundRect(
                    rect.left,
                    rect.top,
                    rect.right,
                    rect.bottom,
                    backgroundCornerRadius,
                    backgroundCornerRadius,
                    backgroundPaint);
        } else {
            canvas.drawRoundRect(
                    new RectF(rect.left, rect.top, rect.right, rect.bottom),
                    backgroundCornerRadius,
                    backgroundCornerRadius,
                    backgroundPaint);
        }
    }

    private void drawText(Canvas canvas, String name) {
        // Width left for text is the clip width minus both paddings, floored at 0: a 100 px clip
        // with padding 8 leaves 84 px, and a longer name ends in an ellipsis at that width.
        Rect clipBounds = canvas.getClipBounds();
        //TODO: Add Rtl support
        @SuppressWarnings("deprecation")
        StaticLayout staticLayout =
                new StaticLayout(
                        name,
                        0,
                        name.length(),
                        textPaint,
                        Math.max(clipBounds.width() - horizontalPadding * 2, 0),
                        Layout.Alignment.ALIGN_NORMAL,
                        0,
                        0,
                        true,
                        TextUtils.TruncateAt.END,
                        Math.max(clipBounds.width() - horizontalPadding * 2, 0));

        canvas.save();
        // Moves the origin so the layout's top sits at topPadding and its left edge sits one
        // padding inside the clip.
        canvas.translate(clipBounds.left + horizontalPadding, topPadding);
        staticLayout.draw(canvas);
        canvas.restore();
    }
}
