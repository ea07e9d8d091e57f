/*
 * Supplies OriginViewHolderFactory instances for dependency injection. create returns one shared
 * provider, while get and newOriginViewHolderFactory each build a new factory with no arguments.
 */
package com.zenmero.www.zenmero.ui.timeline.route.viewholder;

import dagger.internal.Factory;

public final class OriginViewHolderFactory_Factory implements Factory<OriginViewHolderFactory> {
    private static final OriginViewHolderFactory_Factory INSTANCE = new OriginViewHolderFactory_Factory();

    @Override
    public OriginViewHolderFactory get() {
        return new OriginViewHolderFactory();
    }

    public static Factory<OriginViewHolderFactory> create() {
        return INSTANCE;
    }

    public static OriginViewHolderFactory newOriginViewHolderFactory() {
        return new OriginViewHolderFactory();
    }
}
