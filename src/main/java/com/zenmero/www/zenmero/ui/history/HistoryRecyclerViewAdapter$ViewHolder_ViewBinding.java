/*
 * Binds a history row holder's title text view and remove button from the row view. On unbind it
 * nulls both fields and drops its target.
 */
package com.zenmero.www.zenmero.ui.history;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmero.www.zenmero.R;

public class HistoryRecyclerViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HistoryRecyclerViewAdapter.ViewHolder target;

  @UiThread
  public HistoryRecyclerViewAdapter$ViewHolder_ViewBinding(
      HistoryRecyclerViewAdapter.ViewHolder target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleView'", TextView.class);
    // The remove button is looked up as a plain View, so any view type at that id is accepted.
    target.removeHistoryButton = Utils.findRequiredView(source, R.id.remove_history, "field 'removeHistoryButton'");
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryRecyclerViewAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a repeat unbind throw.
    this.target = null;

    target.titleView = null;
    target.removeHistoryButton = null;
  }
}
