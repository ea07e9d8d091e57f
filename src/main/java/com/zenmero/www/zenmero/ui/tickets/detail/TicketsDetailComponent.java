/*
 * Child injector, built through Builder.build(), that takes its bindings from
 * TicketDetailPresenterModule and fills a TicketsDetailController through inject.
 */
package com.zenmero.www.zenmero.ui.tickets.detail;

import dagger.Subcomponent;

@Subcomponent(
    modules = TicketDetailPresenterModule.class)
public interface TicketsDetailComponent {
  void inject(TicketsDetailController screen);

  @Subcomponent.Builder
  interface Builder {
    TicketsDetailComponent build();
  }
}
