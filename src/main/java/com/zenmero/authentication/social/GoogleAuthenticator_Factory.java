/*
 * Supplies Dagger with a new GoogleAuthenticator on each get, handing over the Activity provider
 * rather than an Activity resolved here.
 */
package com.zenmero.authentication.social;

import android.app.Activity;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GoogleAuthenticator_Factory implements Factory<GoogleAuthenticator> {
  private final Provider<Activity> activityProvider;

  public GoogleAuthenticator_Factory(Provider<Activity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public GoogleAuthenticator get() {
    return new GoogleAuthenticator(activityProvider);
  }
}
