/*
 * Dagger Android factory type that creates injectors for CurrencyController instances.
 */
package com.zenmero.www.zenmero.ui.settings.currency;

import dagger.android.AndroidInjector;

public interface CurrencyController_CurrencyControllerModule_ContributeInjector$CurrencyControllerSubcomponent$Factory extends AndroidInjector.Factory<CurrencyController> {
}
