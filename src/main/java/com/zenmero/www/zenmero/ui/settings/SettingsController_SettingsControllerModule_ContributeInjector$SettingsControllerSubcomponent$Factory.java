/*
 * Dagger Android factory type that creates injectors for SettingsController instances.
 */
package com.zenmero.www.zenmero.ui.settings;

import dagger.android.AndroidInjector;

public interface SettingsController_SettingsControllerModule_ContributeInjector$SettingsControllerSubcomponent$Factory extends AndroidInjector.Factory<SettingsController> {
}
