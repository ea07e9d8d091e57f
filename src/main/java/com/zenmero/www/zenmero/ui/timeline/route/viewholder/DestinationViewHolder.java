/*
 * Shows a route's destination row, where the item view itself is the TextView. bind sets the text,
 * then on the next layout pass builds a SegmentLineDrawable as tall as the text minus its vertical
 * padding and attaches it as the start compound drawable. The padding and width fields come from
 * dimension resources bound in the constructor.
 */
package com.zenmero.www.zenmero.ui.timeline.route.viewholder;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Dimension;
import androidx.annotation.NonNull;

import butterknife.BindDimen;
import butterknife.ButterKnife;

import com.google.auto.factory.AutoFactory;
import com.zenmero.www.zenmero.R;
import com.zenmero.www.zenmero.toucan.model.route.RouteCell;
import com.zenmero.www.zenmero.ui.route.detail.SegmentLineDrawable;
import com.zenmero.www.zenmero.util.recycler.render.RenderableViewHolder;

@AutoFactory
class DestinationViewHolder extends RenderableViewHolder<RouteCell.DestinationCell> {
    @Dimension @BindDimen(R.dimen.route_segment_line_padding) int padding;
    @Dimension @BindDimen(R.dimen.route_segment_line_layout_width) int width;

    private TextView primaryText;

    public DestinationViewHolder(@NonNull View itemView) {
        super(itemView);
        // The cast requires the row's root view to be a TextView, otherwise construction fails
        // with ClassCastException.
        primaryText = (TextView) itemView;
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(RouteCell.DestinationCell toBind) {
        primaryText.setText(toBind.getPrimaryText());
        // The text view's height is only known after layout, so the drawable is created inside a
        // listener instead of right away.
        primaryText.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft,
                    int oldTop, int oldRight, int oldBottom) {
                Drawable lineDrawable = new SegmentLineDrawable(itemView.getContext(),
                        toBind.getLine(), toBind.getType());
                // Example: a height of 120 px with 16 px top and bottom padding gives a drawable
                // spanning y=16 to y=104 and width pixels wide.
                lineDrawable.setBounds(0, primaryText.getPaddingTop(), width,
                        primaryText.getHeight() - primaryText.getPaddingBottom());
                primaryText.setCompoundDrawablesRelative(lineDrawable, null, null, null);

                // Removing the listener stops later layouts from rebuilding the drawable. Each
                // call to bind still adds a fresh listener.
                primaryText.removeOnLayoutChangeListener(this);
            }
        });

    }
}
