/*
 * Links the history holder's two view fields to the views with matching ids under the item view,
 * and clears them again on unbind. The lookups throw when an id is missing or when the list view
 * is not a RecyclerView.
 */
package com.zenmero.www.zenmero.ui.dashboard.viewholder;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmero.www.zenmero.R;

public class HistoryCardViewHolder_ViewBinding implements Unbinder {
  private HistoryCardViewHolder target;

  @UiThread
  public HistoryCardViewHolder_ViewBinding(HistoryCardViewHolder target, View source) {
    this.target = target;

    target.historyListView = Utils.findRequiredViewAsType(source, R.id.short_history_list, "field 'historyListView'", RecyclerView.class);
    target.seeMoreView = Utils.findRequiredView(source, R.id.see_more_history, "field 'seeMoreView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryCardViewHolder target = this.target;
    // A second unbind is an error, so each binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.historyListView = null;
    target.seeMoreView = null;
  }
}
