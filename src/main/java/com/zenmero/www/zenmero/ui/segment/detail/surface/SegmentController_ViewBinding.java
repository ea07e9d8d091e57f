/*
 * Connects a SegmentController's view fields to views found by id under a given root, and clears
 * them again. The constructor fills the overview, the list, the schedule picker and its date and
 * time text views. unbind nulls the same five fields and can succeed only once.
 */
package com.zenmero.www.zenmero.ui.segment.detail.surface;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmero.www.zenmero.R;
import com.zenmero.www.zenmero.ui.segment.overview.OverviewView;

public class SegmentController_ViewBinding implements Unbinder {
  private SegmentController target;

  @UiThread
  public SegmentController_ViewBinding(SegmentController target, View source) {
    this.target = target;

    target.overviewView = Utils.findRequiredViewAsType(source, R.id.overview, "field 'overviewView'", OverviewView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'recyclerView'", RecyclerView.class);
    target.schedulePickerLayout = Utils.findRequiredView(source, R.id.schedule_picker, "field 'schedulePickerLayout'");
    target.scheduleDatePickerTextView = Utils.findRequiredViewAsType(source, R.id.schedule_date_picker_view, "field 'scheduleDatePickerTextView'", TextView.class);
    target.scheduleTimePickerTextView = Utils.findRequiredViewAsType(source, R.id.schedule_time_picker_view, "field 'scheduleTimePickerTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is cleared before the fields, so a second unbind fails at the null check instead of
    // silently running again.
    SegmentController target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.overviewView = null;
    target.recyclerView = null;
    target.schedulePickerLayout = null;
    target.scheduleDatePickerTextView = null;
    target.scheduleTimePickerTextView = null;
  }
}
