/*
 * Dagger Factory for ZenmeroWorkerFactory that wraps the raw log-service provider in
 * DoubleCheck.lazy, deferring the service until first use and then reusing it.
 */
package com.zenmero.worker;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ZenmeroWorkerFactory_Factory implements Factory<ZenmeroWorkerFactory> {
    private final Provider logServiceProvider;

    public ZenmeroWorkerFactory_Factory(Provider logServiceProvider) {
        this.logServiceProvider = logServiceProvider;
    }

    @Override
    public ZenmeroWorkerFactory get() {
        return new ZenmeroWorkerFactory(DoubleCheck.lazy(logServiceProvider));
    }
}
