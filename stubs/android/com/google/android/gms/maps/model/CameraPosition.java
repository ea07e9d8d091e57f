// Stand-in for Google Maps' CameraPosition (play-services-maps), whose artifact needs the Play
// services app that Robolectric lacks; the immutable camera state a GoogleMap stand-in reports.
package com.google.android.gms.maps.model;

/**
 * Unlike Google Maps' CameraPosition, this stub is not Parcelable and has no builder() or
 * fromLatLngZoom, so a camera state can only be made with the four-argument constructor.
 */
public final class CameraPosition {
  public final LatLng target;
  public final float zoom;
  public final float tilt;
  public final float bearing;

  public CameraPosition(LatLng target, float zoom, float tilt, float bearing) {
    if (target == null) {
      throw new NullPointerException("camera target must not be null");
    }
    if (tilt < 0f || tilt > 90f) {
      throw new IllegalArgumentException("Tilt needs to be between 0 and 90 inclusive: " + tilt);
    }
    this.target = target;
    this.zoom = zoom;
    this.tilt = tilt;
    float normalized = bearing % 360f;
    this.bearing = normalized < 0f ? normalized + 360f : normalized;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof CameraPosition)) {
      return false;
    }
    CameraPosition that = (CameraPosition) other;
    return target.equals(that.target)
        && Float.floatToIntBits(zoom) == Float.floatToIntBits(that.zoom)
        && Float.floatToIntBits(tilt) == Float.floatToIntBits(that.tilt)
        && Float.floatToIntBits(bearing) == Float.floatToIntBits(that.bearing);
  }

  @Override
  public int hashCode() {
    int result = target.hashCode();
    result = 31 * result + Float.floatToIntBits(zoom);
    result = 31 * result + Float.floatToIntBits(tilt);
    return 31 * result + Float.floatToIntBits(bearing);
  }

  @Override
  public String toString() {
    return "CameraPosition{target=" + target + ", zoom=" + zoom + ", tilt=" + tilt
        + ", bearing=" + bearing + "}";
  }
}
