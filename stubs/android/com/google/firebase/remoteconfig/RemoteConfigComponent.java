// Stand-in for Firebase Remote Config's RemoteConfigComponent (firebase-config, which no registry here
// serves); the per-app holder of one FirebaseRemoteConfig per namespace, which FirebaseApp hands out
// once RemoteConfigRegistrar is registered.
package com.google.firebase.remoteconfig;

import java.util.HashMap;
import java.util.Map;

public class RemoteConfigComponent {
  private final Map<String, FirebaseRemoteConfig> byNamespace =
      new HashMap<String, FirebaseRemoteConfig>();

  RemoteConfigComponent() {}

  public synchronized FirebaseRemoteConfig get(String namespace) {
    FirebaseRemoteConfig config = byNamespace.get(namespace);
    if (config == null) {
      config = new FirebaseRemoteConfig(namespace);
      byNamespace.put(namespace, config);
    }
    return config;
  }
}
