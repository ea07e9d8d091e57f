/*
 * Produces the injector for a HomeController: it validates the argument and constructs a
 * HomeControllerSubcomponentImpl bound to the stored parent, giving a new injector on each call.
 */
package com.zenmero.www.zenmero;

import com.zenmero.www.zenmero.ui.home.HomeController;

import dagger.android.AndroidInjector;

import java.util.Objects;

final class DaggerReleaseAppComponent$ComponentImpl$HomeControllerSubcomponentFactory implements
    AndroidInjector.Factory
{
  final DaggerReleaseAppComponent$ComponentImpl componentImpl;

  DaggerReleaseAppComponent$ComponentImpl$HomeControllerSubcomponentFactory(
      DaggerReleaseAppComponent$ComponentImpl componentImpl, DaggerReleaseAppComponent$1 unused)
  {
    this.componentImpl = componentImpl;
  }

  @Override
  public AndroidInjector create(Object arg)
  {
    HomeController controller = (HomeController) arg;
    // A null survives the cast and fails here with NullPointerException. A non-null object of the
    // wrong type has already thrown ClassCastException at the cast.
    Objects.requireNonNull(controller);
    return new DaggerReleaseAppComponent$ComponentImpl$HomeControllerSubcomponentImpl(componentImpl, controller, null);
  }
}
