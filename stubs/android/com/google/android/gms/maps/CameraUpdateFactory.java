// Stand-in for Google Maps' CameraUpdateFactory (play-services-maps), whose artifact needs the Play
// services app that Robolectric lacks; builds the camera updates the app asks for. Fitting bounds
// works out the Web Mercator zoom from the map view's size, as the real map does.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
  private CameraUpdateFactory() {}

  /** Moves the camera's target, keeping zoom, tilt and bearing. */
  public static CameraUpdate newLatLng(final LatLng latLng) {
    if (latLng == null) {
      throw new NullPointerException("latLng must not be null");
    }
    return new CameraUpdate(
        new CameraUpdate.Transform() {
          @Override
          public CameraPosition apply(GoogleMap map, CameraPosition current) {
            return new CameraPosition(latLng, current.zoom, current.tilt, current.bearing);
          }
        },
        "newLatLng " + latLng);
  }

  /**
   * Fits the bounds into the map view, inset by {@code padding} pixels on each side (and by the
   * map's own padding). Like the real map, it fails if the view has not been laid out yet.
   */
  public static CameraUpdate newLatLngBounds(final LatLngBounds bounds, final int padding) {
    if (bounds == null) {
      throw new NullPointerException("bounds must not be null");
    }
    return new CameraUpdate(
        new CameraUpdate.Transform() {
          @Override
          public CameraPosition apply(GoogleMap map, CameraPosition current) {
            int width = map.viewWidth();
            int height = map.viewHeight();
            if (width <= 0 || height <= 0) {
              throw new IllegalStateException(
                  "Error using newLatLngBounds(LatLngBounds, int): Map size can't be 0. Most"
                      + " likely, layout has not yet occurred for the map view. Either wait until"
                      + " layout has occurred or use newLatLngBounds(LatLngBounds, int, int, int)"
                      + " which allows you to specify the map's dimensions.");
            }
            return map.fitBounds(bounds, width, height, padding);
          }
        },
        "newLatLngBounds " + bounds + " padding " + padding);
  }
}
