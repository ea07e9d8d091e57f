/*
 * Injector type whose inherited inject method supplies AddEmailController's dependencies.
 */
package com.zenmero.www.zenmero.ui.settings.account;

import dagger.android.AndroidInjector;

public interface AddEmailController_AddEmailControllerModule_ContributeInjector$AddEmailControllerSubcomponent extends AndroidInjector<AddEmailController> {
}
