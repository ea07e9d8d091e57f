/*
 * Starts a hotel search for a place and, alongside it, a city id lookup. Both run as children of
 * the caller's scope, so invoke returns without waiting for either.
 */
package com.zenmero.sync.hotellist

import com.zenmero.sync.hotellist.HotelListSynchronizer.SearchStatus
import com.zenmero.sync.routes.Place
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class HotelListFetch(
  val place: Place, val synchronizer: HotelListSynchronizer,
  val state : SearchStatus
) : suspend (CoroutineScope) -> Unit {

  override suspend fun invoke(scope: CoroutineScope) {

    // HotelListSearch reads the place, synchronizer and dates back from this object.
    scope.launch(block = HotelListSearch(this))

    // fetch hotel city id
    scope.launch {

      // The lookup's exception is discarded, so a failure stores a null cityId.
      val (searchResult, _) = withContext(
        Dispatchers.IO,
        HotelCityIdSearch(synchronizer, place)
      )

      // persist new search status back to state channel
      synchronized(synchronizer._state) { synchronizer._state.trySend(synchronizer._state.value.copy(cityId = searchResult?.hotelCityId)) }

    }

  }

}
