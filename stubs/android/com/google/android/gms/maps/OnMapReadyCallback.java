// Stand-in for Google Maps' OnMapReadyCallback (play-services-maps), whose artifact needs the Play
// services app that Robolectric lacks; called back by the MapView stand-in with its GoogleMap.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
  void onMapReady(GoogleMap googleMap);
}
