/*
 * Creates the ChooseOnMapController injector and binds it to the parent component held in the
 * single field.
 */
package com.zenmero.www.zenmero;

import com.zenmero.www.zenmero.ui.autocomplete2.map.ChooseOnMapController;

import dagger.android.AndroidInjector;

import java.util.Objects;

final class DaggerReleaseAppComponent$ComponentImpl$ChooseOnMapControllerSubcomponentFactory implements AndroidInjector.Factory {
    final DaggerReleaseAppComponent$ComponentImpl componentImpl;

    DaggerReleaseAppComponent$ComponentImpl$ChooseOnMapControllerSubcomponentFactory(DaggerReleaseAppComponent$ComponentImpl impl, DaggerReleaseAppComponent$1 unused) {
        this.componentImpl = impl;
    }

    @Override // dagger.android.AndroidInjector.Factory
    public AndroidInjector create(Object instance) {
        ChooseOnMapController chooseOnMapController = (ChooseOnMapController) instance;
        // Casting null succeeds, so this check is what rejects a null controller with
        // NullPointerException before any subcomponent is built; an object of the wrong type fails
        // earlier, at the cast.
        Objects.requireNonNull(chooseOnMapController);
        return new DaggerReleaseAppComponent$ComponentImpl$ChooseOnMapControllerSubcomponentImpl(this.componentImpl, chooseOnMapController, null);
    }
}
