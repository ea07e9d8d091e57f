/*
 * Dagger Android factory type that produces injectors for TicketsDetailController instances.
 */
package com.zenmero.www.zenmero.ui.tickets.detail;

import dagger.android.AndroidInjector;

public interface TicketsDetailController_TicketsDetailControllerModule_ContributeInjector$TicketsDetailControllerSubcomponent$Factory extends AndroidInjector.Factory<TicketsDetailController> {
}
