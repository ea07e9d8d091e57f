/*
 * Builds FindTicketAction objects for a route id chosen at call time. Each one is paired with a
 * FeatureFlags and a ConductorNavigator taken from injected providers.
 */
package com.zenmero.www.zenmero.ui.actions;

import com.zenmero.featureflags.FeatureFlags;
import com.zenmero.www.zenmero.navigator.ConductorNavigator;

import javax.inject.Provider;

public final class FindTicketAction_AssistedFactory {
  private final Provider<FeatureFlags> featureFlags;

  private final Provider<ConductorNavigator> navigator;

  public FindTicketAction_AssistedFactory(Provider<FeatureFlags> featureFlags,
      Provider<ConductorNavigator> navigator) {
    this.featureFlags = featureFlags;
    this.navigator = navigator;
  }

  /**
   * Both providers are read on every call, so whether actions share flags or a navigator depends
   * on how those bindings are scoped.
   */
  public FindTicketAction create(String routeId) {
    return new FindTicketAction(routeId, featureFlags.get(), navigator.get());
  }
}
