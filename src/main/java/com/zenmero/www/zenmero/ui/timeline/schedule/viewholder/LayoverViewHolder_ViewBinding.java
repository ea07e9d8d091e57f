/*
 * Attaches a LayoverViewHolder's four view fields to the child views of its item layout, and later
 * detaches them. The constructor fills the fields; unbind clears them and may run only once.
 */
package com.zenmero.www.zenmero.ui.timeline.schedule.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmero.www.zenmero.R;

public class LayoverViewHolder_ViewBinding implements Unbinder {
  private LayoverViewHolder target;

  @UiThread
  public LayoverViewHolder_ViewBinding(LayoverViewHolder target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent or the view is not of the given class, so a layout
    // lacking any of these four ids cannot be bound at all.
    target.lineView = Utils.findRequiredViewAsType(source, R.id.line, "field 'lineView'", ImageView.class);
    target.durationView = Utils.findRequiredViewAsType(source, R.id.time, "field 'durationView'", TextView.class);
    target.departsNextDayView = Utils.findRequiredViewAsType(source, R.id.departs_next_day, "field 'departsNextDayView'", TextView.class);
    target.primaryText = Utils.findRequiredViewAsType(source, R.id.primary_text, "field 'primaryText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LayoverViewHolder target = this.target;
    // Because target is nulled right after this check, a second unbind call always ends here with
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lineView = null;
    target.durationView = null;
    target.departsNextDayView = null;
    target.primaryText = null;
  }
}
