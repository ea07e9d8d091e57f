/*
 * Binds the footer holder's durationTextView to the view with the primary_text id, and nulls it on
 * unbind. The lookup throws if that view is missing or is not a TextView, and a second unbind
 * throws IllegalStateException.
 */
package com.zenmero.www.zenmero.ui.timeline.schedule.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmero.www.zenmero.R;

public class TimelineFooterViewHolder_ViewBinding implements Unbinder {
  private TimelineFooterViewHolder target;

  @UiThread
  public TimelineFooterViewHolder_ViewBinding(TimelineFooterViewHolder target, View source) {
    this.target = target;

    target.durationTextView = Utils.findRequiredViewAsType(source, R.id.primary_text, "field 'durationTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TimelineFooterViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.durationTextView = null;
  }
}
