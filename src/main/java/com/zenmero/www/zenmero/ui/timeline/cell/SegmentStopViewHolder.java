/*
 * Shows a SegmentStopCell in a list row. The constructor binds the primary text view, the line
 * image and a width dimension from the row view, and bind fills them from the cell. The line image
 * is a SegmentLineDrawable made for the cell's Line with the fixed type "stop".
 */
package com.zenmero.www.zenmero.ui.timeline.cell;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Dimension;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenmero.www.zenmero.R;
import com.zenmero.www.zenmero.ui.route.detail.SegmentLineDrawable;
import com.zenmero.www.zenmero.util.recycler.render.RenderableViewHolder;

class SegmentStopViewHolder extends RenderableViewHolder<SegmentStopCell> {
    @BindView(R.id.primary_text) TextView primaryText;
    @BindView(R.id.line) ImageView lineView;
    @Dimension @BindDimen(R.dimen.route_segment_line_layout_width) int width;

    public SegmentStopViewHolder(View view) {
        super(view);
        // Binding in the constructor ensures the view fields are set before bind is first called.
        ButterKnife.bind(this, view);
    }

    @Override
    public void bind(SegmentStopCell toBind) {
        primaryText.setText(toBind.primaryText());
        // A new drawable is built on every bind, so a recycled row never keeps the previous cell's
        // line.
        Drawable lineDrawable = new SegmentLineDrawable(
                itemView.getContext(), toBind.line(), "stop");
        lineView.setImageDrawable(lineDrawable);
    }
}
