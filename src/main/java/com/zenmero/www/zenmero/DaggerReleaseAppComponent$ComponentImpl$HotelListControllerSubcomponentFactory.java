/*
 * Creates the injector for one HotelListController, holding the parent componentImpl that the
 * returned subcomponent reads all its providers from.
 */
package com.zenmero.www.zenmero;

import com.zenmero.www.zenmero.ui.hotels.list.HotelListController;

import dagger.android.AndroidInjector;

final class DaggerReleaseAppComponent$ComponentImpl$HotelListControllerSubcomponentFactory implements AndroidInjector.Factory<HotelListController> {
  final DaggerReleaseAppComponent$ComponentImpl componentImpl;

  DaggerReleaseAppComponent$ComponentImpl$HotelListControllerSubcomponentFactory(
      DaggerReleaseAppComponent$ComponentImpl componentImpl, DaggerReleaseAppComponent$1 unused) {
    this.componentImpl = componentImpl;
  }

  @Override
  public AndroidInjector<HotelListController> create(HotelListController instance) {
    // Rejecting null here means the subcomponent is never built without a controller; the trailing
    // null on the next call fills the unread marker argument.
    if (instance == null) {
      throw new NullPointerException();
    }
    return new DaggerReleaseAppComponent$ComponentImpl$HotelListControllerSubcomponentImpl(componentImpl, instance, null);
  }
}
