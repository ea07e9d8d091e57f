/*
 * Creates the Autocomplete2Controller subcomponent: create() casts its argument to that
 * controller, rejects null, and returns a new subcomponent over the held MainActivity component.
 */
package com.zenmero.www.zenmero;

import com.zenmero.www.zenmero.ui.autocomplete2.Autocomplete2Controller;

import dagger.android.AndroidInjector;

import java.util.Objects;

final class DaggerReleaseAppComponent$ComponentImpl$Autocomplete2ControllerSubcomponentFactory implements
    AndroidInjector.Factory
{
  final DaggerReleaseAppComponent$ComponentImpl componentImpl;

  DaggerReleaseAppComponent$ComponentImpl$Autocomplete2ControllerSubcomponentFactory(
      DaggerReleaseAppComponent$ComponentImpl componentImpl, DaggerReleaseAppComponent$1 unused)
  {
    this.componentImpl = componentImpl;
  }

  @Override
  public AndroidInjector create(Object arg)
  {
    Autocomplete2Controller controller = (Autocomplete2Controller) arg;
    // null survives the cast, so this check is what rejects it. A wrong type already threw
    // ClassCastException.
    Objects.requireNonNull(controller);
    // Returns a new subcomponent on each call, each over the same componentImpl.
    return new DaggerReleaseAppComponent$ComponentImpl$Autocomplete2ControllerSubcomponentImpl(componentImpl, controller, null);
  }
}
