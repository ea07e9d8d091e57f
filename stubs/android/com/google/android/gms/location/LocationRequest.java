// Stand-in for Play services' LocationRequest (play-services-location), whose artifact needs the Play
// services app that Robolectric lacks; keeps the priority, intervals and limits the app asks for,
// which the FusedLocationProviderClient stand-in turns into LocationManager requests.
package com.google.android.gms.location;

public final class LocationRequest {
  public static final int PRIORITY_HIGH_ACCURACY = 100;
  public static final int PRIORITY_BALANCED_POWER_ACCURACY = 102;
  public static final int PRIORITY_LOW_POWER = 104;
  public static final int PRIORITY_NO_POWER = 105;

  private static final long DEFAULT_INTERVAL_MS = 60L * 60L * 1000L;
  /** Until set, the fastest interval follows the interval at this ratio. */
  private static final int FASTEST_INTERVAL_DIVISOR = 6;

  private int priority = PRIORITY_BALANCED_POWER_ACCURACY;
  private long interval = DEFAULT_INTERVAL_MS;
  private long fastestInterval = DEFAULT_INTERVAL_MS / FASTEST_INTERVAL_DIVISOR;
  private boolean fastestIntervalSet;
  private int numUpdates = Integer.MAX_VALUE;
  private float smallestDisplacement;

  public LocationRequest() {}

  public static LocationRequest create() {
    return new LocationRequest();
  }

  public LocationRequest setPriority(int priority) {
    switch (priority) {
      case PRIORITY_HIGH_ACCURACY:
      case PRIORITY_BALANCED_POWER_ACCURACY:
      case PRIORITY_LOW_POWER:
      case PRIORITY_NO_POWER:
        this.priority = priority;
        return this;
      default:
        throw new IllegalArgumentException("invalid quality: " + priority);
    }
  }

  public int getPriority() {
    return priority;
  }

  public LocationRequest setInterval(long millis) {
    if (millis < 0) {
      throw new IllegalArgumentException("invalid interval: " + millis);
    }
    interval = millis;
    if (!fastestIntervalSet) {
      fastestInterval = millis / FASTEST_INTERVAL_DIVISOR;
    }
    return this;
  }

  public long getInterval() {
    return interval;
  }

  public LocationRequest setFastestInterval(long millis) {
    if (millis < 0) {
      throw new IllegalArgumentException("invalid interval: " + millis);
    }
    fastestInterval = millis;
    fastestIntervalSet = true;
    return this;
  }

  public long getFastestInterval() {
    return fastestInterval;
  }

  public LocationRequest setNumUpdates(int numUpdates) {
    if (numUpdates <= 0) {
      throw new IllegalArgumentException("invalid numUpdates: " + numUpdates);
    }
    this.numUpdates = numUpdates;
    return this;
  }

  public int getNumUpdates() {
    return numUpdates;
  }

  public LocationRequest setSmallestDisplacement(float meters) {
    if (meters < 0f) {
      throw new IllegalArgumentException("invalid displacement: " + meters);
    }
    smallestDisplacement = meters;
    return this;
  }

  public float getSmallestDisplacement() {
    return smallestDisplacement;
  }

  @Override
  public String toString() {
    return "Request[priority=" + priority + " interval=" + interval + "ms fastest="
        + fastestInterval + "ms num=" + numUpdates + " displacement=" + smallestDisplacement
        + "m]";
  }
}
