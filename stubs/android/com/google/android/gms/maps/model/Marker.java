// Stand-in for Google Maps' Marker (play-services-maps), whose artifact needs the Play services app
// that Robolectric lacks; a marker on a GoogleMap stand-in that keeps its options and can be removed.
package com.google.android.gms.maps.model;

public final class Marker {
  private final String id;
  private final LatLng position;
  private final float zIndex;
  private boolean visible;
  private Runnable remover;

  /**
   * Not in the real API (markers come from GoogleMap.addMarker): {@code remover} takes the marker
   * off the map that added it.
   */
  public Marker(String id, MarkerOptions options, Runnable remover) {
    if (options.getPosition() == null) {
      throw new IllegalArgumentException("MarkerOptions needs a position");
    }
    this.id = id;
    this.position = options.getPosition();
    this.zIndex = options.getZIndex();
    this.visible = options.isVisible();
    this.remover = remover;
  }

  public String getId() {
    return id;
  }

  public LatLng getPosition() {
    return position;
  }

  public float getZIndex() {
    return zIndex;
  }

  public boolean isVisible() {
    return visible;
  }

  public void setVisible(boolean visible) {
    this.visible = visible;
  }

  public void remove() {
    Runnable r = remover;
    remover = null;
    if (r != null) {
      r.run();
    }
  }

  @Override
  public boolean equals(Object other) {
    return other instanceof Marker && ((Marker) other).id.equals(id);
  }

  @Override
  public int hashCode() {
    return id.hashCode();
  }

  @Override
  public String toString() {
    return "Marker{id=" + id + ", position=" + position + ", visible=" + visible + "}";
  }
}
