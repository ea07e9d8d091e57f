/*
 * Supplies CommonCellViewHolderFactory instances to the dependency graph. It keeps one provider
 * per constructor dependency and asks each provider for a value every time get() runs, so every
 * call yields a new factory. The static create method builds this supplier from providers.
 * newCommonCellViewHolderFactory constructs the target directly from dependencies that are already
 * resolved.
 */
package com.zenmero.www.zenmero.ui.timeline.cell;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CommonCellViewHolderFactory_Factory implements Factory<CommonCellViewHolderFactory> {
  private final Provider<CarrierHeaderCellViewHolderFactory> carrierHeaderFactoryProvider;

  private final Provider<ContentAdCellViewHolderFactory> contentAdFactoryProvider;

  private final Provider<CarrierCardViewHolderFactory> carrierCardFactoryProvider;

  public CommonCellViewHolderFactory_Factory(
      Provider<CarrierHeaderCellViewHolderFactory> carrierHeaderFactoryProvider,
      Provider<ContentAdCellViewHolderFactory> contentAdFactoryProvider,
      Provider<CarrierCardViewHolderFactory> carrierCardFactoryProvider) {
    this.carrierHeaderFactoryProvider = carrierHeaderFactoryProvider;
    this.contentAdFactoryProvider = contentAdFactoryProvider;
    this.carrierCardFactoryProvider = carrierCardFactoryProvider;
  }

  @Override
  public CommonCellViewHolderFactory get() {
    // The providers are queried in constructor order when get() is called, not when this supplier
    // is built. Whether instances are shared is therefore up to the providers.
    return new CommonCellViewHolderFactory(carrierHeaderFactoryProvider.get(), contentAdFactoryProvider.get(), carrierCardFactoryProvider.get());
  }

  public static Factory<CommonCellViewHolderFactory> create(
      Provider<CarrierHeaderCellViewHolderFactory> carrierHeaderFactoryProvider,
      Provider<ContentAdCellViewHolderFactory> contentAdFactoryProvider,
      Provider<CarrierCardViewHolderFactory> carrierCardFactoryProvider) {
    return new CommonCellViewHolderFactory_Factory(carrierHeaderFactoryProvider, contentAdFactoryProvider, carrierCardFactoryProvider);
  }

  // The parameters are typed Object and cast, so passing the wrong type fails with
  // ClassCastException at the cast.
  public static CommonCellViewHolderFactory newCommonCellViewHolderFactory(
      Object carrierHeaderFactory, Object contentAdFactory, Object carrierCardFactory) {
    return new CommonCellViewHolderFactory((CarrierHeaderCellViewHolderFactory) carrierHeaderFactory, (ContentAdCellViewHolderFactory) contentAdFactory, (CarrierCardViewHolderFactory) carrierCardFactory);
  }
}
