/*
 * Creates the injector for a Dashboard2Controller: create casts its argument, rejects null with
 * Objects.requireNonNull and returns a new subcomponent that shares this factory's parent
 * componentImpl.
 */
package com.zenmero.www.zenmero;

import com.zenmero.www.zenmero.ui.dashboard2.Dashboard2Controller;

import dagger.android.AndroidInjector;
import dagger.android.AndroidInjector.Factory;

import java.util.Objects;

final class DaggerReleaseAppComponent$ComponentImpl$Dashboard2ControllerSubcomponentFactory implements AndroidInjector.Factory {
   final DaggerReleaseAppComponent$ComponentImpl componentImpl;

   DaggerReleaseAppComponent$ComponentImpl$Dashboard2ControllerSubcomponentFactory(DaggerReleaseAppComponent$ComponentImpl componentImpl, DaggerReleaseAppComponent$1 unused) {
      this.componentImpl = componentImpl;
   }

   @Override
   public AndroidInjector create(Object o) {
      Dashboard2Controller controller = (Dashboard2Controller)o;
      // A null argument passes the cast above and fails here with NullPointerException, so no
      // subcomponent is built for it.
      Objects.requireNonNull(controller);
      return new DaggerReleaseAppComponent$ComponentImpl$Dashboard2ControllerSubcomponentImpl(this.componentImpl, controller, null);
   }
}
