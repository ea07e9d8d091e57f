// Stand-in for Google Maps' BitmapDescriptorFactory (play-services-maps), whose artifact needs the
// Play services app that Robolectric lacks; nothing is drawn, so the bitmap is not kept.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptorFactory {
  private BitmapDescriptorFactory() {}

  public static BitmapDescriptor fromBitmap(Bitmap image) {
    if (image == null) {
      throw new NullPointerException("image must not be null");
    }
    // This works before MapsInitializer.initialize has run; the real factory throws until maps are
    // initialised.
    return new BitmapDescriptor();
  }
}
