/*
 * Binds an origin row whose root view is itself the TextView. It sets the text, then after the
 * next layout installs a SegmentLineDrawable, sized to the text's height, as the start compound
 * drawable. ButterKnife fills the padding and width fields from resources in the constructor.
 */
package com.zenmero.www.zenmero.ui.timeline.segment.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Dimension;

import butterknife.BindDimen;
import butterknife.ButterKnife;

import com.google.auto.factory.AutoFactory;
import com.zenmero.www.zenmero.R;
import com.zenmero.www.zenmero.toucan.model.segment.SegmentCell;
import com.zenmero.www.zenmero.ui.route.detail.SegmentLineDrawable;
import com.zenmero.www.zenmero.util.recycler.render.RenderableViewHolder;

@AutoFactory
class OriginViewHolder extends RenderableViewHolder<SegmentCell.OriginCell> {
  @Dimension @BindDimen(R.dimen.route_segment_line_padding) int padding;
  @Dimension @BindDimen(R.dimen.route_segment_line_layout_width) int width;

  private TextView primaryText;

  public OriginViewHolder(View view) {
    super(view);
    // The root of this row's layout must be a TextView, or the cast throws ClassCastException.
    primaryText = (TextView) view;
    ButterKnife.bind(this, view);
  }

  @Override public void bind(final SegmentCell.OriginCell toBind) {
    primaryText.setText(toBind.getPrimaryText());

    // The height is unknown until layout, so the drawable is built in a listener that runs once
    // the TextView has been measured.
    primaryText.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
      @Override public void onLayoutChange(View view, int i, int i1, int i2, int i3, int i4, int i5,
        int i6, int i7) {
        SegmentLineDrawable lineDrawable = new SegmentLineDrawable(itemView.getContext(), toBind.getLine(), toBind.getType());
        // The drawable spans x from 0 to width and y from the top padding to height minus the top
        // padding; for example, height 120 with a top padding of 16 gives y=16 to y=104.
        lineDrawable.setBounds(0,
          primaryText.getPaddingTop(),
          width,
          primaryText.getHeight() - primaryText.getPaddingTop());
        primaryText.setCompoundDrawablesRelative(lineDrawable, null, null, null);
        // Removing the listener after the first call makes the drawable a one-time setup per bind.
        primaryText.removeOnLayoutChangeListener(this);
      }
    });
  }
}
