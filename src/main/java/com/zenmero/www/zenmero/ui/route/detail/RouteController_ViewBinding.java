/*
 * Binds the controller's three view fields from an inflated layout and clears them on unbind; each
 * instance binds once and clears once.
 */
package com.zenmero.www.zenmero.ui.route.detail;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmero.www.zenmero.R;
import com.zenmero.www.zenmero.ui.search.overview.RouteOverviewView;

public final class RouteController_ViewBinding implements Unbinder {
    private RouteController target;

    @UiThread
    public RouteController_ViewBinding(RouteController target, View source) {
        this.target = target;

        // Each lookup fails with an error naming the field if the view is missing or, for the
        // first two, if it has the wrong type.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.segment_list, "field 'recyclerView'", RecyclerView.class);
        target.overviewView = Utils.findRequiredViewAsType(source, R.id.route_overview, "field 'overviewView'", RouteOverviewView.class);
        target.overviewContainer = Utils.findRequiredView(source, R.id.overview_container, "field 'overviewContainer'");
    }

    @Override
    public void unbind() {
        RouteController target = this.target;
        // A second unbind throws rather than passing silently, because the target reference was
        // cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.overviewView = null;
        target.overviewContainer = null;
    }
}
