/*
 * Creates a per-activity injector for DeveloperConfigActivity. create casts its argument, rejects
 * null with a NullPointerException from Objects.requireNonNull, and returns a new subcomponent
 * bound to the application component, so each call yields a fresh injector.
 */
package com.zenmero.www.zenmero;

import com.zenmero.www.zenmero.ui.developerconfig.DeveloperConfigActivity;

import dagger.android.AndroidInjector;
import dagger.android.AndroidInjector.Factory;

import java.util.Objects;

final class DaggerReleaseAppComponent$DeveloperConfigActivitySubcomponentFactory implements AndroidInjector.Factory {
    final DaggerReleaseAppComponent component;

    public AndroidInjector create(Object x0) {
        // The cast throws ClassCastException for any other type.
        DeveloperConfigActivity instance = (DeveloperConfigActivity) x0;
        Objects.requireNonNull(instance);
        return new DaggerReleaseAppComponent$DeveloperConfigActivitySubcomponentImpl(this.component, instance, null);
    }

    DaggerReleaseAppComponent$DeveloperConfigActivitySubcomponentFactory(DaggerReleaseAppComponent daggerReleaseAppComponent, DaggerReleaseAppComponent$1 unused) {
        this.component = daggerReleaseAppComponent;
    }
}
