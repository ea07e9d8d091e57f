/*
 * Builds MainActivity's component: create() casts its argument to MainActivity and returns a new
 * ComponentImpl over this application component for it.
 */
package com.zenmero.www.zenmero;

import com.zenmero.www.zenmero.ui.MainActivity;

import dagger.android.AndroidInjector;

import java.util.Objects;

final class DaggerReleaseAppComponent$ComponentFactory implements AndroidInjector.Factory {
  final DaggerReleaseAppComponent component;

  DaggerReleaseAppComponent$ComponentFactory(DaggerReleaseAppComponent component,
      DaggerReleaseAppComponent$1 unused) {
    this.component = component;
  }

  @Override
  public AndroidInjector create(Object arg) {
    MainActivity activity = (MainActivity) arg;
    // A null argument passes the cast and is rejected here with a NullPointerException. Any other
    // type already failed the cast.
    Objects.requireNonNull(activity);
    return new DaggerReleaseAppComponent$ComponentImpl(component, activity, null);
  }
}
