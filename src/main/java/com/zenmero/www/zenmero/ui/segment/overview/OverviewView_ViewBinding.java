/*
 * Binds an OverviewView's title, duration, subtitle and price text views to children found by id,
 * and clears them in unbind. unbind works once and then throws IllegalStateException.
 */
package com.zenmero.www.zenmero.ui.segment.overview;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmero.www.zenmero.R;

public final class OverviewView_ViewBinding implements Unbinder {
  private OverviewView target;

  @UiThread
  public OverviewView_ViewBinding(OverviewView target) {
    this(target, target);
  }

  @UiThread
  public OverviewView_ViewBinding(OverviewView target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is absent or the view is not a TextView.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.overview_title, "field 'titleView'", TextView.class);
    target.durationView = Utils.findRequiredViewAsType(source, R.id.overview_duration, "field 'durationView'", TextView.class);
    target.subtitleView = Utils.findRequiredViewAsType(source, R.id.overview_subtitle, "field 'subtitleView'", TextView.class);
    target.priceView = Utils.findRequiredViewAsType(source, R.id.overview_price, "field 'priceView'", TextView.class);
  }

  @Override
  public void unbind() {
    OverviewView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.durationView = null;
    target.subtitleView = null;
    target.priceView = null;
  }
}
