/*
 * Builds the injector for one ScheduledSegmentController: create casts the given object, rejects
 * null, and returns a new subcomponent bound to the shared parent componentImpl.
 */
package com.zenmero.www.zenmero;

import com.zenmero.www.zenmero.ui.route.ScheduledSegmentController;

import dagger.android.AndroidInjector;

import java.util.Objects;

final class DaggerReleaseAppComponent$ComponentImpl$ScheduledSegmentControllerSubcomponentFactory implements AndroidInjector.Factory
{
   final DaggerReleaseAppComponent$ComponentImpl componentImpl;
   
   DaggerReleaseAppComponent$ComponentImpl$ScheduledSegmentControllerSubcomponentFactory(DaggerReleaseAppComponent$ComponentImpl dReleaseAppComponentImpl, DaggerReleaseAppComponent$1 unused)
   {
      this.componentImpl = dReleaseAppComponentImpl;
   }
   
   @Override
   public AndroidInjector create(Object object)
   {
      ScheduledSegmentController instance = (ScheduledSegmentController) object;
      // A null controller throws NullPointerException here, and an object of another type has
      // already failed the cast above with ClassCastException.
      Objects.requireNonNull(instance);
      return new DaggerReleaseAppComponent$ComponentImpl$ScheduledSegmentControllerSubcomponentImpl(componentImpl, instance, null);
   }
}
