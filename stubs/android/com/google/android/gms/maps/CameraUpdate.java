// Stand-in for Google Maps' CameraUpdate (play-services-maps), whose artifact needs the Play services
// app that Robolectric lacks; a camera change that the GoogleMap stand-in applies to its position.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public final class CameraUpdate {
  interface Transform {
    /** The camera position after this update, given the map and its current position. */
    CameraPosition apply(GoogleMap map, CameraPosition current);
  }

  private final Transform transform;
  private final String description;

  CameraUpdate(Transform transform, String description) {
    this.transform = transform;
    this.description = description;
  }

  CameraPosition applyTo(GoogleMap map, CameraPosition current) {
    return transform.apply(map, current);
  }

  @Override
  public String toString() {
    return "CameraUpdate{" + description + "}";
  }
}
