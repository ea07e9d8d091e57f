/*
 * Child injector that fills a TicketsController from TicketListPresenterModule. Obtain it through
 * Builder.build(), then call inject on the screen.
 */
package com.zenmero.www.zenmero.ui.tickets;

import dagger.Subcomponent;

@Subcomponent(
    modules = TicketListPresenterModule.class)
public interface TicketsComponent {
  void inject(TicketsController screen);

  @Subcomponent.Builder
  interface Builder {
    TicketsComponent build();
  }
}
