/*
 * Holds the current route search (origin, destination, loading flag, and response or error) in a
 * conflated broadcast channel that callers read through state. updateSearchPair, flipSearchPair
 * and refresh each publish a loading status. When both places are set, they also launch
 * executeSingleSearch in GlobalScope. That method cancels the stored earlier job and runs the
 * search on the IO dispatcher with the current user's currency and the device language. It then
 * publishes either the response, with deeplink places swapped for the resolved ones, or the caught
 * exception.
 */
package com.zenmero.sync.routes

import com.zenmero.analytics.FirebaseAnalytics
import com.zenmero.api.search.SearchService
import com.zenmero.locales.Locales
import com.zenmero.www.zenmero.store.user.UserStore
import dagger.Lazy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ConflatedBroadcastChannel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber

class RealRoutesSynchronizer(
  private val searchService: Lazy<SearchService>,
  private val userStore: Lazy<UserStore>,
  private val analytics: FirebaseAnalytics
) {

  /**
   * Each read opens a new subscription, which first receives the latest status and afterwards only
   * the newest of any it missed.
   */
  val state: ReceiveChannel<RoutesSynchronizer.SearchStatus>
    get() = _state.openSubscription()
  private val _state = ConflatedBroadcastChannel(
      RoutesSynchronizer.SearchStatus()
  )
  /**
   * Read once at construction, so every search made by this instance uses the same language.
   */
  private val languageCode: String? = Locales.languageCode()

  private var inProgressSearch: Job? = null

  fun updateSearchPair(from: Place?, to: Place?) {
    val lastState: RoutesSynchronizer.SearchStatus? = _state.valueOrNull

    // A search restarts only if a place changed or the last status holds an error. Calling twice
    // with the same pair while loading publishes nothing the second time.
    if (lastState == null ||
        lastState.from != from ||
        lastState.to != to ||
        lastState.error != null) {
      _state.trySend(RoutesSynchronizer.SearchStatus(from, to, true, error = null))

      if (from != null && to != null) {
        GlobalScope.launch {
          executeSingleSearch(from, to)
        }
      }
    }
  }

  /**
   * If one place is null, the swapped pair is still published as loading, but no search is
   * launched.
   */
  fun flipSearchPair() {
    _state.valueOrNull?.let { searchStatus ->
      val fromPlace = searchStatus.from
      val toPlace = searchStatus.to
      _state.trySend(RoutesSynchronizer.SearchStatus(toPlace, fromPlace, true, error = null))
      if (toPlace != null && fromPlace != null) {
        GlobalScope.launch {
          executeSingleSearch(toPlace, fromPlace)
        }
      }
    }
  }

  /**
   * Unlike flipSearchPair, nothing is published unless both places are set.
   */
  fun refresh() {
    _state.valueOrNull?.let { searchStatus ->
      val fromPlace = searchStatus.from
      val toPlace = searchStatus.to
      if (fromPlace != null && toPlace != null) {
        _state.trySend(RoutesSynchronizer.SearchStatus(fromPlace, toPlace, true, error = null))
        GlobalScope.launch {
          executeSingleSearch(fromPlace, toPlace)
        }
      }
    }
  }

  private suspend fun executeSingleSearch(from: Place, to: Place) = coroutineScope {
    // Cancelling the earlier job keeps its late result from overwriting this one. coroutineScope
    // returns only after the new job finishes.
    inProgressSearch?.cancel()
    inProgressSearch = launch(Dispatchers.IO) {
      val (response, error) = coroutineScope {
        val user = userStore.get().currentUser!!
        val currency = user.currency
        val fromName = from.canonicalName
        // Coordinates become "lat,lng", so 52.5 and 13.4 give "52.5,13.4". The position is null if
        // either coordinate is missing.
        val fromPos = if (from.lat != null && from.lng != null) "${from.lat},${from.lng}" else null
        val toName = to.canonicalName
        val toPos = if (to.lat != null && to.lng != null) "${to.lat},${to.lng}" else null

        try {
          // The success path pairs the response with a null error, and each catch pairs null with
          // the exception, so the destructuring above reads one outcome.
          searchService.get().search(fromName, toName, fromPos, toPos,
              from.googlePlaceId, to.googlePlaceId,
              currency.currencyCode, languageCode, true) to null
        } catch (e: NullPointerException) {
          // Only null pointer failures are logged; every failure ends up in the state
          Timber.e(e)
          null to e
        } catch (e: Exception) {
          null to e
        }
      }

      if (response != null) {
        // Deeplink places take the kind and names of the places the search resolved
        var myFrom = from
        if (from.kind == "deeplink") {
          // The origin is looked up by the id the result resolved. The deeplink's canonical name
          // is kept, and its long name is the fallback.
          val place = response.places[response.result.originPlace]!!
          myFrom = Place(
              kind = place.kind,
              shortName = place.shortName,
              canonicalName = from.canonicalName,
              longName = place.longName ?: from.longName
          )
        }

        var myTo = to
        if (to.kind == "deeplink") {
          val place = response.places[response.result.destinationPlace]!!
          myTo = Place(
              kind = place.kind,
              shortName = place.shortName,
              canonicalName = to.canonicalName,
              longName = place.longName ?: to.longName
          )
        }

        _state.trySend(RoutesSynchronizer.SearchStatus(
            myFrom, myTo, false, response)
        )
        // Analytics are logged only on success, using the resolved names.
        analytics.logEvent(
            "search",
            mapOf(
                "origin" to myFrom.canonicalName,
                "destination" to myTo.canonicalName
            )
        )
      } else {
        // On failure, the original places are kept alongside the exception.
        _state.trySend(RoutesSynchronizer.SearchStatus(from, to, false, error=error))
      }
    }
  }
}
