/*
 * Links TicketsController.appBarLayout to the R.id.appbar view under a given layout root and
 * clears that link in unbind(), which succeeds once per binding.
 */
package com.zenmero.www.zenmero.ui.tickets;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.zenmero.www.zenmero.R;

public final class TicketsController_ViewBinding implements Unbinder {
  private TicketsController target;

  @UiThread
  public TicketsController_ViewBinding(TicketsController target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not an AppBarLayout, so a
    // layout without R.id.appbar fails at bind time.
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appBarLayout'", AppBarLayout.class);
  }

  @Override
  public void unbind() {
    TicketsController target = this.target;
    // The first unbind() nulls target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appBarLayout = null;
  }
}
