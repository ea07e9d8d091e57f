/*
 * Creates a FullScreenMapController subcomponent for each seed controller, giving it the parent
 * component stored in the single field.
 */
package com.zenmero.www.zenmero;

import com.zenmero.www.zenmero.ui.route.FullScreenMapController;

import dagger.android.AndroidInjector;

import java.util.Objects;

final class DaggerReleaseAppComponent$ComponentImpl$FullScreenMapControllerSubcomponentFactory
        implements AndroidInjector.Factory {
    final DaggerReleaseAppComponent$ComponentImpl componentImpl;

    DaggerReleaseAppComponent$ComponentImpl$FullScreenMapControllerSubcomponentFactory(
            DaggerReleaseAppComponent$ComponentImpl componentImpl,
            DaggerReleaseAppComponent$1 unused) {
        this.componentImpl = componentImpl;
    }

    @Override
    public AndroidInjector create(Object seedInstance) {
        // A null seed fails in requireNonNull with NullPointerException, and a seed of another
        // type fails the cast; the final null fills the constructor's last parameter.
        return new DaggerReleaseAppComponent$ComponentImpl$FullScreenMapControllerSubcomponentImpl(
                componentImpl, (FullScreenMapController) Objects.requireNonNull(seedInstance), null);
    }
}
