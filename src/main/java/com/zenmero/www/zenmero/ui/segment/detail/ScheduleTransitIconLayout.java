/*
 * Horizontal strip that draws a row of transit icons, each optionally followed by a colored line
 * label, with an arrow between neighbours. ButterKnife fills the color and dimension fields during
 * construction, so they are set before setIcons reads them. setIcons clears and rebuilds all
 * children on every call. In the layout editor, onFinishInflate shows two sample icons so the
 * strip has a preview.
 */
package com.zenmero.www.zenmero.ui.segment.detail;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.Px;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

import butterknife.BindColor;
import butterknife.BindDimen;
import butterknife.ButterKnife;

import com.zenmero.www.zenmero.R;
import com.zenmero.www.zenmero.toucan.model.ScheduleTransitIcon;
import com.zenmero.www.zenmero.ui.misc.LineView;

import java.util.Arrays;
import java.util.List;

public class ScheduleTransitIconLayout extends LinearLayout {

    @BindColor(R.color.textDarkPrimary)
    int textColor;
    @BindColor(R.color.textDarkSecondary)
    int textDarkSecondary;
    @BindDimen(R.dimen.route_segment_overview_corner_radius)
    int cornerRadius;
    @BindDimen(R.dimen.route_segment_overview_icon_width)
    int iconWidth;
    @BindDimen(R.dimen.route_segment_overview_icon_padding)
    int iconPadding;
    @BindDimen(R.dimen.route_segment_overview_join_width)
    int joinWidth;
    @BindDimen(R.dimen.route_segment_overview_join_padding)
    int joinPadding;
    @BindDimen(R.dimen.route_segment_overview_start_padding)
    int startPadding;
    @BindDimen(R.dimen.route_segment_overview_end_padding)
    int endPadding;
    @BindDimen(R.dimen.route_segment_overview_text_size)
    int textSize;

    public ScheduleTransitIconLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.HORIZONTAL);
        // Must run before any setIcons call, because child views are sized and tinted from the
        // bound fields, which stay 0 until then.
        ButterKnife.bind(this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Only true in the layout editor preview; at runtime the strip stays empty until setIcons
        // is called.
        if (isInEditMode()) {
            ScheduleTransitIcon sampleTransitIcon1 = new ScheduleTransitIcon(R.drawable.ic_directions_bus_white, "xBus", null, null);
            ScheduleTransitIcon sampleTransitIcon2 = new ScheduleTransitIcon(R.drawable.ic_directions_train_white, "Lilydale", null, null);
            List<ScheduleTransitIcon> sampleTransitIcons = Arrays.asList(sampleTransitIcon1, sampleTransitIcon2);
            setIcons(sampleTransitIcons);
        }
    }

    /**
     * Rebuilds the row from scratch. An empty list leaves no children, and a null list throws
     * NullPointerException at size(). For two icons where only the first has a line name, the
     * children are: icon, spacer, label, arrow, icon.
     */
    public void setIcons(List<ScheduleTransitIcon> transitIconList) {
        removeAllViews();

        int size = transitIconList.size();
        for (int i = 0; i < size; i++) {
            ScheduleTransitIcon icon = transitIconList.get(i);

            String lineName = icon.getLineName();

            // Every icon is tinted with the secondary text color using MULTIPLY, whatever its line
            // colors are.
            addView(iconImageView(icon.getIcon(), textDarkSecondary));

            // if we have a line number to show, do so
            if (!TextUtils.isEmpty(lineName)) {
                Integer backgroundColor = icon.getLineBackgroundColor();
                // A missing background falls back to transparent, so the label shows only its
                // text.
                if (backgroundColor == null) {
                    backgroundColor = ContextCompat.getColor(getContext(), android.R.color.transparent);
                } else {
                    // Forces full opacity: 0x80FF0000 becomes 0xFFFF0000, so a partly transparent
                    // color from the data still draws solid.
                    backgroundColor = ColorUtils.setAlphaComponent(backgroundColor, 255);
                }
                Integer textColor = icon.getLineTextColor();
                // Without a line text color, the label uses the secondary text color, matching the
                // icon tint.
                if (textColor == null) {
                    textColor = textDarkSecondary;
                } else {
                    textColor = ColorUtils.setAlphaComponent(textColor, 255);
                }

                addView(spacingView(iconPadding));
                addView(textView(lineName, textColor, backgroundColor));
            }

            // join to the next icon, except after the last one
            if (i < size - 1) {
                addView(createJoinView());
            }
        }
    }

    /**
     * The label is drawn by LineView with a medium sans-serif face and the bound text size and
     * corner radius.
     */
    private View textView(String text, @ColorInt int textColor, @ColorInt int backgroundColor) {
        LineView view = new LineView(
                getContext(),
                textSize,
                Typeface.create("sans-serif-medium", Typeface.NORMAL),
                cornerRadius, joinWidth, joinPadding, cornerRadius
        );
        view.setLine(text, textColor, backgroundColor);
        return view;
    }

    /**
     * Fixed-width blank view that stretches to the strip height; it is the gap between an icon and
     * its label.
     */
    private View spacingView(@Px int width) {
        View view = new View(getContext());
        view.setLayoutParams(new LayoutParams(width, LayoutParams.MATCH_PARENT));
        return view;
    }

    /**
     * The icon box is iconWidth wide and full height; CENTER_INSIDE only shrinks the drawable to
     * fit and never enlarges it.
     */
    private View iconImageView(@DrawableRes int image, @ColorInt int filterColor) {
        ImageView imageView = new ImageView(getContext());
        imageView.setLayoutParams(new LayoutParams(iconWidth, LayoutParams.MATCH_PARENT));
        imageView.setImageResource(image);
        imageView.setColorFilter(filterColor, PorterDuff.Mode.MULTIPLY);
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

        return imageView;
    }

    /**
     * Arrow sized to its drawable's width and placed only between consecutive icons.
     */
    private View createJoinView() {
        ImageView joinView = new ImageView(getContext());
        joinView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        joinView.setImageResource(R.drawable.ic_next);
        joinView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

        return joinView;
    }
}
