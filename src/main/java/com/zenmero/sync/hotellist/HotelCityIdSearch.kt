/*
 * Looks up the hotel city id for a destination through the hotel service. It catches any Exception
 * and returns it as the pair's second element, with a null response.
 */
package com.zenmero.sync.hotellist

import com.zenmero.api.hotel.HotelCityResponse
import com.zenmero.sync.routes.Place
import kotlinx.coroutines.CoroutineScope
import timber.log.Timber

internal class HotelCityIdSearch(
  private val synchronizer: HotelListSynchronizer,
  private val destination: Place
) : suspend (CoroutineScope) -> Pair<HotelCityResponse?, Throwable?> {

  override suspend fun invoke(scope: CoroutineScope): Pair<HotelCityResponse?, Throwable?> {
    // Both coordinates are needed, e.g. 48.85 and 2.35 give "48.85,2.35". If either is null, no
    // location is sent.
    val location: String? =
      if (destination.lat == null || destination.lng == null) {
        null
      } else {
        "${destination.lat},${destination.lng}"
      }

    try {
      return synchronizer.hotelService
        .get()
        .cityId("booking", location, destination.canonicalName, destination.googlePlaceId) to null
    } catch (ex: NullPointerException) {
      // Only a NullPointerException is logged. Both catches return the exception the same way.
      Timber.e(ex)
      return null to ex
    } catch (ex: Exception) {
      return null to ex
    }
  }
}
