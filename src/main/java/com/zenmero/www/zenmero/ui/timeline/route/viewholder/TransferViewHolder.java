/*
 * Shows a transfer cell of a route. The constructor binds the primary text and line views, and
 * bind draws a segment line for the cell's line and type into the line view.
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
class TransferViewHolder extends RenderableViewHolder<RouteCell.TransferCell> {

    @BindView(R.id.primary_text)
    TextView primaryText;

    @BindView(R.id.line)
    ImageView lineView;

    public TransferViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(RouteCell.TransferCell cell) {
        // A new drawable is made on every bind, so a recycled holder never keeps the previous
        // cell's line.
        SegmentLineDrawable drawable = new SegmentLineDrawable(itemView.getContext(),
                cell.getLine(), cell.getType());
        lineView.setImageDrawable(drawable);
    }
}
