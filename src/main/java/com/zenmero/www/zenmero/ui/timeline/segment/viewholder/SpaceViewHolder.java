/*
 * Renders a space cell of the segment timeline by painting the cell's line into a single image
 * view, which ButterKnife looks up once when the holder is built.
 */
package com.zenmero.www.zenmero.ui.timeline.segment.viewholder;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenmero.www.zenmero.R;
import com.zenmero.www.zenmero.ui.route.detail.SegmentLineDrawable;
import com.zenmero.www.zenmero.ui.timeline.segment.model.SpaceCell;
import com.zenmero.www.zenmero.util.recycler.render.RenderableViewHolder;

class SpaceViewHolder extends RenderableViewHolder<SpaceCell> {

    @BindView(R.id.line) ImageView lineView;

    public SpaceViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }

    @Override
    public void bind(SpaceCell item) {
        // A new drawable is made on every bind, so a recycled holder shows the line of its current
        // cell; the type is the fixed string "space" rather than one read from the cell.
        SegmentLineDrawable background = new SegmentLineDrawable(itemView.getContext(), item.line(), "space");
        lineView.setImageDrawable(background);
    }
}
