// Stand-in for Google Maps' BitmapDescriptor (play-services-maps), whose artifact needs the Play
// services app that Robolectric lacks; a marker icon (nothing is drawn, so it keeps no bitmap).
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {
  BitmapDescriptor() {}
}
