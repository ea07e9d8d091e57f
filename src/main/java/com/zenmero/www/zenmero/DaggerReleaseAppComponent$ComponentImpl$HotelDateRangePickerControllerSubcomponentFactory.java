/*
 * Creates the injector for one HotelDateRangePickerController. create checks the controller, then
 * returns a new subcomponent tied to the parent componentImpl held here. That subcomponent's
 * inject fills the controller's layoutFactory and presenter.
 */
package com.zenmero.www.zenmero;

import com.zenmero.www.zenmero.ui.hotels.datepicker.HotelDateRangePickerController;

import dagger.android.AndroidInjector;

final class DaggerReleaseAppComponent$ComponentImpl$HotelDateRangePickerControllerSubcomponentFactory implements AndroidInjector.Factory<HotelDateRangePickerController> {
  final DaggerReleaseAppComponent$ComponentImpl componentImpl;

  DaggerReleaseAppComponent$ComponentImpl$HotelDateRangePickerControllerSubcomponentFactory(
      DaggerReleaseAppComponent$ComponentImpl componentImpl, DaggerReleaseAppComponent$1 unused) {
    this.componentImpl = componentImpl;
  }

  @Override
  public AndroidInjector<HotelDateRangePickerController> create(HotelDateRangePickerController instance) {
    // A null controller stops here, before any presenter provider is built.
    if (instance == null) {
      throw new NullPointerException();
    }
    return new DaggerReleaseAppComponent$ComponentImpl$HotelDateRangePickerControllerSubcomponentImpl(componentImpl, instance, null);
  }
}
