/*
 * Creates the onboarding controller's injector by checking that its argument is a non-null
 * OnboardingController and returning a new subcomponent bound to the shared parent component.
 */
package com.zenmero.www.zenmero;

import com.zenmero.www.zenmero.ui.onboarding.OnboardingController;

import dagger.android.AndroidInjector;

import java.util.Objects;

final class DaggerReleaseAppComponent$ComponentImpl$OnboardingControllerSubcomponentFactory implements AndroidInjector.Factory {
    final DaggerReleaseAppComponent$ComponentImpl component;

    DaggerReleaseAppComponent$ComponentImpl$OnboardingControllerSubcomponentFactory(DaggerReleaseAppComponent$ComponentImpl component,
            DaggerReleaseAppComponent$1 unused) {
        this.component = component;
    }

    @Override
    public AndroidInjector create(Object obj) {
        // A wrong type fails this cast with ClassCastException, while a null passes the cast and
        // is then rejected by requireNonNull.
        OnboardingController controller = (OnboardingController) obj;
        Objects.requireNonNull(controller);
        return new DaggerReleaseAppComponent$ComponentImpl$OnboardingControllerSubcomponentImpl(component, controller, null);
    }
}
