// Stand-in for Firebase Remote Config's FirebaseRemoteConfigValue (firebase-config, which no registry
// here serves); one parameter's value as the FirebaseRemoteConfig stand-in resolved it.
package com.google.firebase.remoteconfig;

public interface FirebaseRemoteConfigValue {
  String asString();

  /** Throws IllegalArgumentException when the value does not read as a boolean. */
  boolean asBoolean() throws IllegalArgumentException;
}
