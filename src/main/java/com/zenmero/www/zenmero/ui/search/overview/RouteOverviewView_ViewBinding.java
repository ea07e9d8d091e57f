/*
 * Connects RouteOverviewView's fields to its child views by id. Each lookup fails at once if a
 * view is missing or has the wrong type, and the description string names the field in that error.
 * unbind nulls every field and may run only once.
 */
package com.zenmero.www.zenmero.ui.search.overview;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmero.www.zenmero.R;

public class RouteOverviewView_ViewBinding implements Unbinder {
  private RouteOverviewView target;

  @UiThread
  public RouteOverviewView_ViewBinding(RouteOverviewView target) {
    // The view itself is the source, so the ids are looked up among its own descendants.
    this(target, target);
  }

  @UiThread
  public RouteOverviewView_ViewBinding(RouteOverviewView target, View source) {
    this.target = target;

    target.routeOverviewView = Utils.findRequiredViewAsType(source, R.id.route_overview_text, "field 'routeOverviewView'", TextView.class);
    target.routeDuration = Utils.findRequiredViewAsType(source, R.id.route_duration, "field 'routeDuration'", TextView.class);
    target.routeEstimatedPriceView = Utils.findRequiredViewAsType(source, R.id.price_overview, "field 'routeEstimatedPriceView'", TextView.class);
    target.routeSegmentsOverview = Utils.findRequiredViewAsType(source, R.id.route_segments_overview, "field 'routeSegmentsOverview'", IconLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RouteOverviewView target = this.target;
    // A second call to unbind is rejected, because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.routeOverviewView = null;
    target.routeDuration = null;
    target.routeEstimatedPriceView = null;
    target.routeSegmentsOverview = null;
  }
}
