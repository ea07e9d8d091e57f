/*
 * Fetches one hotel's details in the app's language code and the user's currency. The outcome,
 * info or exception, is recorded under the hotel's id in the synchronizer's shared state.
 */
package com.zenmero.sync.hotellist

import com.zenmero.sync.hotellist.HotelListSynchronizer.HotelInfoStatus
import kotlinx.coroutines.CoroutineScope
import timber.log.Timber

internal class HotelInfoFetch(
  private val synchronizer: HotelListSynchronizer,
  private val hotelId: String
) : suspend (CoroutineScope) -> Unit {

  override suspend fun invoke(scope: CoroutineScope) {

    val (hotelInfo, exception) = try {
      // The currency code is null when there is no current user or that user has no currency.
      synchronizer.hotelService.get().hotelInfo(
        hotelId,
        synchronizer.languageCode,
        synchronizer.userStore.get().currentUser?.currency?.currencyCode
      ) to null
    } catch (e: NullPointerException) {
      Timber.e(e); null to e
    } catch (e: Exception) {
      null to e
    }

    val status = HotelInfoStatus(hotelInfo, false, exception)

    // Reading, copying and sending under one lock keeps concurrent fetches from dropping each
    // other's entries.
    synchronized(synchronizer._state) { // the hotels' answers land at once on several threads
      val currentState = synchronizer._state.value
      // Adding a pair to the map replaces any earlier status for the same hotel id.
      val newState = currentState.copy(hotelInfo = currentState.hotelInfo + (hotelId to status))
      synchronizer._state.trySend(newState)
    }

  }

}
