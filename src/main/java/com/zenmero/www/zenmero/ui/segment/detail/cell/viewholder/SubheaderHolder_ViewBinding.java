/*
 * Binds SubheaderHolder.headerView to the R.id.header view of the item and sets it back to null on
 * unbind.
 */
package com.zenmero.www.zenmero.ui.segment.detail.cell.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmero.www.zenmero.R;

public final class SubheaderHolder_ViewBinding implements Unbinder {
  private SubheaderHolder target;

  @UiThread
  public SubheaderHolder_ViewBinding(SubheaderHolder target, View source) {
    this.target = target;

    // This fails at construction, not later in bind, if the layout has no TextView with this id.
    target.headerView = Utils.findRequiredViewAsType(source, R.id.header, "field 'headerView'", TextView.class);
  }

  @Override
  public void unbind() {
    SubheaderHolder target = this.target;
    // Guards against a second unbind, which would otherwise run on an already-cleared holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerView = null;
  }
}
