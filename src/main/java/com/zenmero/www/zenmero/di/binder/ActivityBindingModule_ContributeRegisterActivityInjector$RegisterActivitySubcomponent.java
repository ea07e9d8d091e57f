/*
 * Dagger Android injector type whose inject call fills a RegisterActivity's dependencies.
 */
package com.zenmero.www.zenmero.di.binder;

import com.zenmero.www.zenmero.ui.account.register.RegisterActivity;

import dagger.android.AndroidInjector;

public interface ActivityBindingModule_ContributeRegisterActivityInjector$RegisterActivitySubcomponent
    extends AndroidInjector<RegisterActivity> {}
