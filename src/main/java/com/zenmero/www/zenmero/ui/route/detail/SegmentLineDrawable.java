/*
 * Draws the vertical track for one segment row of a route: a solid stroke or a column of dots, in
 * the line's color and with a stop marker picked by the kind string. The constructor resolves
 * every size and color once. onBoundsChange stores the center point, and both drawing paths read
 * it. draw picks the solid or the dotted path from the line style. For solid lines, kind decides
 * which part of the height is stroked and which marker is placed. For dotted lines, kind decides
 * where a large end dot sits, and the remaining dots are spaced evenly around it.
 */
package com.zenmero.www.zenmero.ui.route.detail;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.zenmero.www.zenmero.R;
import com.zenmero.www.zenmero.toucan.model.Line;

public class SegmentLineDrawable extends Drawable
{
    private int bottom;
    private int top;

    private float centerX;
    private float centerY;

    private final Paint segmentPaint;
    private final float segmentWidth;

    private final Paint whitePaint;

    private final float walkStepRadius;
    private final float walkStepDiameter;
    private final float walkStepSpacing;
    private final float walkEndRadius;
    private final float walkEndDiameter;

    private final Paint stopPaint;
    private final float stopRadius;
    private final float stopInnerRadius;

    private final String kind;
    private final Line line;

    /**
     * Stroke width comes from the regular dimension only when the line width is REGULAR; any other
     * width uses the bold one. All dimensions are read in pixels here, so nothing is looked up
     * during draw. The line color is a color resource id resolved through ContextCompat. kind must
     * not be null, because draw and drawDottedLine call equals and switch on it.
     */
    public SegmentLineDrawable(Context context, Line line, String kind)
    {
        this.line = line;
        this.kind = kind;

        int lineWidthRes;

        if (line.getWidth() == Line.Width.REGULAR) {
            lineWidthRes = R.dimen.route_segment_line_width_regular;
        } else {
            lineWidthRes = R.dimen.route_segment_line_width_bold;
        }

        segmentWidth = context.getResources().getDimension(lineWidthRes);

        walkStepDiameter = context.getResources().getDimension(R.dimen.route_segment_dotted_diameter);
        walkStepRadius = walkStepDiameter / 2;
        walkStepSpacing = context.getResources().getDimension(R.dimen.route_segment_dotted_spacing);

        walkEndDiameter = context.getResources().getDimension(R.dimen.route_segment_bold_dotted_diameter);
        walkEndRadius = walkEndDiameter / 2;

        stopRadius = context.getResources().getDimension(R.dimen.route_segment_line_stop_radius);
        stopInnerRadius = context.getResources().getDimension(R.dimen.route_segment_line_stop_inner_radius);

        segmentPaint = new Paint();
        segmentPaint.setColor(ContextCompat.getColor(context, line.getColor()));
        segmentPaint.setAntiAlias(true);
        segmentPaint.setStrokeWidth(segmentWidth);

        whitePaint = new Paint();
        whitePaint.setColor(ContextCompat.getColor(context, R.color.white));
        whitePaint.setAntiAlias(true);

        stopPaint = new Paint();
        stopPaint.setColor(ContextCompat.getColor(context, R.color.white));
        stopPaint.setAntiAlias(true);
    }

    @Override
    protected void onBoundsChange(Rect bounds)
    {
        // Width and height are halved as ints before being stored as floats, so a bounds width of
        // 25 gives centerX 12.0, not 12.5.
        centerX = bounds.width() / 2;
        centerY = bounds.height() / 2;

        super.onBoundsChange(bounds);
    }

    @Override
    public void draw(@NonNull Canvas canvas)
    {
        // Dotted lines return right after drawing their dots, so they never get the ring or dot
        // markers below.
        if (line.getStyle() == Line.Style.DOTTED) {
            drawDottedLine(canvas);
            return;
        }

        // By default the stroke spans the full canvas height. "origin" starts it at the center and
        // runs it down to the bottom. "destination" runs it from the top down to the center. Any
        // other kind keeps the full height.
        float originStop = 0;
        float destinationStop = canvas.getHeight();

        if (kind.equals("origin")) {
            originStop = centerY;
        } else if (kind.equals("destination")) {
            destinationStop = centerY;
        }

        canvas.drawLine(centerX, originStop, centerX, destinationStop, segmentPaint);

        // A ring is a colored disk of stopRadius with a white disk of stopInnerRadius on top, so
        // the order of the two calls matters. "stop" draws only the white dot over the stroke. A
        // kind not listed here gets no marker.
        switch (kind) {
            case "origin":
                canvas.drawCircle(centerX, originStop, stopRadius, segmentPaint);
                canvas.drawCircle(centerX, originStop, stopInnerRadius, stopPaint);
                break;
            case "destination":
                canvas.drawCircle(centerX, destinationStop, stopRadius, segmentPaint);
                canvas.drawCircle(centerX, destinationStop, stopInnerRadius, stopPaint);
                break;
            case "stop":
                canvas.drawCircle(centerX, centerY, stopInnerRadius, stopPaint);
                break;
            case "interchange":
                canvas.drawCircle(centerX, centerY, stopRadius, segmentPaint);
                canvas.drawCircle(centerX, centerY, stopInnerRadius, stopPaint);
                break;
        }
    }

    /**
     * For "origin" or "destination", a large dot goes at the center. The small dots are kept one
     * spacing clear of it: below it for origin, above it for destination. Any other kind spreads
     * the dots over the full height.
     */
    private void drawDottedLine(@NonNull Canvas canvas)
    {
        float topY = 0;
        float bottomY = canvas.getHeight();

        if (kind.equals("origin")) {
            canvas.drawCircle(centerX, centerY, walkEndRadius, segmentPaint);
            topY = centerY + (walkEndRadius + walkStepSpacing);
        }

        if (kind.equals("destination")) {
            canvas.drawCircle(centerX, centerY, walkEndRadius, segmentPaint);
            bottomY = centerY - (walkEndRadius + walkStepSpacing);
        }

        // Example with top 0, bottom 108, diameter 10 and spacing 5: seven dots fit and 8 px are
        // left over. start becomes 4 and end 104, so dots are centered at 9, 24 and so on up to
        // 99, and the last one ends exactly at 104.
        float remainingSpace = remainingSpace(topY, bottomY);

        // A negative leftover means not even one dot fits between topY and bottomY, so nothing
        // more is drawn.
        if (remainingSpace < 0) {
            return;
        }

        float start = topY + (remainingSpace / 2);
        float end = bottomY - (remainingSpace / 2);
        float dotY = walkStepRadius + start;

        // Guards that the first dot lies fully inside the range from start to end before the
        // do-while draws it.
        if ((walkStepRadius + dotY) > end || (dotY - walkStepRadius) < start) {
            return;
        }

        do {
            canvas.drawCircle(centerX, dotY, walkStepRadius, segmentPaint);
            dotY = dotY + walkStepDiameter + walkStepSpacing;
        } while (!((walkStepRadius + dotY) > end));
    }

    /**
     * Starts at the bottom edge of a first dot and keeps adding one spacing and one diameter while
     * the next dot still ends at or above bottom. It returns the unused space below the last dot,
     * which is negative when top plus one diameter already passes bottom.
     */
    private float remainingSpace(float top, float bottom)
    {
        float i = top + walkStepDiameter;

        while ((walkStepDiameter + i + walkStepSpacing) <= bottom) {
            i = walkStepDiameter + i + walkStepSpacing;
        }

        return bottom - i;
    }

    @Override
    public void setAlpha(int alpha)
    {

    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter)
    {

    }

    @Override
    public int getOpacity()
    {
        return PixelFormat.OPAQUE;
    }
}
