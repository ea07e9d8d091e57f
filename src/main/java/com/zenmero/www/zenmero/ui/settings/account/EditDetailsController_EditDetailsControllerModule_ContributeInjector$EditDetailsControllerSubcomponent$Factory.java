/*
 * Dagger Android factory type that produces injectors for EditDetailsController instances.
 */
package com.zenmero.www.zenmero.ui.settings.account;

import dagger.android.AndroidInjector;

public interface EditDetailsController_EditDetailsControllerModule_ContributeInjector$EditDetailsControllerSubcomponent$Factory extends AndroidInjector.Factory<EditDetailsController> {
}
