// Stand-in for Firebase Remote Config's FirebaseRemoteConfigSettings (firebase-config, which no
// registry here serves); keeps the minimum fetch interval the app sets.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigSettings {
  /** The real SDK's default: twelve hours. */
  private static final long DEFAULT_MINIMUM_FETCH_INTERVAL_SECONDS = 12L * 60L * 60L;

  private final long minimumFetchIntervalInSeconds;

  private FirebaseRemoteConfigSettings(Builder builder) {
    this.minimumFetchIntervalInSeconds = builder.minimumFetchIntervalInSeconds;
  }

  public long getMinimumFetchIntervalInSeconds() {
    return minimumFetchIntervalInSeconds;
  }

  public static class Builder {
    private long minimumFetchIntervalInSeconds = DEFAULT_MINIMUM_FETCH_INTERVAL_SECONDS;

    public Builder() {}

    public Builder setMinimumFetchIntervalInSeconds(long seconds) {
      if (seconds < 0) {
        throw new IllegalArgumentException(
            "Minimum interval between fetches has to be a non-negative number. " + seconds
                + " is an invalid argument");
      }
      minimumFetchIntervalInSeconds = seconds;
      return this;
    }

    public FirebaseRemoteConfigSettings build() {
      return new FirebaseRemoteConfigSettings(this);
    }
  }
}
