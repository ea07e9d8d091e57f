/*
 * Renders a spacer cell that shows only a segment line image. The image is built from the cell's
 * line with the fixed type "space" rather than a type read from the model.
 */
package com.zenmero.www.zenmero.ui.timeline.schedule.viewholder;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenmero.www.zenmero.R;
import com.zenmero.www.zenmero.ui.route.detail.SegmentLineDrawable;
import com.zenmero.www.zenmero.ui.timeline.schedule.model.SpaceCell;
import com.zenmero.www.zenmero.util.recycler.render.RenderableViewHolder;

class SpaceViewHolder extends RenderableViewHolder<SpaceCell> {
    @BindView(R.id.line)
    ImageView lineView;

    public SpaceViewHolder(View itemView) {
        super(itemView);

        // Binding in the constructor makes lineView non-null before any bind call reaches
        // setImageDrawable.
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(SpaceCell model) {
        SegmentLineDrawable drawable =
                new SegmentLineDrawable(itemView.getContext(), model.line(), "space");
        lineView.setImageDrawable(drawable);
    }
}
