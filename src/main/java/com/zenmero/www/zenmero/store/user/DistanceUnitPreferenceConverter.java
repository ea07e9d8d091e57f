/*
 * Stores a DistanceUnit by its constant name. deserialize throws IllegalArgumentException for a
 * name that matches no constant.
 */
package com.zenmero.www.zenmero.store.user;

import com.zenmero.www.zenmero.store.user.model.DistanceUnit;

public final class DistanceUnitPreferenceConverter {
  public DistanceUnit deserialize(String serialized) {
    return DistanceUnit.valueOf(serialized);
  }

  public String serialize(DistanceUnit value) {
    return value.name();
  }
}
