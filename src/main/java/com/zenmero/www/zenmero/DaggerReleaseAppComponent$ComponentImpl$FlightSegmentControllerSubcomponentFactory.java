/*
 * Creates a FlightSegmentController subcomponent for each seed controller, passing along the
 * parent component held in its one field.
 */
package com.zenmero.www.zenmero;

import com.zenmero.www.zenmero.ui.route.FlightSegmentController;

import dagger.android.AndroidInjector;

import java.util.Objects;

final class DaggerReleaseAppComponent$ComponentImpl$FlightSegmentControllerSubcomponentFactory
        implements AndroidInjector.Factory {
    final DaggerReleaseAppComponent$ComponentImpl componentImpl;

    DaggerReleaseAppComponent$ComponentImpl$FlightSegmentControllerSubcomponentFactory(
            DaggerReleaseAppComponent$ComponentImpl componentImpl,
            DaggerReleaseAppComponent$1 unused) {
        this.componentImpl = componentImpl;
    }

    @Override
    public AndroidInjector create(Object seedInstance) {
        // requireNonNull rejects a null seed with NullPointerException; the cast then throws
        // ClassCastException for any other type, and the trailing null fills the constructor's
        // last parameter.
        return new DaggerReleaseAppComponent$ComponentImpl$FlightSegmentControllerSubcomponentImpl(
                componentImpl, (FlightSegmentController) Objects.requireNonNull(seedInstance), null);
    }
}
