/*
 * Holds one conflated search status (destination, date range, list result, per-hotel details and
 * error) and starts hotel list and hotel detail fetches from it. Callers set the destination and
 * dates, which cancel any running list search and clear old results, then call fetch to search
 * from the current status. Subscribers follow changes through state. List requests go through
 * executeSingleSearch, which calls the hotel service on the IO dispatcher and hands back either a
 * response or the caught exception.
 */
package com.zenmero.sync.hotellist

import com.zenmero.api.hotel.HotelInfo
import com.zenmero.api.hotel.HotelListResponse
import com.zenmero.api.hotel.HotelService
import com.zenmero.locales.Locales
import com.zenmero.sync.routes.Place
import com.zenmero.www.zenmero.store.user.UserStore
import dagger.Lazy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.ConflatedBroadcastChannel
import kotlinx.coroutines.channels.ReceiveChannel
import org.threeten.bp.LocalDate
import timber.log.Timber

/**
 * Fetches hotel listings from the hotel service for the given destination and dates.
 */
class HotelListSynchronizer(
  internal val hotelService: Lazy<HotelService>,
  internal val userStore: Lazy<UserStore>
) {

  /**
   * Immutable snapshot; every update sends a full copy into the channel rather than changing
   * fields.
   */
  data class SearchStatus(
    val destination: Place?,
    val checkinDate: LocalDate,
    val checkoutDate: LocalDate,
    val isInflight: Boolean,
    val searchResult: HotelListResponse?,
    val cityId: String?,
    val hotelInfo: Map<String, HotelInfoStatus?>,
    val error: Throwable?
  )

  class HotelInfoStatus(val hotelInfo: HotelInfo?, inProgress: Boolean, val error: Throwable?) {
    // Always reported as not in progress, whatever the constructor was given.
    val inProgress: Boolean = false
    /**
     * Compares hotelInfo and error only, so two statuses built with different inProgress arguments
     * are still equal.
     */
    override fun equals(other: Any?): Boolean {
      return this === other || (
        other is HotelInfoStatus &&
          hotelInfo == other.hotelInfo &&
          error == other.error
        )
    }
    override fun hashCode(): Int {
      var result = hotelInfo?.hashCode() ?: 0
      result = 31 * result + (if (inProgress) 1 else 0)
      result = 31 * result + (error?.hashCode() ?: 0)
      return result
    }
    override fun toString(): String = "HotelInfoStatus(hotelInfo=$hotelInfo, inProgress=$inProgress, error=$error)"
  }

  /**
   * Read once at construction, so later locale changes do not reach requests.
   */
  internal val languageCode = Locales.languageCode()

  /**
   * Conflated, so subscribers see only the latest status. It starts with no destination and a
   * one-night range, such as today to tomorrow.
   */
  internal val _state = ConflatedBroadcastChannel(
    SearchStatus(
      null,
      LocalDate.now(),
      LocalDate.now().plusDays(1),
      false,
      null,
      null,
      emptyMap(),
      null
    )
  )

  /**
   * Holds the latest list search job. fetch replaces it, and destination or date changes cancel
   * it.
   */
  private var inProgressSearch: Job? = null

  /** Coordinates as "lat,lng", or null unless both are known. */
  internal val Place.positionString: String?
    get() = if (lat != null && lng != null) "$lat,$lng" else null

  /** Fetch results for the existing destination. */
  fun fetch() {
    // The fetch works from this snapshot, not from later updates. With no destination set, nothing
    // is launched.
    val searchStatus = _state.value
    searchStatus.destination
      ?.run {
        // Cancelling first keeps at most one tracked list search running.
        inProgressSearch?.cancel()
        inProgressSearch = GlobalScope.launch(
          block = HotelListFetch(this, this@HotelListSynchronizer, searchStatus)
        )
      }
  }

  /** Update the destination and cancel any in-progress search. */
  fun updateDestination(destination: Place) {
    // Setting the same destination again keeps the current results.
    if (destination != _state.value.destination) {
      inProgressSearch?.cancel()
      _state.trySend(
        _state.value.copy(destination = destination, isInflight = false, searchResult = null, error = null)
      )
    }
  }

  fun fetchHotelInfo(hotelId: String) {
    val hotelInfoStatus = _state.value.hotelInfo[hotelId]
    // Skips hotel ids whose details are already loaded.
    if (hotelInfoStatus?.hotelInfo == null && hotelInfoStatus?.inProgress != true) {
      GlobalScope.launch(Dispatchers.IO, block = HotelInfoFetch(this, hotelId))
    }
  }

  /**
   * Each read opens a new subscription that begins with the current value.
   */
  val state: ReceiveChannel<SearchStatus>
    get() = _state.openSubscription()

  /** Update the date range and cancel any in-progress search. */
  fun updateDateRange(checkinDate: LocalDate, checkoutDate: LocalDate) {
    with(_state.value) {
      if (this.checkinDate != checkinDate || this.checkoutDate != checkoutDate) {
        inProgressSearch?.cancel()
        _state.trySend(
          copy(
            checkinDate = checkinDate,
            checkoutDate = checkoutDate,
            isInflight = false,
            searchResult = null,
            error = null
          )
        )
      }
    }
  }

  internal suspend fun executeSingleSearch(
    destination: Place,
    checkinDate: LocalDate,
    checkoutDate: LocalDate
  ): Pair<HotelListResponse?, Throwable?> = withContext(Dispatchers.IO) {
    // On success the error side is null. Any Exception is returned as the error side with a null
    // response, not thrown, and only NullPointerException is logged.
    try {
      hotelService.get().hotelList(
        destination.canonicalName,
        destination.positionString,
        destination.googlePlaceId,
        checkinDate,
        checkoutDate,
        userStore.get().currentUser?.currency?.currencyCode,
        languageCode
      ) to null
    } catch (ex: NullPointerException) {
      Timber.e(ex)
      null to ex
    } catch (ex: Exception) {
      null to ex
    }
  }
}
