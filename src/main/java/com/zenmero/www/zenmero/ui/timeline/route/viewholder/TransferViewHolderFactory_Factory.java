/*
 * Supplies TransferViewHolderFactory instances for dependency injection. create always returns the
 * same shared provider, and get and newTransferViewHolderFactory each build a fresh factory.
 */
package com.zenmero.www.zenmero.ui.timeline.route.viewholder;

import dagger.internal.Factory;

public final class TransferViewHolderFactory_Factory implements Factory<TransferViewHolderFactory> {
    private static final TransferViewHolderFactory_Factory INSTANCE = new TransferViewHolderFactory_Factory();

    @Override
    public TransferViewHolderFactory get() {
        return new TransferViewHolderFactory();
    }

    public static Factory<TransferViewHolderFactory> create() {
        return INSTANCE;
    }

    public static TransferViewHolderFactory newTransferViewHolderFactory() {
        return new TransferViewHolderFactory();
    }
}
