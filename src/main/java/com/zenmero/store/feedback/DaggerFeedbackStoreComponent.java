/*
 * Dagger component that keeps the SharedPreferences passed to its factory's create. factory()
 * returns that creator, and each feedbackStore() call builds a new SharedPreferencesFeedbackStore
 * over the same preferences.
 */
package com.zenmero.store.feedback;

import android.content.SharedPreferences;

public final class DaggerFeedbackStoreComponent implements FeedbackStoreComponent {
  private final SharedPreferences preferences;

  private DaggerFeedbackStoreComponent(SharedPreferences preferences) {
    this.preferences = preferences;

  }

  public static FeedbackStoreComponent.Factory factory() {
    return new Factory();
  }

  @Override
  public SharedPreferencesFeedbackStore feedbackStore() {
    return new SharedPreferencesFeedbackStore(preferences);
  }

  private static final class Factory implements FeedbackStoreComponent.Factory {
    @Override
    public FeedbackStoreComponent create(SharedPreferences preferences) {
      return new DaggerFeedbackStoreComponent(preferences);
    }
  }
}
