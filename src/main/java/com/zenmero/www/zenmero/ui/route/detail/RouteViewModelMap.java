/*
 * Turns a route id and a search result string into that route's view model by delegating to the
 * injected BirdKeeper.
 */
package com.zenmero.www.zenmero.ui.route.detail;

import com.zenmero.www.zenmero.toucan.BirdKeeper;
import com.zenmero.www.zenmero.toucan.model.route.RouteViewModel;
import com.zenmero.www.zenmero.ui.ActivityScope;

import io.reactivex.functions.BiFunction;

import javax.inject.Inject;

@ActivityScope
public class RouteViewModelMap implements BiFunction<Integer, String, RouteViewModel> {

    private final BirdKeeper birdkeeper;

    @Inject RouteViewModelMap(BirdKeeper birdkeeper) {
        this.birdkeeper = birdkeeper;
    }

    @Override
    public RouteViewModel apply(Integer routeId, String rsc) throws Exception {
        // The BirdKeeper call takes its arguments in reverse order, string first.
        return birdkeeper.routeViewModel(rsc, routeId);
    }
}
