/*
 * Dagger subcomponent scoped to the route pager: it injects RoutePagerController and hands out
 * builders for the per-route child component.
 */
package com.zenmero.www.zenmero.ui.route.pager;

import com.zenmero.www.zenmero.ui.route.detail.RouteComponent;

import dagger.Subcomponent;

@RoutePagerScope
@Subcomponent(modules = RoutePagerModule.class)
public interface RoutePagerComponent
{
    void inject(RoutePagerController controller);
    RouteComponent.Builder newRouteSummaryComponent();

    @Subcomponent.Builder
    interface Builder
    {
        Builder module(RoutePagerModule module);
        RoutePagerComponent build();
    }
}
