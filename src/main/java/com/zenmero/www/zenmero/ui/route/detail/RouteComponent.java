/*
 * Dagger subcomponent in RouteScope that is built from a RouteModule and fills a RouteController's
 * injected fields.
 */
package com.zenmero.www.zenmero.ui.route.detail;

import dagger.Subcomponent;

@Subcomponent(modules = RouteModule.class)
@RouteScope
public interface RouteComponent {

    @Subcomponent.Builder
    interface Builder {
        Builder module(RouteModule module);
        RouteComponent build();
    }

    void inject(RouteController controller);
}
