/*
 * Builds a new FacebookAuthenticator for Dagger on each get call, passing the Activity provider
 * itself, so no Activity is fetched when the authenticator is created.
 */
package com.zenmero.authentication.social;

import android.app.Activity;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FacebookAuthenticator_Factory implements Factory<FacebookAuthenticator> {
  private final Provider<Activity> activityProvider;

  public FacebookAuthenticator_Factory(Provider<Activity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public FacebookAuthenticator get() {
    return new FacebookAuthenticator(activityProvider);
  }
}
