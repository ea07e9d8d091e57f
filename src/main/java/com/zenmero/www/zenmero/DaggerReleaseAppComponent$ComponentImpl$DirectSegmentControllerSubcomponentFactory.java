/*
 * Creates the injector for a DirectSegmentController: create casts its argument, rejects null with
 * Objects.requireNonNull and returns a new subcomponent tied to this factory's parent
 * componentImpl.
 */
package com.zenmero.www.zenmero;

import com.zenmero.www.zenmero.ui.route.DirectSegmentController;

import dagger.android.AndroidInjector;
import dagger.android.AndroidInjector.Factory;

import java.util.Objects;

final class DaggerReleaseAppComponent$ComponentImpl$DirectSegmentControllerSubcomponentFactory implements AndroidInjector.Factory {
   final DaggerReleaseAppComponent$ComponentImpl componentImpl;

   DaggerReleaseAppComponent$ComponentImpl$DirectSegmentControllerSubcomponentFactory(DaggerReleaseAppComponent$ComponentImpl componentImpl, DaggerReleaseAppComponent$1 unused) {
      this.componentImpl = componentImpl;
   }

   @Override
   public AndroidInjector create(Object o) {
      DirectSegmentController controller = (DirectSegmentController)o;
      // A null argument passes the cast above and is rejected here with NullPointerException, so
      // no subcomponent is built for it.
      Objects.requireNonNull(controller);
      return new DaggerReleaseAppComponent$ComponentImpl$DirectSegmentControllerSubcomponentImpl(this.componentImpl, controller, null);
   }
}
