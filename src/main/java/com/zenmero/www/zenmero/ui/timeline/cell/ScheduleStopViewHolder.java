/*
 * Binds a ScheduleStopCell to a row. The stop text goes into the primary TextView, and a new
 * SegmentLineDrawable built for the cell's Line in its "stop" form becomes the line image.
 * ButterKnife fills the views and the line width dimension at construction.
 */
package com.zenmero.www.zenmero.ui.timeline.cell;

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

/**
 * View holder for an intermediate stop along a segment
 */
class ScheduleStopViewHolder extends RenderableViewHolder<ScheduleStopCell> {
  @BindView(R.id.primary_text)
  TextView primaryText;

  @BindView(R.id.line)
  ImageView lineView;

  @BindDimen(R.dimen.route_segment_line_layout_width)
  @Dimension
  int width;

  public ScheduleStopViewHolder(View itemView) {
    super(itemView);
    ButterKnife.bind(this, itemView);
  }

  @Override public void bind(ScheduleStopCell item) {
    primaryText.setText(item.primaryText());

    // A new drawable is created on every bind, so a recycled row never keeps the previous item's
    // line.
    SegmentLineDrawable drawable = new SegmentLineDrawable(itemView.getContext(), item.line(), "stop");
    lineView.setImageDrawable(drawable);
  }
}
