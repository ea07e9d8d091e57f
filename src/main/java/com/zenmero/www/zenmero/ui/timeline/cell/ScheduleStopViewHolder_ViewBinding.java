/*
 * Wires a ScheduleStopViewHolder to its layout. It finds the primary text and line image views and
 * reads the line width in pixels from the source view's resources. unbind clears the two view
 * fields and can run once.
 */
package com.zenmero.www.zenmero.ui.timeline.cell;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmero.www.zenmero.R;

public class ScheduleStopViewHolder_ViewBinding implements Unbinder {
  private ScheduleStopViewHolder target;

  @UiThread
  public ScheduleStopViewHolder_ViewBinding(ScheduleStopViewHolder target, View source) {
    this.target = target;

    target.primaryText = Utils.findRequiredViewAsType(source, R.id.primary_text, "field 'primaryText'", TextView.class);
    target.lineView = Utils.findRequiredViewAsType(source, R.id.line, "field 'lineView'", ImageView.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    // getDimensionPixelSize rounds the dimension to whole pixels for the current density, and a
    // non-zero dimension never becomes zero.
    target.width = res.getDimensionPixelSize(R.dimen.route_segment_line_layout_width);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScheduleStopViewHolder target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // width is an int and is left unchanged.
    target.primaryText = null;
    target.lineView = null;
  }
}
