// Stand-in for Google Maps' JointType (play-services-maps), whose artifact needs the Play services app
// that Robolectric lacks; the constant for how polyline segments are joined.
package com.google.android.gms.maps.model;

public final class JointType {
  public static final int ROUND = 2;

  private JointType() {}
}
