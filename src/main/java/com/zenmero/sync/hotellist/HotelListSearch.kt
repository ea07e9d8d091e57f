/*
 * Runs one hotel search with the fetch's place and check-in and check-out dates. It marks the
 * shared state in flight before the search, then stores the result or error after it.
 */
package com.zenmero.sync.hotellist

import kotlinx.coroutines.CoroutineScope

internal class HotelListSearch(
  private val owner: HotelListFetch
) : suspend (CoroutineScope) -> Unit {

  override suspend fun invoke(scope: CoroutineScope) {
    val synchronizer = owner.synchronizer
    // The in-flight flag is sent before the search, so observers see the request as pending while
    // it runs.
    synchronized(synchronizer._state) { synchronizer._state.trySend(synchronizer._state.value.copy(isInflight = true)) }

    val (searchResponse, error) = synchronizer.executeSingleSearch(
      owner.place,
      owner.state.checkinDate,
      owner.state.checkoutDate
    )

    synchronized(synchronizer._state) { // the city id lands beside it
      synchronizer._state.trySend(
        synchronizer._state.value.copy(isInflight = false, searchResult = searchResponse, error = error)
      )
    }
  }
}
