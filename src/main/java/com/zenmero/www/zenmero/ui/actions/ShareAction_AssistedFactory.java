/*
 * Creates ShareAction objects from a controller and route id supplied by the caller. It adds a
 * FirebaseAnalytics fetched from its provider when create is called, not when the factory is
 * built.
 */
package com.zenmero.www.zenmero.ui.actions;

import com.bluelinelabs.conductor.RestoreViewOnCreateController;
import com.zenmero.analytics.FirebaseAnalytics;

import javax.inject.Provider;

public final class ShareAction_AssistedFactory {
  private final Provider<FirebaseAnalytics> analytics;

  public ShareAction_AssistedFactory(Provider<FirebaseAnalytics> analytics) {
    this.analytics = analytics;
  }

  public ShareAction create(RestoreViewOnCreateController presenter, String routeId) {
    return new ShareAction(presenter, routeId, analytics.get());
  }
}
