/*
 * Fake BookingService that answers after a fixed pause and returns one booking set on its first
 * call and another on every later call.
 */
package com.zenmero.api.booking

import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.delay

object MockBookingService : BookingService {

  /**
   * Shared by every caller of this singleton and never reset, so the three-booking answer comes
   * only once per process.
   */
  private var callCount = AtomicInteger(0)

  override fun list(lastUpdated: String?, sessionId: String): Deferred<BookingResponse> = GlobalScope.async {
    delay(TimeUnit.SECONDS.toMillis(10))
    // compareAndSet lets exactly one call, even among concurrent ones, win the switch from 0 to 1;
    // the header echoes lastUpdated or falls back to a fixed timestamp.
    if (callCount.compareAndSet(0, 1)) {
      BookingResponse(
          listOf(
              BOOKING_NO_DOCUMENTS_TRAIN,
              BOOKING_NO_DOCUMENTS_BUS,
              BOOKING_NO_DOCUMENTS_FERRY
          ),
          BookingResponse.Header(lastUpdated ?: "2018-01-01T12:10:27.0000000")
      )
    } else {
      BookingResponse(
          listOf(BOOKING_NO_DOCUMENTS_FLIGHT),
          BookingResponse.Header(lastUpdated ?: "2018-01-01T12:10:27.0000000")
      )
    }
  }
}
