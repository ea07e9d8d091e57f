/*
 * Dagger Android factory type that creates injectors for EmailListController instances.
 */
package com.zenmero.www.zenmero.ui.settings.account;

import dagger.android.AndroidInjector;

public interface EmailListController_EmailListControllerModule_ContributeInjector$EmailListControllerSubcomponent$Factory extends AndroidInjector.Factory<EmailListController> {
}
