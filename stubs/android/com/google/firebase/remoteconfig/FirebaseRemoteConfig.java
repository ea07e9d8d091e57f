// Stand-in for Firebase Remote Config's FirebaseRemoteConfig (firebase-config, which no registry here
// serves). There is no Remote Config server to fetch from: a fetch completes successfully and
// activates nothing, so every value comes from the in-app defaults the app sets, or is the static
// value ("" / false) for keys without a default.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.nio.charset.Charset;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public class FirebaseRemoteConfig {
  private final String namespace;
  private Map<String, String> defaults = Collections.emptyMap();
  private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();
  private long lastFetchMillis = -1L;

  FirebaseRemoteConfig(String namespace) {
    this.namespace = namespace;
  }

  /** Replaces the in-app defaults; values are kept as their string form. */
  public Task<Void> setDefaultsAsync(Map<String, Object> defaults) {
    Map<String, String> copy = new HashMap<String, String>();
    for (Map.Entry<String, Object> entry : defaults.entrySet()) {
      Object value = entry.getValue();
      if (value instanceof byte[]) {
        copy.put(entry.getKey(), new String((byte[]) value, Charset.forName("UTF-8")));
      } else if (value != null) {
        copy.put(entry.getKey(), value.toString());
      }
    }
    synchronized (this) {
      this.defaults = copy;
    }
    return Tasks.forResult(null);
  }

  public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
    synchronized (this) {
      this.settings = settings;
    }
    return Tasks.forResult(null);
  }

  /**
   * Completes successfully with false: there is no server, so no fetched values were activated.
   */
  public Task<Boolean> fetchAndActivate() {
    synchronized (this) {
      lastFetchMillis = System.currentTimeMillis();
    }
    return Tasks.forResult(Boolean.FALSE);
  }

  public FirebaseRemoteConfigValue getValue(String key) {
    String value;
    synchronized (this) {
      value = defaults.get(key);
    }
    return new Value(value != null ? value : "");
  }

  /** False when the key has no default or its default does not read as a boolean. */
  public boolean getBoolean(String key) {
    try {
      return getValue(key).asBoolean();
    } catch (IllegalArgumentException notABoolean) {
      return false;
    }
  }

  public synchronized Set<String> getKeysByPrefix(String prefix) {
    Set<String> keys = new TreeSet<String>();
    String start = prefix == null ? "" : prefix;
    for (String key : defaults.keySet()) {
      if (key.startsWith(start)) {
        keys.add(key);
      }
    }
    return keys;
  }

  /** The namespace, default keys, settings and last fetch time, for logs and tests. */
  @Override
  public synchronized String toString() {
    return "FirebaseRemoteConfig{namespace=" + namespace + ", defaults=" + defaults.keySet()
        + ", minimumFetchIntervalInSeconds=" + settings.getMinimumFetchIntervalInSeconds()
        + ", lastFetchMillis=" + lastFetchMillis + "}";
  }

  private static final class Value implements FirebaseRemoteConfigValue {
    private final String value;

    Value(String value) {
      this.value = value;
    }

    @Override
    public String asString() {
      return value;
    }

    @Override
    public boolean asBoolean() {
      String text = value.trim().toLowerCase(Locale.ROOT);
      if (text.equals("1") || text.equals("true") || text.equals("t") || text.equals("yes")
          || text.equals("y") || text.equals("on")) {
        return true;
      }
      if (text.isEmpty() || text.equals("0") || text.equals("false") || text.equals("f")
          || text.equals("no") || text.equals("n") || text.equals("off")) {
        return false;
      }
      throw new IllegalArgumentException("[Value: " + value + "] cannot be interpreted as a boolean.");
    }

    @Override
    public String toString() {
      return value;
    }
  }
}
