/*
 * Dagger Android factory type that produces injectors for AccountSettingsController instances.
 */
package com.zenmero.www.zenmero.ui.settings.account;

import dagger.android.AndroidInjector;

public interface AccountSettingsController_AccountSettingsControllerModule_ContributeInjector$AccountSettingsControllerSubcomponent$Factory extends AndroidInjector.Factory<AccountSettingsController> {
}
