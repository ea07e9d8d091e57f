// Stand-in for Google Maps' BitmapDescriptor (play-services-maps), whose artifact needs the Play
// services app that Robolectric lacks; holds the bitmap a marker icon was made from.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {
  private final Bitmap bitmap;

  BitmapDescriptor(Bitmap bitmap) {
    this.bitmap = bitmap;
  }

  /** Not in the real API: the bitmap this descriptor was made from, for tests. */
  public Bitmap getBitmap() {
    return bitmap;
  }
}
