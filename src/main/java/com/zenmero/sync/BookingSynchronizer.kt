/*
 * Pulls bookings from the remote service, merges them with the stored bookings and writes the
 * result back. forceSync sets the status to SYNC, then runs load in a coroutine and posts IDLE on
 * success or FAILED on any caught error. Because the status channel is conflated, each new
 * subscriber first gets the latest status.
 */
package com.zenmero.sync

import com.zenmero.api.booking.BookingResponse
import com.zenmero.api.booking.BookingService
import com.zenmero.store.booking.BookingStore
import kotlinx.coroutines.experimental.channels.ConflatedBroadcastChannel
import kotlinx.coroutines.experimental.channels.ReceiveChannel
import kotlinx.coroutines.experimental.launch
import org.threeten.bp.ZoneOffset
import org.threeten.bp.ZonedDateTime
import timber.log.Timber

class BookingSynchronizer(private val bookingStore: BookingStore, private val documentationService: BookingService) {

  enum class SyncStatus {
    IDLE, SYNC, FAILED
  }

  private val _state: ConflatedBroadcastChannel<SyncStatus> = ConflatedBroadcastChannel()
  val state: ReceiveChannel<SyncStatus>
    get() = _state.openSubscription()

  fun forceSync(sessionId: String) {
    _state.offer(SyncStatus.SYNC)

    launch {
      val success = load(sessionId)
      val state = if (success) SyncStatus.IDLE else SyncStatus.FAILED
      _state.offer(state)
    }
  }

  suspend private fun load(sessionId: String) : Boolean {
    Timber.d("Loading Bookings...")

    val bookingResponse : BookingResponse?

    try {
      // When nothing is stored yet, a date 100 years back is used; the date is then shifted to UTC
      // and sent as an ISO-8601 string.
      val lastUpdated = bookingStore.lastUpdated() ?: ZonedDateTime.now().minusYears(100)
      bookingResponse = documentationService.list(
          lastUpdated.withZoneSameInstant(ZoneOffset.UTC).toString(),
          "Bearer $sessionId"
      ).await()
    } catch (e: Exception) {
      Timber.e(e, "Unable to load bookings")
      return false
    }

    Timber.d("Loaded Bookings: $bookingResponse")


    val existingBookings: List<BookingResponse.Booking>

    try {
      // Only the first list the store's channel emits is taken.
      existingBookings = bookingStore.getList().receive()
    } catch (e: RuntimeException) {
      Timber.e(e, "Unable to save bookings")
      return false
    }

    try {
      val apiBookingsByRef = bookingResponse.bookings.associateBy(BookingResponse.Booking::r2rReference)
      val existingBookingsByRef = existingBookings.associateBy(BookingResponse.Booking::r2rReference)

      // The right-hand map wins on key clashes, so fetched bookings replace stored ones with the
      // same r2rReference. For example, stored {A, B} plus fetched {B', C} gives A, B', C.
      val mergedList = (existingBookingsByRef + apiBookingsByRef).toList().map { it.second }
      // The server's header timestamp is stored, so the next sync starts from that point.
      val zonedDateTime = ZonedDateTime.parse(bookingResponse.header.lastUpdated)
      bookingStore.updateBookings(zonedDateTime, mergedList)
    } catch (e: RuntimeException) {
      Timber.e(e, "Unable to save bookings")
      return false
    }

    Timber.d("Updated Booking Store")
    return true
  }

}
