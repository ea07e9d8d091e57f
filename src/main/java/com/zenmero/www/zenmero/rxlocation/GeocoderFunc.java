/*
 * Reverse-geocodes a Location into a list of addresses for use as an RxJava mapping function,
 * backed by one Android Geocoder built for the injected context and locale. apply asks for at most
 * one address and turns the failures it handles into LocationException subtypes: no result or an
 * invalid coordinate becomes LocationNotFoundException, and an I/O error becomes
 * GeocoderNetworkException.
 */
package com.zenmero.www.zenmero.rxlocation;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;

import com.zenmero.www.zenmero.rxlocation.exception.GeocoderNetworkException;
import com.zenmero.www.zenmero.rxlocation.exception.LocationException;
import com.zenmero.www.zenmero.rxlocation.exception.LocationNotFoundException;

import io.reactivex.functions.Function;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

@Singleton
public final class GeocoderFunc implements Function<Location, List<Address>> {
  private final Geocoder internalGeocoder;

  @Inject
  public GeocoderFunc(Context context, Locale locale) {
    internalGeocoder = new Geocoder(context, locale);
  }

  @Override
  public List<Address> apply(Location location) throws LocationException {
    List<Address> addresses;

    try {
      addresses =
          internalGeocoder.getFromLocation(
              location.getLatitude(), location.getLongitude(), 1 /* maxResults */);

      // A null or empty result is reported as not found, so a normal return always holds at least
      // one address.
      if (addresses == null || addresses.size() == 0) {
        throw new LocationNotFoundException();
      }
    } catch (IOException e) {
      Timber.e(e, "Network Error while reverse geocoding");
      throw new GeocoderNetworkException();
    } catch (IllegalArgumentException e) {
      // Thrown if the position isn't valid
      Timber.e(e, "Invalid lat,lng");
      throw new LocationNotFoundException();
    }

    return addresses;
  }
}
