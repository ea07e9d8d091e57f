/*
 * Dagger Android injector type whose inject call fills a LoginActivity's dependencies.
 */
package com.zenmero.www.zenmero.di.binder;

import com.zenmero.www.zenmero.ui.account.login.LoginActivity;

import dagger.android.AndroidInjector;

public interface ActivityBindingModule_ContributeLoginActivityInjector$LoginActivitySubcomponent
    extends AndroidInjector<LoginActivity> {}
