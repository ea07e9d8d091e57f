/*
 * Dagger Android injector type whose inject call fills a DeveloperConfigActivity's dependencies.
 */
package com.zenmero.www.zenmero.di.binder;

import com.zenmero.www.zenmero.ui.developerconfig.DeveloperConfigActivity;

import dagger.android.AndroidInjector;

public interface ActivityBindingModule_ContributeDeveloperConfigActivityInjector$DeveloperConfigActivitySubcomponent
    extends AndroidInjector<DeveloperConfigActivity> {}
