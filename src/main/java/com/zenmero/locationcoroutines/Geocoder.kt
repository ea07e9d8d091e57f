/*
 * Reverse geocodes a coordinate off the caller's thread, turning a null answer, a network failure
 * or an invalid coordinate into an empty list so callers only check for emptiness.
 */
package com.zenmero.locationcoroutines

import android.location.Address
import android.location.Geocoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber
import java.io.IOException

suspend fun Geocoder.fromLatLng(
  latitude: Double,
  longitude: Double,
  maxResults: Int
): List<Address> {
  // getFromLocation blocks on network I/O, hence the IO dispatcher; the suppression only silences
  // the IDE warning about that blocking call.
  return withContext(Dispatchers.IO) {
    try {
      @Suppress("BlockingMethodInNonBlockingContext")
      getFromLocation(latitude, longitude, maxResults) ?: listOf()
    } catch (ioException: IOException) {
      Timber.e(ioException, "Network Error while reverse geocoding")
      listOf()
    } catch (illegalArgumentException: IllegalArgumentException) {
      Timber.e(illegalArgumentException, "Invalid lat,lng")
      listOf()
    }
  }
}
