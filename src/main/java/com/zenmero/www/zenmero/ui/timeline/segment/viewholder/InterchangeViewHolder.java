/*
 * Binds an interchange row by setting its primary text and putting a new SegmentLineDrawable,
 * built from the cell's line and type, into the line ImageView. The ImageView sizes the drawable
 * itself, so unlike the origin and destination rows this one needs no layout listener.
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
class InterchangeViewHolder extends RenderableViewHolder<SegmentCell.InterchangeCell> {
  @BindView(R.id.primary_text) TextView primaryText;
  @BindView(R.id.line) ImageView lineView;

  public InterchangeViewHolder(View view) {
    super(view);
    // ButterKnife.bind fills primaryText and lineView, and bind(cell) depends on both.
    ButterKnife.bind(this, view);
  }

  @Override public void bind(final SegmentCell.InterchangeCell cell) {
    primaryText.setText(cell.getPrimaryText());
    SegmentLineDrawable lineDrawable = new SegmentLineDrawable(itemView.getContext(), cell.getLine(), cell.getType());
    lineView.setImageDrawable(lineDrawable);
  }
}
