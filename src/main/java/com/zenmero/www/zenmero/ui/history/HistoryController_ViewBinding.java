/*
 * Looks up the history list and toolbar views in a source view and stores them in a
 * HistoryController's fields, then clears those fields again on unbind.
 */
package com.zenmero.www.zenmero.ui.history;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmero.www.zenmero.R;

public class HistoryController_ViewBinding implements Unbinder {
  private HistoryController target;

  @UiThread
  public HistoryController_ViewBinding(HistoryController target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the source view, so a layout without
    // these ids fails during construction.
    target.historyListView = Utils.findRequiredViewAsType(source, R.id.history_list_view, "field 'historyListView'", RecyclerView.class);
    target.toolbarView = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbarView'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryController target = this.target;
    // The target reference is nulled on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.historyListView = null;
    target.toolbarView = null;
  }
}
