// Stand-in for Google Maps' Cap (play-services-maps), whose artifact needs the Play services app that
// Robolectric lacks; the shape drawn at a polyline's ends, identified by its type.
package com.google.android.gms.maps.model;

public class Cap {
  static final int TYPE_BUTT = 0;
  static final int TYPE_SQUARE = 1;
  static final int TYPE_ROUND = 2;

  private final int type;

  protected Cap(int type) {
    this.type = type;
  }

  @Override
  public boolean equals(Object other) {
    return other instanceof Cap && ((Cap) other).type == type;
  }

  @Override
  public int hashCode() {
    return type;
  }

  @Override
  public String toString() {
    return "[Cap: type=" + type + "]";
  }
}
