/*
 * Supplies the route-scoped bindings: the owning controller, and one segment-click relay exposed
 * both as a Relay for writers and as an Observable for readers.
 */
package com.zenmero.www.zenmero.ui.route.detail;

import com.bluelinelabs.conductor.Controller;
import com.jakewharton.rxrelay2.BehaviorRelay;
import com.jakewharton.rxrelay2.Relay;

import dagger.Module;
import dagger.Provides;

import io.reactivex.Observable;

import javax.inject.Named;

@Module
public final class RouteModule {

    public static final String SEGMENT_CLICKED = "SEGMENT_CLICKED";

    private final RouteController controller;

    public RouteModule(RouteController controller) {
        this.controller = controller;
    }

    @Provides
    @RouteScope
    Controller providesController() {
        return controller;
    }

    @Provides
    @RouteScope
    @Named(SEGMENT_CLICKED)
    static Relay<Integer> provideSegmentClickedRelay() {
        // A BehaviorRelay replays the last clicked segment id to each new subscriber.
        return BehaviorRelay.create();
    }

    @Provides
    @RouteScope
    @Named(SEGMENT_CLICKED)
    static Observable<Integer> provideSegmentClickedObservable(
            @Named(SEGMENT_CLICKED) Relay<Integer> subject) {
        // Returns the relay itself, so values pushed into it reach subscribers of this Observable.
        return subject;
    }
}
