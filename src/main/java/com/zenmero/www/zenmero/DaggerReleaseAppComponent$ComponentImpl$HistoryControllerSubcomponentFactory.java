/*
 * Builds the injector for a HistoryController by checking the argument and constructing a
 * HistoryControllerSubcomponentImpl tied to the stored parent component, so every create call
 * returns a new injector.
 */
package com.zenmero.www.zenmero;

import com.zenmero.www.zenmero.ui.history.HistoryController;

import dagger.android.AndroidInjector;

import java.util.Objects;

final class DaggerReleaseAppComponent$ComponentImpl$HistoryControllerSubcomponentFactory implements
    AndroidInjector.Factory
{
  final DaggerReleaseAppComponent$ComponentImpl componentImpl;

  DaggerReleaseAppComponent$ComponentImpl$HistoryControllerSubcomponentFactory(
      DaggerReleaseAppComponent$ComponentImpl componentImpl, DaggerReleaseAppComponent$1 unused)
  {
    this.componentImpl = componentImpl;
  }

  @Override
  public AndroidInjector create(Object arg)
  {
    HistoryController controller = (HistoryController) arg;
    // A null argument passes the cast above and is rejected here with NullPointerException. A
    // non-null object of the wrong type has already failed at the cast.
    Objects.requireNonNull(controller);
    return new DaggerReleaseAppComponent$ComponentImpl$HistoryControllerSubcomponentImpl(componentImpl, controller, null);
  }
}
