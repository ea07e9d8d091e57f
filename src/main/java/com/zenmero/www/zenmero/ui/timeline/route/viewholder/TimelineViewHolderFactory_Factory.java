/*
 * Builds TimelineViewHolderFactory for dependency injection from six providers, one per
 * sub-factory. The providers are stored at construction and read only when get runs. Each get call
 * then asks every provider for its value and passes the values in the constructor's order. create
 * wraps the providers in a new instance, and newTimelineViewHolderFactory builds one directly from
 * factories that already exist.
 */
package com.zenmero.www.zenmero.ui.timeline.route.viewholder;

import com.zenmero.www.zenmero.ui.timeline.cell.CommonCellViewHolderFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TimelineViewHolderFactory_Factory implements Factory<TimelineViewHolderFactory> {
    private final Provider<OriginViewHolderFactory> originFactoryProvider;
    private final Provider<DestinationViewHolderFactory> destinationFactoryProvider;
    private final Provider<DetailViewHolderFactory> detailFactoryProvider;
    private final Provider<InterchangeViewHolderFactory> interchangeFactoryProvider;
    private final Provider<TransferViewHolderFactory> transferFactoryProvider;
    private final Provider<CommonCellViewHolderFactory> commonFactoryProvider;

    /**
     * The providers are kept, not resolved, so no sub-factory is obtained until get is called.
     */
    public TimelineViewHolderFactory_Factory(Provider<OriginViewHolderFactory> originFactoryProvider, Provider<DestinationViewHolderFactory> destinationFactoryProvider, Provider<DetailViewHolderFactory> detailFactoryProvider, Provider<InterchangeViewHolderFactory> interchangeFactoryProvider, Provider<TransferViewHolderFactory> transferFactoryProvider, Provider<CommonCellViewHolderFactory> commonFactoryProvider) {
        this.originFactoryProvider = originFactoryProvider;
        this.destinationFactoryProvider = destinationFactoryProvider;
        this.detailFactoryProvider = detailFactoryProvider;
        this.interchangeFactoryProvider = interchangeFactoryProvider;
        this.transferFactoryProvider = transferFactoryProvider;
        this.commonFactoryProvider = commonFactoryProvider;
    }

    @Override
    public TimelineViewHolderFactory get() {
        // The argument order must match the TimelineViewHolderFactory constructor: origin,
        // destination, detail, interchange, transfer, then common.
        return new TimelineViewHolderFactory(originFactoryProvider.get(),
                destinationFactoryProvider.get(),
                detailFactoryProvider.get(),
                interchangeFactoryProvider.get(),
                transferFactoryProvider.get(),
                commonFactoryProvider.get());
    }

    /**
     * Each call returns a new instance wrapping the given providers; nothing is cached between
     * calls.
     */
    public static Factory<TimelineViewHolderFactory> create(Provider<OriginViewHolderFactory> originFactoryProvider, Provider<DestinationViewHolderFactory> destinationFactoryProvider, Provider<DetailViewHolderFactory> detailFactoryProvider, Provider<InterchangeViewHolderFactory> interchangeFactoryProvider, Provider<TransferViewHolderFactory> transferFactoryProvider, Provider<CommonCellViewHolderFactory> commonFactoryProvider) {
        return new TimelineViewHolderFactory_Factory(originFactoryProvider, destinationFactoryProvider, detailFactoryProvider, interchangeFactoryProvider, transferFactoryProvider, commonFactoryProvider);
    }

    /**
     * The first five arguments are typed Object and cast here, so a value of the wrong type fails
     * with ClassCastException at this call rather than at compile time; the common factory is
     * typed directly.
     */
    public static TimelineViewHolderFactory newTimelineViewHolderFactory(Object originFactory, Object destinationFactory, Object detailFactory, Object interchangeFactory, Object transferFactory, CommonCellViewHolderFactory commonFactory) {
        return new TimelineViewHolderFactory((OriginViewHolderFactory) originFactory, (DestinationViewHolderFactory) destinationFactory, (DetailViewHolderFactory) detailFactory, (InterchangeViewHolderFactory) interchangeFactory, (TransferViewHolderFactory) transferFactory, commonFactory);
    }
}
