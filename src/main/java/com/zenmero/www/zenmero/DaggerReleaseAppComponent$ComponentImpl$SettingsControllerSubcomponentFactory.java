/*
 * Creates the injector for one SettingsController: create casts its argument, rejects null, and
 * returns a new settings subcomponent bound to the stored parent component.
 */
package com.zenmero.www.zenmero;

import com.zenmero.www.zenmero.ui.settings.SettingsController;

import dagger.android.AndroidInjector;
import dagger.android.AndroidInjector.Factory;

import java.util.Objects;

final class DaggerReleaseAppComponent$ComponentImpl$SettingsControllerSubcomponentFactory
    implements AndroidInjector.Factory {

  final DaggerReleaseAppComponent$ComponentImpl componentImpl;

  DaggerReleaseAppComponent$ComponentImpl$SettingsControllerSubcomponentFactory(
      DaggerReleaseAppComponent$ComponentImpl componentImpl,
      DaggerReleaseAppComponent$1 unused) {
    this.componentImpl = componentImpl;
  }

  @Override
  public AndroidInjector create(Object arg) {
    SettingsController instance = (SettingsController) arg;
    // A null argument passes the cast above and fails here with NullPointerException; an argument
    // of another type has already failed with ClassCastException.
    Objects.requireNonNull(instance);
    return new DaggerReleaseAppComponent$ComponentImpl$SettingsControllerSubcomponentImpl(
        componentImpl, instance, null);
  }
}
