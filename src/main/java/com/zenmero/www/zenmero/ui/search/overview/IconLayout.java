/*
 * Turns a list of TransitIcon segments into a horizontal strip of child views. Each segment gets
 * an icon, optional text and padding views, all in the segment's colour. An IconJoinDrawable join
 * sits between consecutive segments. ButterKnife fills the size and colour fields in the
 * constructor, before setIcons can use them. onSizeChanged rebuilds a rounded-rectangle path, and
 * dispatchDraw clips every child to it.
 */
package com.zenmero.www.zenmero.ui.search.overview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.annotation.Px;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

import butterknife.BindColor;
import butterknife.BindDimen;
import butterknife.ButterKnife;

import com.zenmero.www.zenmero.R;
import com.zenmero.www.zenmero.store.user.model.DistanceUnit;
import com.zenmero.www.zenmero.toucan.model.TransitIcon;

import java.util.Arrays;
import java.util.List;

public class IconLayout extends LinearLayout {

    @BindColor(R.color.textLightPrimary)
    int textColor;
    @BindDimen(R.dimen.route_segment_overview_corner_radius)
    int cornerRadius;
    @BindDimen(R.dimen.route_segment_overview_join_width)
    int joinWidth;
    @BindDimen(R.dimen.route_segment_overview_join_padding)
    int joinPadding;
    @BindDimen(R.dimen.route_segment_overview_icon_width)
    int iconWidth;
    @BindDimen(R.dimen.route_segment_overview_icon_padding)
    int iconPadding;
    @BindDimen(R.dimen.route_segment_overview_start_padding)
    int startPadding;
    @BindDimen(R.dimen.route_segment_overview_end_padding)
    int endPadding;
    @BindDimen(R.dimen.route_segment_overview_text_size)
    int textSize;

    Path path;

    public IconLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.HORIZONTAL);
        ButterKnife.bind(this);
        path = new Path();
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Sample segments so the layout preview shows a filled strip. This runs only in edit mode.
        if (isInEditMode()) {
            setIcons(Arrays.asList(
                    new TransitIcon(R.drawable.ic_directions_bus_white, R.color.orange, "xBus", null),
                    new TransitIcon(R.drawable.ic_directions_train_white, R.color.purple, "Lilydale", null)
            ), DistanceUnit.METRIC);
        }
    }

    public void setIcons(List<TransitIcon> icons, DistanceUnit distanceSystem) {
        // Clears the children from any earlier call, so calling again replaces the strip instead
        // of appending to it.
        removeAllViewsInLayout();

        // A previous colour of 0 means there is no previous segment, so no join is added. This
        // also happens if a segment's resolved colour is itself 0.
        int color = 0;
        for (int index = 0, size = icons.size(); index < size; index++) {
            TransitIcon icon = icons.get(index);

            int startColour = color;
            color = ContextCompat.getColor(getContext(), icon.getColor());
            Drawable drawable = ContextCompat.getDrawable(getContext(), icon.getIcon());

            // Two adjacent segments with the same colour would merge visually, so the second one
            // drops to alpha 230 of 255. For three orange segments in a row, the second is
            // translucent and the third is opaque again, because it is compared with the
            // translucent one.
            if (color == startColour) {
                color = ColorUtils.setAlphaComponent(color, 230);   //apply an alpha
            }

            // The join is built in three parts: padding in the previous colour, the chevron from
            // the previous colour to the new one, and padding in the new colour.
            if (startColour != 0) {
                addView(spacingView(startColour, joinPadding));
                addView(createJoinView(startColour, color));
                addView(spacingView(color, joinPadding));
            }

            // Start padding goes only before the first icon. The join check above is already
            // skipped on that iteration.
            if (index == 0) {
                addView(spacingView(color, startPadding));
            }
            addView(iconImageView(drawable, color));

            // Text takes precedence over distance. The distance is cut to an int before
            // formatting, so 1234.9 becomes 1234.
            if (icon.getText() != null) {
                addView(spacingView(color, joinPadding));
                addView(textView(color, icon.getText()));
            } else if (icon.getDistance() != null){
                addView(spacingView(color, joinPadding));
                addView(textView(color, distanceSystem.stringify((int) icon.getDistance().doubleValue())));
            }
        }

        // The closing padding uses the last segment's colour. With an empty list, color stays 0
        // and this padding is the only child.
        addView(spacingView(color, endPadding));
    }

    /**
     * The background is filled so the text sits on the segment's colour band. The size unit is
     * pixels because textSize was already resolved to pixels.
     */
    private View textView(@ColorInt int backplateColor, String text) {
        TextView textView = new TextView(getContext());
        textView.setBackgroundColor(backplateColor);

        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        textView.setLayoutParams(layoutParams);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setText(text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        textView.setTextColor(textColor);

        return textView;
    }

    private View spacingView(@ColorInt int color, @Px int width) {
        View view = new View(getContext());
        view.setBackgroundColor(color);
        LayoutParams layoutParams = new LayoutParams(width, LayoutParams.MATCH_PARENT);
        view.setLayoutParams(layoutParams);
        return view;
    }

    private View iconImageView(Drawable drawable, @ColorInt int color) {
        ImageView imageView = new ImageView(getContext());
        LayoutParams layoutParams = new LayoutParams(iconWidth, LayoutParams.MATCH_PARENT);
        imageView.setLayoutParams(layoutParams);
        imageView.setImageDrawable(drawable);
        imageView.setBackgroundColor(color);
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        return imageView;
    }

    /**
     * The view width matches the drawable's width, so the chevron fills its slot exactly.
     */
    private View createJoinView(@ColorInt int startColour, @ColorInt int endColour) {
        Drawable drawable = new IconJoinDrawable(startColour, endColour, joinWidth);
        LayoutParams layoutParams = new LayoutParams(joinWidth, LayoutParams.MATCH_PARENT);
        ImageView imageView = new ImageView(getContext());
        imageView.setLayoutParams(layoutParams);
        imageView.setImageDrawable(drawable);
        return imageView;
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        // The clip path is rebuilt for each new size, inset by the padding and rounded by
        // cornerRadius.
        path.reset();
        path.addRoundRect(new RectF(getPaddingLeft(), getPaddingTop(), width - getPaddingRight(), height - getPaddingBottom()), cornerRadius, cornerRadius, Path.Direction.CW);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The clip is applied before the children draw, so every child's corners are cut to the
        // rounded shape.
        canvas.clipPath(path);
        super.dispatchDraw(canvas);
    }
}
