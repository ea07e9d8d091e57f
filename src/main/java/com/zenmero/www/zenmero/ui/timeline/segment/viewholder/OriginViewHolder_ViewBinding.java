/*
 * Loads OriginViewHolder's padding and width fields as pixel sizes from the context's resources.
 * No views or target are held, so unbind clears nothing.
 */
package com.zenmero.www.zenmero.ui.timeline.segment.viewholder;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zenmero.www.zenmero.R;

public class OriginViewHolder_ViewBinding implements Unbinder {
  @Deprecated
  @UiThread
  public OriginViewHolder_ViewBinding(OriginViewHolder target, View source) {
    // The View-based constructor only takes the view's Context and delegates to the Context-based
    // one.
    this(target, source.getContext());
  }

  @UiThread
  public OriginViewHolder_ViewBinding(OriginViewHolder target, Context context) {
    Resources res = context.getResources();
    target.padding = res.getDimensionPixelSize(R.dimen.route_segment_line_padding);
    target.width = res.getDimensionPixelSize(R.dimen.route_segment_line_layout_width);
  }

  @CallSuper
  @Override public void unbind() {
  }
}
