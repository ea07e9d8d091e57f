/*
 * Shows the origin cell of a route. bind writes the cell's primary text into the item view, which
 * is itself the TextView. After that view has been laid out, bind attaches a segment line drawable
 * at the text's start edge, sized from the text's measured height. ButterKnife.bind in the
 * constructor fills both dimension fields from resources.
 */
package com.zenmero.www.zenmero.ui.timeline.route.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Dimension;

import butterknife.BindDimen;
import butterknife.ButterKnife;

import com.google.auto.factory.AutoFactory;
import com.zenmero.www.zenmero.R;
import com.zenmero.www.zenmero.toucan.model.route.RouteCell;
import com.zenmero.www.zenmero.ui.route.detail.SegmentLineDrawable;
import com.zenmero.www.zenmero.util.recycler.render.RenderableViewHolder;

@AutoFactory
class OriginViewHolder extends RenderableViewHolder<RouteCell.OriginCell> {

    private TextView primaryText;

    @Dimension
    @BindDimen(R.dimen.route_segment_line_padding)
    int padding;

    @Dimension
    @BindDimen(R.dimen.route_segment_line_layout_width)
    int width;

    public OriginViewHolder(View itemView) {
        super(itemView);
        // The item view is cast directly, so the layout's root must be a TextView, or a
        // ClassCastException is thrown here.
        primaryText = (TextView) itemView;
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(final RouteCell.OriginCell toBind) {
        primaryText.setText(toBind.getPrimaryText());
        // The line drawable is sized from the text height, so it is attached once after layout.
        primaryText.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                SegmentLineDrawable drawable = new SegmentLineDrawable(itemView.getContext(),
                        toBind.getLine(), toBind.getType());
                // Bounds run from the top padding down to the height minus the top padding; for
                // example, a height of 100 and a padding of 8 give a box of 0..width by 8..92.
                drawable.setBounds(0, primaryText.getPaddingTop(), width, primaryText.getHeight() -
                        primaryText.getPaddingTop());

                primaryText.setCompoundDrawablesRelative(drawable, null, null, null);
                primaryText.removeOnLayoutChangeListener(this);
            }
        });
    }
}
