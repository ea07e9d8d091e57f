/*
 * Injector type whose inherited inject method supplies CurrencyController's dependencies.
 */
package com.zenmero.www.zenmero.ui.settings.currency;

import dagger.android.AndroidInjector;

public interface CurrencyController_CurrencyControllerModule_ContributeInjector$CurrencyControllerSubcomponent extends AndroidInjector<CurrencyController> {
}
