/*
 * Looks up the header TextView in an item view and stores it on a ScheduleDateSubheaderHolder,
 * then clears that field on unbind. The constructor has to run first, and each binding can be
 * released only once.
 */
package com.zenmero.www.zenmero.ui.segment.detail.cell.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmero.www.zenmero.R;

public final class ScheduleDateSubheaderHolder_ViewBinding implements Unbinder {
  private ScheduleDateSubheaderHolder target;

  @UiThread
  public ScheduleDateSubheaderHolder_ViewBinding(ScheduleDateSubheaderHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if R.id.header is missing or is not a TextView. The quoted
    // field name appears in that error.
    target.headerView = Utils.findRequiredViewAsType(source, R.id.header, "field 'headerView'", TextView.class);
  }

  @Override
  public void unbind() {
    ScheduleDateSubheaderHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerView = null;
  }
}
