// Stand-in for Google Maps' LatLng (play-services-maps), whose artifact needs the Play services app
// that Robolectric lacks; an immutable WGS84 point that can travel in a Bundle (Parcelable).
package com.google.android.gms.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class LatLng implements Parcelable {
  public final double latitude;
  public final double longitude;

  /** Latitude is clamped to [-90, 90]; longitude is wrapped into [-180, 180). */
  public LatLng(double latitude, double longitude) {
    this.latitude = Math.max(-90.0, Math.min(90.0, latitude));
    this.longitude = wrapLongitude(longitude);
  }

  static double wrapLongitude(double longitude) {
    if (longitude >= -180.0 && longitude < 180.0) {
      return longitude;
    }
    return ((longitude + 180.0) % 360.0 + 360.0) % 360.0 - 180.0;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof LatLng)) {
      return false;
    }
    LatLng that = (LatLng) other;
    return Double.doubleToLongBits(latitude) == Double.doubleToLongBits(that.latitude)
        && Double.doubleToLongBits(longitude) == Double.doubleToLongBits(that.longitude);
  }

  @Override
  public int hashCode() {
    long lat = Double.doubleToLongBits(latitude);
    long lng = Double.doubleToLongBits(longitude);
    int result = 31 + (int) (lat ^ (lat >>> 32));
    return 31 * result + (int) (lng ^ (lng >>> 32));
  }

  @Override
  public String toString() {
    return "lat/lng: (" + latitude + "," + longitude + ")";
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    // Google Maps' LatLng writes a SafeParcelable header and field tags, but this stub writes only
    // the two raw doubles, so its parcels read back only through this stub's CREATOR.
    out.writeDouble(latitude);
    out.writeDouble(longitude);
  }

  public static final Parcelable.Creator<LatLng> CREATOR =
      new Parcelable.Creator<LatLng>() {
        @Override
        public LatLng createFromParcel(Parcel in) {
          double lat = in.readDouble();
          double lng = in.readDouble();
          return new LatLng(lat, lng);
        }

        @Override
        public LatLng[] newArray(int size) {
          return new LatLng[size];
        }
      };
}
