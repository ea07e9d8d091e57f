/*
 * Declares the Dagger Android factory type that builds injectors for SearchResultsController
 * instances.
 */
package com.zenmero.www.zenmero.ui.search;

import dagger.android.AndroidInjector;

public interface SearchResultsController_SearchResultsControllerModule_ContributeInjector$SearchResultsControllerSubcomponent$Factory extends AndroidInjector.Factory<SearchResultsController> {
}
