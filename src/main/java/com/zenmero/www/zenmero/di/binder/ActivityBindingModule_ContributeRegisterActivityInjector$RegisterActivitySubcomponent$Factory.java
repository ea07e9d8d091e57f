/*
 * Dagger Android factory type that creates the injector for RegisterActivity instances.
 */
package com.zenmero.www.zenmero.di.binder;

import com.zenmero.www.zenmero.ui.account.register.RegisterActivity;

import dagger.android.AndroidInjector$Factory;

public interface ActivityBindingModule_ContributeRegisterActivityInjector$RegisterActivitySubcomponent$Factory
    extends AndroidInjector$Factory<RegisterActivity> {}
