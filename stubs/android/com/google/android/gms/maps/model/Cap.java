// Stand-in for Google Maps' Cap (play-services-maps), whose artifact needs the Play services app that
// Robolectric lacks; the shape drawn at a polyline's ends.
package com.google.android.gms.maps.model;

public class Cap {
  protected Cap() {}
}
