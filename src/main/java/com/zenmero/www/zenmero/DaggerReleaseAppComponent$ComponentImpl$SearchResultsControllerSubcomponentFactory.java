/*
 * Builds the injector for one SearchResultsController: create casts the argument to
 * SearchResultsController, checks it for null, and returns a new
 * SearchResultsControllerSubcomponentImpl that shares the parent componentImpl.
 */
package com.zenmero.www.zenmero;

import com.zenmero.www.zenmero.ui.search.SearchResultsController;

import dagger.android.AndroidInjector;

import java.util.Objects;

final class DaggerReleaseAppComponent$ComponentImpl$SearchResultsControllerSubcomponentFactory implements AndroidInjector.Factory
{
   final DaggerReleaseAppComponent$ComponentImpl componentImpl;
   
   DaggerReleaseAppComponent$ComponentImpl$SearchResultsControllerSubcomponentFactory(DaggerReleaseAppComponent$ComponentImpl dReleaseAppComponentImpl, DaggerReleaseAppComponent$1 unused)
   {
      this.componentImpl = dReleaseAppComponentImpl;
   }
   
   @Override
   public AndroidInjector create(Object object)
   {
      SearchResultsController instance = (SearchResultsController) object;
      // A null argument fails with NullPointerException, and the third constructor argument is
      // passed as null, as in the other subcomponent factories.
      Objects.requireNonNull(instance);
      return new DaggerReleaseAppComponent$ComponentImpl$SearchResultsControllerSubcomponentImpl(componentImpl, instance, null);
   }
}
