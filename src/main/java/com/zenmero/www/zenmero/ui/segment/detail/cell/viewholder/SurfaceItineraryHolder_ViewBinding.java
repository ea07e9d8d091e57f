/*
 * Fills a SurfaceItineraryHolder's five view fields by looking each one up by id and checking its
 * type. It also resolves the lightGrey color from the source view's context. unbind nulls the view
 * fields and can run only once.
 */
package com.zenmero.www.zenmero.ui.segment.detail.cell.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmero.www.zenmero.R;
import com.zenmero.www.zenmero.ui.segment.detail.ScheduleTransitIconLayout;

public class SurfaceItineraryHolder_ViewBinding implements Unbinder {
  private SurfaceItineraryHolder target;

  @UiThread
  public SurfaceItineraryHolder_ViewBinding(SurfaceItineraryHolder target, View source) {
    this.target = target;

    target.logoView = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logoView'", ImageView.class);
    target.startEndTextView = Utils.findRequiredViewAsType(source, R.id.flight_start_end, "field 'startEndTextView'", TextView.class);
    target.flightDurationTextView = Utils.findRequiredViewAsType(source, R.id.flight_duration, "field 'flightDurationTextView'", TextView.class);
    // ScheduleTransitIconLayout is checked like the platform views, so a layout that uses a
    // different view type at R.id.line_names fails here.
    target.lineListView = Utils.findRequiredViewAsType(source, R.id.line_names, "field 'lineListView'", ScheduleTransitIconLayout.class);
    target.stopCountTextView = Utils.findRequiredViewAsType(source, R.id.stop_count, "field 'stopCountTextView'", TextView.class);

    Context context = source.getContext();
    // Resolved through the source view's context, so that context's theme and configuration decide
    // the color. unbind leaves this int unchanged.
    target.lightGrey = ContextCompat.getColor(context, R.color.lightGrey);
  }

  @Override
  @CallSuper
  public void unbind() {
    SurfaceItineraryHolder target = this.target;
    // A repeated unbind throws here before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.logoView = null;
    target.startEndTextView = null;
    target.flightDurationTextView = null;
    target.lineListView = null;
    target.stopCountTextView = null;
  }
}
