/*
 * Draws a row of line names as padded, rounded badges, using a line's own text and background
 * colors when it has them and shared default paints otherwise. setLines builds the per-line paints
 * and requests layout. onMeasure measures each name and caches its badge width, and onDraw places
 * badges left to right from those widths, replacing whatever no longer fits with an ellipsis
 * badge. Drawing uses a software layer.
 */
package com.zenmero.www.zenmero.ui.misc;

import android.content.Context;
import android.content.res.TypedArray;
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
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.Dimension;

import com.zenmero.www.zenmero.R;
import com.zenmero.www.zenmero.toucan.model.LineName;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import timber.log.Timber;

/**
 * View for line name lists
 */
public class LineListView extends View {
    private static final String ELLIPSIZE = "\u2026"; // -> '...'

    /**
     * Pixel size from the lineTextSize attribute, or 12 when unset; createTextPaint reads it.
     */
    private final int textSize;
    private final TextPaint defaultTextPaint;
    private final Paint defaultBackgroundPaint;
    /**
     * Ellipsis text width plus horizontal padding on both sides; onDraw keeps this much free at
     * the right edge.
     */
    private final float ellipsizeWidth;
    private Typeface typeface;

    private @Dimension final int backgroundCornerRadius;
    private @Dimension final int topPadding;
    private @Dimension final int bottomPadding;
    private @Dimension final int horizontalPadding;
    private @Dimension final int gapMargin;

    /**
     * Parallel by index to textPaintList and backgroundPaintList, and all three are replaced
     * together in setLines. It is null until setLines is first called.
     */
    private List<LineName> lines;
    private List<Paint> backgroundPaintList;
    private List<TextPaint> textPaintList;
    /**
     * Badge widths keyed by line index. setLines clears them, onMeasure fills them and onDraw
     * reads them.
     */
    private SparseArray<Float> lineWidths;
    private Rect bounds = new Rect();

    public LineListView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Load styled attributes
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.LineListView, 0, 0);
        final @ColorInt int defaultBackgroundColor = a.getColor(R.styleable.LineListView_lineBackgroundColor, Color.BLACK);
        final @ColorInt int defaultTextColor = a.getColor(R.styleable.LineListView_lineTextColor, Color.WHITE);
        textSize = a.getDimensionPixelSize(R.styleable.LineListView_lineTextSize, 12);
        final String fontFamily = a.getString(R.styleable.LineListView_lineFontFamily);
        backgroundCornerRadius = a.getDimensionPixelSize(R.styleable.LineListView_lineBackgroundCornerRadius, 0);
        topPadding = a.getDimensionPixelSize(R.styleable.LineListView_lineTopPadding, 0);
        bottomPadding = a.getDimensionPixelSize(R.styleable.LineListView_lineBottomPadding, 0);
        horizontalPadding = a.getDimensionPixelSize(R.styleable.LineListView_lineHorizontalPadding, 0);
        gapMargin = a.getDimensionPixelSize(R.styleable.LineListView_lineGapMargin, 0);
        a.recycle();

        // Create paints
        typeface = Typeface.create(fontFamily, Typeface.NORMAL);
        // createTextPaint reads textSize and typeface, so both are set above before this call.
        defaultTextPaint = createTextPaint();
        defaultTextPaint.setColor(defaultTextColor);
        defaultBackgroundPaint = createBackgroundPaint();
        defaultBackgroundPaint.setColor(defaultBackgroundColor);

        // Calculate ellipsize width
        ellipsizeWidth = defaultTextPaint.measureText(ELLIPSIZE) + 2 * horizontalPadding;

        // Set layer type to software
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    private static Paint createBackgroundPaint() {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        return paint;
    }

    /**
     * Each call returns a new paint with the same size and typeface, so coloring a per-line paint
     * in setLines leaves the shared default untouched.
     */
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
        if (isInEditMode()) {
            setLines(Arrays.asList(new LineName("Lilydale", null, null)));
        }
    }

    /**
     * A null list throws on size(). Lines without their own color reuse the default paints, so
     * setLineTextColor and setLineBackgroundColor later change them too. Lines with their own
     * color get new paints that those setters do not touch.
     */
    public void setLines(List<LineName> lines) {
        this.lines = lines;

        textPaintList = new ArrayList<>(this.lines.size());
        backgroundPaintList = new ArrayList<>(this.lines.size());

        for (LineName line : lines) {
            TextPaint textPaint;
            Paint backgroundPaint;
            Integer textColor  = line.getTextColor();
            Integer backgroundColor  = line.getBackgroundColor();
            if (textColor != null) {
                textPaint = createTextPaint();
                textPaint.setColor(textColor);
                // Calling setAlpha after setColor forces full opacity and discards any alpha in
                // the line's color.
                textPaint.setAlpha(0xFF);
            }
            else {
                textPaint = defaultTextPaint;
            }
            textPaintList.add(textPaint);

            if (backgroundColor != null) {
                backgroundPaint = createBackgroundPaint();
                backgroundPaint.setColor(backgroundColor);
                backgroundPaint.setAlpha(0xFF);
            }
            else {
                backgroundPaint = defaultBackgroundPaint;
            }
            backgroundPaintList.add(backgroundPaint);
        }

        // requestLayout schedules the measure pass that fills this fresh array.
        lineWidths = new SparseArray<>(this.lines.size());
        requestLayout();
    }

    /**
     * Minimum height is one line of default-paint text (descent minus the negative ascent) plus
     * vertical padding. Per-line paints share the default paint's size and typeface, so measuring
     * with it gives matching widths.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Calculate minimum height and width
        final int minHeight = Math.round(-defaultTextPaint.ascent() + defaultTextPaint.descent())
                + topPadding + bottomPadding;

        int minWidth = 0;
        if (lines != null) {
            int count = this.lines.size();
            for (int i = 0; i < count; i++) {
                // A gap precedes every badge but the first. The compound add narrows each sum to
                // int: widths 40.6 and 60.2 with gap 8 give 40, then 108.
                if (i != 0) {
                    minWidth += gapMargin;
                }

                String lineName = this.lines.get(i).getName();

                defaultTextPaint.getTextBounds(lineName, 0, lineName.length(), bounds);
                float lineWidth = defaultTextPaint.measureText(lineName) + 2 * horizontalPadding;

                // On a later measure pass the same indices are overwritten, because append falls
                // back to a keyed put for keys that already exist.
                lineWidths.append(i, lineWidth);
                minWidth += lineWidth;
            }
        }

        // Adapt for width and height specs
        final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        final int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        final int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        final int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int width;
        int height;

        // EXACTLY takes the parent's size, AT_MOST caps the content size by it, and UNSPECIFIED
        // uses the content size unchanged.
        if (widthMode == MeasureSpec.EXACTLY) {
            width = widthSize;
        }
        else if (widthMode == MeasureSpec.AT_MOST) {
            width = Math.min(minWidth, widthSize);
        }
        else {
            width = minWidth;
        }

        if (heightMode == MeasureSpec.EXACTLY) {
            height = heightSize;
        }
        else if (heightMode == MeasureSpec.AT_MOST) {
            height = Math.min(minHeight, heightSize);
        }
        else {
            height = minHeight;
        }

        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Nothing to draw until lines are set
        if (lines == null) {
            return;
        }

        // Available width
        final int totalWidth = canvas.getWidth();

        // This is the space left for whole badges after reserving the ellipsis badge: a canvas 200
        // wide with ellipsizeWidth 20.4 leaves 180.
        final int availableWidth = totalWidth - Math.round(ellipsizeWidth);

        // Draw lines
        int x = 0;
        int count = lines.size();

        for (int i = 0; i < count; i++) {
            String lineName = lines.get(i).getName();
            int remainingSpace = availableWidth - x;

            // The cached width is unboxed here, so onMeasure must have run since the last
            // setLines.
            float actualSpaceRequired = lineWidths.get(i);

            // Draw
            if (actualSpaceRequired <= remainingSpace) { // Line fits
                int endPoint = x + Math.round(actualSpaceRequired);
                canvas.save();
                // The clip rectangle is the badge's bounds, and drawBackground and drawText both
                // read it back through getClipBounds.
                canvas.clipRect(x, 0, endPoint, canvas.getHeight());

                drawLine(canvas, lineName, i);
                canvas.restore();
                x = endPoint + gapMargin;
            }
            else {
                Timber.w("Line doesn't fit: %s\nRemaining Space: %d\nActual Space Required: %f\nEllipsize Space: %f",
                        lineName, remainingSpace, actualSpaceRequired, ellipsizeWidth);


                // The last line is still drawn whole if it overshoots by no more than the reserved
                // ellipsis width. For example, remaining 50 and width 65 overshoot by 15, which is
                // within 20.4.
                if (actualSpaceRequired - remainingSpace <= ellipsizeWidth
                        && i == count - 1) {
                    // If remainder space is overdrawn, and we're the last line,
                    // draw the last line over the ellipsize
                    int endPoint = x + Math.round(actualSpaceRequired);
                    canvas.save();
                    canvas.clipRect(x, 0, endPoint, canvas.getHeight());

                    drawLine(canvas, lineName, i);
                    canvas.restore();
                    x = endPoint + gapMargin;
                }
                else {
                    // Otherwise one ellipsis badge, using this line's paints, stands in for this
                    // line and every later one, and drawing stops.
                    int endPoint = Math.round(x + ellipsizeWidth);
                    canvas.save();
                    canvas.clipRect(x, 0, endPoint, canvas.getHeight());
                    drawLine(canvas, ELLIPSIZE, i);
                    canvas.restore();
                    return;
                }
            }
        }
    }

    private void drawLine(Canvas canvas, String lineName, int index) {
        drawBackground(canvas, index);
        drawText(canvas, lineName, index);
    }

    private void drawBackground(Canvas canvas, int index) {
        Rect clipBounds = canvas.getClipBounds();
        // The float-coordinate drawRoundRect overload exists only from API 21, so older versions
        // get the same rectangle wrapped in a RectF.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            canvas.drawRoundRect(clipBounds.left,
                    clipBounds.top,
                    clipBounds.right,
                    clipBounds.bottom,
                    backgroundCornerRadius,
                    backgroundCornerRadius,
                    backgroundPaintList.get(index));
        }
        else {
            canvas.drawRoundRect(new RectF(clipBounds.left,
                            clipBounds.top,
                            clipBounds.right,
                            clipBounds.bottom),
                    backgroundCornerRadius,
                    backgroundCornerRadius,
                    backgroundPaintList.get(index));
        }
    }

    private void drawText(Canvas canvas, String lineName, int index) {
        Rect clipBounds = canvas.getClipBounds();
        // The text gets the clip width minus padding on both sides and is truncated at the end
        // when wider. For example, a clip of 60 with padding 6 leaves 48.
        StaticLayout staticLayout = new StaticLayout(lineName, 0, lineName.length(),
                textPaintList.get(index),
                clipBounds.width() - 2 * horizontalPadding,
                Layout.Alignment.ALIGN_NORMAL,
                0,
                0,
                true,
                TextUtils.TruncateAt.END,
                clipBounds.width() - 2 * horizontalPadding);

        canvas.save();
        // Moves the origin to the badge's left edge plus padding and down by topPadding, so the
        // text starts inside the padded area.
        canvas.translate(clipBounds.left + horizontalPadding, topPadding);
        staticLayout.draw(canvas);
        canvas.restore();
    }

    /**
     * Changes only the shared default paint, so lines with their own text color are unaffected,
     * and nothing here triggers a redraw.
     */
    public void setLineTextColor(@ColorInt int color) {
        defaultTextPaint.setColor(color);
    }

    /**
     * This likewise affects only lines without their own background color.
     */
    public void setLineBackgroundColor(@ColorInt int color) {
        defaultBackgroundPaint.setColor(color);
    }
}
