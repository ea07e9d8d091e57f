/*
 * Renders a transfer cell of the segment timeline by drawing its line into an image view with a
 * SegmentLineDrawable built from the cell's line and type. @AutoFactory gives it the
 * TransferViewHolderFactory that TimelineViewHolderFactory calls.
 */
package com.zenmero.www.zenmero.ui.timeline.segment.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.auto.factory.AutoFactory;
import com.zenmero.www.zenmero.R;
import com.zenmero.www.zenmero.toucan.model.segment.SegmentCell;
import com.zenmero.www.zenmero.ui.route.detail.SegmentLineDrawable;
import com.zenmero.www.zenmero.util.recycler.render.RenderableViewHolder;

@AutoFactory
class TransferViewHolder extends RenderableViewHolder<SegmentCell.TransferCell> {
    @BindView(R.id.line) ImageView lineView;
    @BindView(R.id.primary_text) TextView primaryText;

    public TransferViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }

    @Override
    public void bind(SegmentCell.TransferCell item) {
        // The drawable type comes from the cell itself rather than a fixed string, and a new
        // drawable replaces the old one on each bind.
        SegmentLineDrawable background = new SegmentLineDrawable(itemView.getContext(), item.getLine(), item.getType());
        lineView.setImageDrawable(background);
    }
}
