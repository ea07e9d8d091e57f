/*
 * Dagger factory that builds a new ResourceCurrencies on every get call and asks the injected
 * provider for the Application each time.
 */
package com.zenmero.currencies;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ResourceCurrencies_Factory implements Factory<ResourceCurrencies> {
    private final Provider<Application> appProvider;

    @Override // javax.inject.Provider, dagger.internal.Factory
    public ResourceCurrencies get() {
        return new ResourceCurrencies(this.appProvider.get());
    }

    public ResourceCurrencies_Factory(Provider<Application> provider) {
        this.appProvider = provider;
    }
}
