/*
 * Binds TicketsDetailController.appBarLayout to the R.id.appBarLayout view under a layout root and
 * releases it in unbind(), which works once per binding.
 */
package com.zenmero.www.zenmero.ui.tickets.detail;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.zenmero.www.zenmero.R;

public final class TicketsDetailController_ViewBinding implements Unbinder {
  private TicketsDetailController target;

  @UiThread
  public TicketsDetailController_ViewBinding(TicketsDetailController target, View source) {
    this.target = target;

    // Unlike the list screen, which looks up R.id.appbar, this lookup needs an id named
    // appBarLayout. A missing or wrongly typed view throws here.
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
  }

  @Override
  public void unbind() {
    TicketsDetailController target = this.target;
    // Because target is nulled after this check, a repeated unbind() fails loudly instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appBarLayout = null;
  }
}
