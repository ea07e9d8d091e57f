/*
 * Shows an interchange row. The constructor binds the text and line views, and bind sets the text
 * and a SegmentLineDrawable made from the cell's line and type.
 */
package com.zenmero.www.zenmero.ui.timeline.route.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.auto.factory.AutoFactory;
import com.zenmero.www.zenmero.R;
import com.zenmero.www.zenmero.toucan.model.route.RouteCell;
import com.zenmero.www.zenmero.ui.route.detail.SegmentLineDrawable;
import com.zenmero.www.zenmero.util.recycler.render.RenderableViewHolder;

@AutoFactory
class InterchangeViewHolder extends RenderableViewHolder<RouteCell.InterchangeCell> {
    @BindView(R.id.primary_text) TextView primaryText;
    @BindView(R.id.line) ImageView lineView;

    public InterchangeViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }

    @Override
    public void bind(RouteCell.InterchangeCell toBind) {
        primaryText.setText(toBind.getPrimaryText());
        // A new drawable is built on every bind, so a recycled row drops the previous cell's line.
        // The type is passed through from the cell rather than fixed.
        SegmentLineDrawable lineDrawable = new SegmentLineDrawable(
                itemView.getContext(), toBind.getLine(), toBind.getType());
        lineView.setImageDrawable(lineDrawable);
    }
}
