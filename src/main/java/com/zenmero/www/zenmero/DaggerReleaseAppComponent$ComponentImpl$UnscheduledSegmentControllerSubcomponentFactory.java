/*
 * Creates the injector for one UnscheduledSegmentController: create casts its argument, rejects
 * null, and returns a new unscheduled-segment subcomponent bound to the stored parent component.
 */
package com.zenmero.www.zenmero;

import com.zenmero.www.zenmero.ui.route.UnscheduledSegmentController;

import dagger.android.AndroidInjector;
import dagger.android.AndroidInjector.Factory;

import java.util.Objects;

final class DaggerReleaseAppComponent$ComponentImpl$UnscheduledSegmentControllerSubcomponentFactory
    implements AndroidInjector.Factory {

  /**
   * Parent component handed unchanged to each subcomponent this factory creates.
   */
  final DaggerReleaseAppComponent$ComponentImpl componentImpl;

  DaggerReleaseAppComponent$ComponentImpl$UnscheduledSegmentControllerSubcomponentFactory(
      DaggerReleaseAppComponent$ComponentImpl componentImpl,
      DaggerReleaseAppComponent$1 unused) {
    this.componentImpl = componentImpl;
  }

  @Override
  public AndroidInjector create(Object arg) {
    UnscheduledSegmentController instance = (UnscheduledSegmentController) arg;
    // A null argument survives the cast and throws NullPointerException here; an argument of the
    // wrong type has already thrown ClassCastException.
    Objects.requireNonNull(instance);
    return new DaggerReleaseAppComponent$ComponentImpl$UnscheduledSegmentControllerSubcomponentImpl(
        componentImpl, instance, null);
  }
}
