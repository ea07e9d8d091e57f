/*
 * Connects FlightHolder's five view fields to children of the item view, finding each by id and
 * expected type, and clears them again on unbind. A missing id or a view of the wrong type makes
 * construction fail inside findRequiredViewAsType. Each binding can be unbound only once.
 */
package com.zenmero.www.zenmero.ui.segment.detail.cell.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmero.www.zenmero.R;

public class FlightHolder_ViewBinding implements Unbinder {
  private FlightHolder target;

  @UiThread
  public FlightHolder_ViewBinding(FlightHolder target, View source) {
    this.target = target;

    // The quoted field name lets a failed lookup report which field could not be bound.
    target.logoView = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logoView'", ImageView.class);
    target.startEndTextView = Utils.findRequiredViewAsType(source, R.id.flight_start_end, "field 'startEndTextView'", TextView.class);
    target.flightDurationTextView = Utils.findRequiredViewAsType(source, R.id.flight_duration, "field 'flightDurationTextView'", TextView.class);
    target.arrivalDayTextView = Utils.findRequiredViewAsType(source, R.id.arrival_day, "field 'arrivalDayTextView'", TextView.class);
    target.stopCountTextView = Utils.findRequiredViewAsType(source, R.id.layover_count, "field 'stopCountTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FlightHolder target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any repeat call takes the exception path above.
    this.target = null;

    target.logoView = null;
    target.startEndTextView = null;
    target.flightDurationTextView = null;
    target.arrivalDayTextView = null;
    target.stopCountTextView = null;
  }
}
