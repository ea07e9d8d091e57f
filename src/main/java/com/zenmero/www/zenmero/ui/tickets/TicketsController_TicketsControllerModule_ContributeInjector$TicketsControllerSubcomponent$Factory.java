/*
 * Dagger Android factory type that creates injectors for TicketsController instances.
 */
package com.zenmero.www.zenmero.ui.tickets;

import dagger.android.AndroidInjector;

public interface TicketsController_TicketsControllerModule_ContributeInjector$TicketsControllerSubcomponent$Factory extends AndroidInjector.Factory<TicketsController> {
}
