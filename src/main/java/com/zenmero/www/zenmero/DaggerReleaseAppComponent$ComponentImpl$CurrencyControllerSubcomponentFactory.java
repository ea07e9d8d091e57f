/*
 * Creates the injector for a CurrencyController, tied to the parent component stored at
 * construction.
 */
package com.zenmero.www.zenmero;

import com.zenmero.www.zenmero.ui.settings.currency.CurrencyController;

import dagger.android.AndroidInjector;

import java.util.Objects;

final class DaggerReleaseAppComponent$ComponentImpl$CurrencyControllerSubcomponentFactory implements AndroidInjector.Factory {
    final DaggerReleaseAppComponent$ComponentImpl componentImpl;

    DaggerReleaseAppComponent$ComponentImpl$CurrencyControllerSubcomponentFactory(DaggerReleaseAppComponent$ComponentImpl impl, DaggerReleaseAppComponent$1 unused) {
        this.componentImpl = impl;
    }

    @Override // dagger.android.AndroidInjector.Factory
    public AndroidInjector create(Object instance) {
        CurrencyController currencyController = (CurrencyController) instance;
        // The cast lets null through, so this call throws NullPointerException for a null
        // controller before a CurrencyControllerSubcomponentImpl is created; an object of another
        // type fails with ClassCastException at the cast.
        Objects.requireNonNull(currencyController);
        return new DaggerReleaseAppComponent$ComponentImpl$CurrencyControllerSubcomponentImpl(this.componentImpl, currencyController, null);
    }
}
