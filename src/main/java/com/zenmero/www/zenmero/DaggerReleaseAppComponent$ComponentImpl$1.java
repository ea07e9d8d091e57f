/*
 * Supplies one of ten controller subcomponent factories, ids 0 to 9, as a new instance on every
 * get(), each bound to the same MainActivity component. The id is fixed at construction, so a
 * provider with a bad id fails only when asked for its value.
 */
package com.zenmero.www.zenmero;

import javax.inject.Provider;

/** Switching provider for the controller subcomponent factories of MainActivity's component, by id. */
final class DaggerReleaseAppComponent$ComponentImpl$1 implements Provider {
  /**
   * Handed to every factory this provider creates.
   */
  private final DaggerReleaseAppComponent$ComponentImpl componentImpl;

  private final int id;

  DaggerReleaseAppComponent$ComponentImpl$1(DaggerReleaseAppComponent$ComponentImpl componentImpl, int id) {
    this.componentImpl = componentImpl;
    this.id = id;
  }

  @Override
  public Object get() {
    // The id alone picks the factory. The same number means a different factory in
    // DaggerReleaseAppComponent$2, so an id only has meaning within its own provider class.
    switch (id) {
      case 0: return new DaggerReleaseAppComponent$ComponentImpl$SettingsControllerSubcomponentFactory(componentImpl, null);
      case 1: return new DaggerReleaseAppComponent$ComponentImpl$FlightSegmentControllerSubcomponentFactory(componentImpl, null);
      case 2: return new DaggerReleaseAppComponent$ComponentImpl$ItineraryControllerSubcomponentFactory(componentImpl, null);
      case 3: return new DaggerReleaseAppComponent$ComponentImpl$ChooseOnMapControllerSubcomponentFactory(componentImpl, null);
      case 4: return new DaggerReleaseAppComponent$ComponentImpl$Autocomplete2ControllerSubcomponentFactory(componentImpl, null);
      case 5: return new DaggerReleaseAppComponent$ComponentImpl$HotelListControllerSubcomponentFactory(componentImpl, null);
      case 6: return new DaggerReleaseAppComponent$ComponentImpl$HistoryControllerSubcomponentFactory(componentImpl, null);
      case 7: return new DaggerReleaseAppComponent$ComponentImpl$CurrencyControllerSubcomponentFactory(componentImpl, null);
      case 8: return new DaggerReleaseAppComponent$ComponentImpl$UnscheduledSegmentControllerSubcomponentFactory(componentImpl, null);
      case 9: return new DaggerReleaseAppComponent$ComponentImpl$DirectSegmentControllerSubcomponentFactory(componentImpl, null);
      // Ids outside 0 to 9 throw AssertionError with the id.
      default: throw new AssertionError(id);
    }
  }
}
