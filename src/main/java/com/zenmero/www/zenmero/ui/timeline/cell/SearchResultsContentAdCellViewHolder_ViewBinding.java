/*
 * Looks up an ad cell's headline, body and call-to-action views in a source view and stores them
 * on a SearchResultsContentAdCellViewHolder. unbind later nulls those fields. The constructor must
 * run first. unbind works only once, because it clears the stored target and a second call throws
 * IllegalStateException.
 */
package com.zenmero.www.zenmero.ui.timeline.cell;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmero.www.zenmero.R;

public class SearchResultsContentAdCellViewHolder_ViewBinding implements Unbinder {
  private SearchResultsContentAdCellViewHolder target;

  @UiThread
  public SearchResultsContentAdCellViewHolder_ViewBinding(SearchResultsContentAdCellViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is not found under source or the view has another type, and the
    // message names the field.
    target.adHeadlineView = Utils.findRequiredViewAsType(source, R.id.ad_headline, "field 'adHeadlineView'", TextView.class);
    target.adBodyView = Utils.findRequiredViewAsType(source, R.id.ad_body, "field 'adBodyView'", TextView.class);
    target.adCallToAction = Utils.findRequiredViewAsType(source, R.id.ad_call_to_action, "field 'adCallToAction'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchResultsContentAdCellViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adHeadlineView = null;
    target.adBodyView = null;
    target.adCallToAction = null;
  }
}
