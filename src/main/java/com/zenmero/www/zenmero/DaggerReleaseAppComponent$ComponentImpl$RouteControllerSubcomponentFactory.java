/*
 * Builds the injector for one RouteController: create casts the given object to RouteController,
 * rejects null, and returns a new subcomponent that shares the parent componentImpl's bindings.
 */
package com.zenmero.www.zenmero;

import com.zenmero.www.zenmero.ui.route.RouteController;

import dagger.android.AndroidInjector;

import java.util.Objects;

final class DaggerReleaseAppComponent$ComponentImpl$RouteControllerSubcomponentFactory implements AndroidInjector.Factory
{
   final DaggerReleaseAppComponent$ComponentImpl componentImpl;
   
   DaggerReleaseAppComponent$ComponentImpl$RouteControllerSubcomponentFactory(DaggerReleaseAppComponent$ComponentImpl dReleaseAppComponentImpl, DaggerReleaseAppComponent$1 unused)
   {
      this.componentImpl = dReleaseAppComponentImpl;
   }
   
   @Override
   public AndroidInjector create(Object object)
   {
      RouteController instance = (RouteController) object;
      // A null controller fails here with NullPointerException before any subcomponent is built.
      Objects.requireNonNull(instance);
      return new DaggerReleaseAppComponent$ComponentImpl$RouteControllerSubcomponentImpl(componentImpl, instance, null);
   }
}
