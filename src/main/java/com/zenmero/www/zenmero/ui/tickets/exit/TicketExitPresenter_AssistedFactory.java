/*
 * Builds TicketExitPresenter objects from caller-given travel dates and short names, plus a
 * navigator and tutorial store drawn from Dagger providers held since construction.
 */
package com.zenmero.www.zenmero.ui.tickets.exit;

import com.zenmero.store.tutorial.SharedPreferencesTutorialStore;
import com.zenmero.www.zenmero.navigator.ConductorNavigator;

import javax.inject.Provider;

import org.threeten.bp.LocalDateTime;

public final class TicketExitPresenter_AssistedFactory {
  private final Provider<ConductorNavigator> navigator;

  private final Provider<SharedPreferencesTutorialStore> tutorialStore;

  public TicketExitPresenter_AssistedFactory(Provider<ConductorNavigator>navigator,
      Provider<SharedPreferencesTutorialStore>tutorialStore) {
    this.navigator = navigator;
    this.tutorialStore = tutorialStore;
  }

  public TicketExitPresenter create(LocalDateTime travelDate, LocalDateTime returnTravelDate,
      String originShortName, String destinationShortName) {
    // Providers are read on every create call, not at construction, so whether presenters share
    // instances follows the providers' scopes.
    return new TicketExitPresenter(travelDate, returnTravelDate, originShortName,
        destinationShortName, navigator.get(), tutorialStore.get());
  }
}
