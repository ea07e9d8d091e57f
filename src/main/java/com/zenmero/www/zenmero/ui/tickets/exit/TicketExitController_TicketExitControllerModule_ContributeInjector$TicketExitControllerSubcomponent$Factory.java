/*
 * Dagger Android factory type that creates injectors for TicketExitController instances.
 */
package com.zenmero.www.zenmero.ui.tickets.exit;

import dagger.android.AndroidInjector;

public interface TicketExitController_TicketExitControllerModule_ContributeInjector$TicketExitControllerSubcomponent$Factory extends AndroidInjector.Factory<TicketExitController> {
}
