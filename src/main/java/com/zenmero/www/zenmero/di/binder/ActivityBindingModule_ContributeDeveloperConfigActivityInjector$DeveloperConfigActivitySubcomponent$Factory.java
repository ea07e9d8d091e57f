/*
 * Dagger Android factory type that creates the injector used to fill a DeveloperConfigActivity's
 * dependencies.
 */
package com.zenmero.www.zenmero.di.binder;

import com.zenmero.www.zenmero.ui.developerconfig.DeveloperConfigActivity;

import dagger.android.AndroidInjector$Factory;

public interface ActivityBindingModule_ContributeDeveloperConfigActivityInjector$DeveloperConfigActivitySubcomponent$Factory
    extends AndroidInjector$Factory<DeveloperConfigActivity> {}
