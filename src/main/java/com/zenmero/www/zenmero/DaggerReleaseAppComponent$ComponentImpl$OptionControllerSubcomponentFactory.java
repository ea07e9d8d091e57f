/*
 * Builds the injector for an OptionController, rejecting a null controller and returning a new
 * OptionController subcomponent tied to the parent component.
 */
package com.zenmero.www.zenmero;

import com.zenmero.www.zenmero.ui.route.OptionController;

import dagger.android.AndroidInjector;

import java.util.Objects;

final class DaggerReleaseAppComponent$ComponentImpl$OptionControllerSubcomponentFactory implements AndroidInjector.Factory {
    final DaggerReleaseAppComponent$ComponentImpl component;

    DaggerReleaseAppComponent$ComponentImpl$OptionControllerSubcomponentFactory(DaggerReleaseAppComponent$ComponentImpl component,
            DaggerReleaseAppComponent$1 unused) {
        this.component = component;
    }

    @Override
    public AndroidInjector create(Object obj) {
        OptionController controller = (OptionController) obj;
        Objects.requireNonNull(controller);
        // Each create call returns a fresh subcomponent with its own presenter providers, and null
        // is passed as the last constructor argument.
        return new DaggerReleaseAppComponent$ComponentImpl$OptionControllerSubcomponentImpl(component, controller, null);
    }
}
