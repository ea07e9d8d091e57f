/*
 * Dagger subcomponent for one segment detail screen: a parent builds it with a SegmentModule
 * carrying the segment's view model, then injects either the surface controller or the flight
 * controller. Bindings marked @SegmentDetailScope are shared within one instance of it.
 */
package com.zenmero.www.zenmero.ui.segment.detail;

import com.zenmero.www.zenmero.ui.segment.detail.flight.FlightSegmentController;
import com.zenmero.www.zenmero.ui.segment.detail.surface.SegmentController;

import dagger.Subcomponent;

@SegmentDetailScope
@Subcomponent(
    modules = { SegmentModule.class }
)
public interface SegmentComponent {

    void inject(SegmentController segmentController);

    void inject(FlightSegmentController segmentController);


    @Subcomponent.Builder
    interface Builder {
        /**
         * The module has no no-argument constructor, so it must be supplied before build().
         */
        Builder module(SegmentModule segmentModule);

        SegmentComponent build();
    }

}
