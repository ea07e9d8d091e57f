/*
 * Creates the injector for one ItineraryController. create refuses a null controller with
 * NullPointerException; otherwise it returns a new subcomponent bound to the parent componentImpl
 * stored here, passing null for the unread marker argument.
 */
package com.zenmero.www.zenmero;

import com.zenmero.www.zenmero.ui.route.ItineraryController;

import dagger.android.AndroidInjector;

final class DaggerReleaseAppComponent$ComponentImpl$ItineraryControllerSubcomponentFactory implements AndroidInjector.Factory<ItineraryController> {
  final DaggerReleaseAppComponent$ComponentImpl componentImpl;

  DaggerReleaseAppComponent$ComponentImpl$ItineraryControllerSubcomponentFactory(
      DaggerReleaseAppComponent$ComponentImpl componentImpl, DaggerReleaseAppComponent$1 unused) {
    this.componentImpl = componentImpl;
  }

  @Override
  public AndroidInjector<ItineraryController> create(ItineraryController instance) {
    if (instance == null) {
      throw new NullPointerException();
    }
    return new DaggerReleaseAppComponent$ComponentImpl$ItineraryControllerSubcomponentImpl(componentImpl, instance, null);
  }
}
