/*
 * Supplies one of nine controller subcomponent factories, picked by the id given at construction.
 * Each get() builds a new factory bound to the same component. The ids 1 to 9 here select
 * different factories than the same ids in DaggerReleaseAppComponent$ComponentImpl$1. An unknown
 * id fails only when get() is called.
 */
package com.zenmero.www.zenmero;

import javax.inject.Provider;

/** Switching provider for the other controller subcomponent factories of MainActivity's component, by id. */
final class DaggerReleaseAppComponent$2 implements Provider {
  /**
   * The component every returned factory is created against.
   */
  private final DaggerReleaseAppComponent$ComponentImpl componentImpl;

  private final int id;

  DaggerReleaseAppComponent$2(DaggerReleaseAppComponent$ComponentImpl componentImpl, int id) {
    this.componentImpl = componentImpl;
    this.id = id;
  }

  @Override
  public Object get() {
    // There is no case 0. Any id outside 1 to 9 ends in an AssertionError carrying the id.
    switch (id) {
      case 1: return new DaggerReleaseAppComponent$ComponentImpl$OptionControllerSubcomponentFactory(componentImpl, null);
      case 2: return new DaggerReleaseAppComponent$ComponentImpl$FullScreenMapControllerSubcomponentFactory(componentImpl, null);
      case 3: return new DaggerReleaseAppComponent$ComponentImpl$Dashboard2ControllerSubcomponentFactory(componentImpl, null);
      case 4: return new DaggerReleaseAppComponent$ComponentImpl$HotelDateRangePickerControllerSubcomponentFactory(componentImpl, null);
      case 5: return new DaggerReleaseAppComponent$ComponentImpl$OnboardingControllerSubcomponentFactory(componentImpl, null);
      case 6: return new DaggerReleaseAppComponent$ComponentImpl$HomeControllerSubcomponentFactory(componentImpl, null);
      case 7: return new DaggerReleaseAppComponent$ComponentImpl$SearchResultsControllerSubcomponentFactory(componentImpl, null);
      case 8: return new DaggerReleaseAppComponent$ComponentImpl$RouteControllerSubcomponentFactory(componentImpl, null);
      case 9: return new DaggerReleaseAppComponent$ComponentImpl$ScheduledSegmentControllerSubcomponentFactory(componentImpl, null);
      default: throw new AssertionError(id);
    }
  }
}
