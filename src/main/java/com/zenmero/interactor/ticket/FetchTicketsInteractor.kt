/*
 * Fetches the bookings changed since the store's last update and merges them into the stored list.
 * It saves that list with the server's new timestamp and then downloads documents only for the
 * bookings in the answer. A loading result goes out first, then either success or the caught
 * error.
 */
package com.zenmero.interactor.ticket

import com.zenmero.api.ticket.TicketService
import com.zenmero.documentdownloader.DocumentDownloader
import com.zenmero.interactor.ConflatedBroadcastChannelInteractor
import com.zenmero.store.booking.BookingStore
import dagger.Lazy
import timber.log.Timber

/**
 * Fetches the user's bookings changed since the store's last update, keeps them in the
 * [BookingStore] and downloads their documents.
 */
class FetchTicketsInteractor(
    private val bookingStore: Lazy<BookingStore>,
    private val ticketService: Lazy<TicketService>,
    private val documentDownloader: Lazy<DocumentDownloader>
) : ConflatedBroadcastChannelInteractor<FetchTicketsInteractor.Input, FetchTicketsInteractor.Result>() {

    override suspend fun invoke(input: Input) {
        sendResult(Result(isLoading = true))

        try {
            val store = bookingStore.get()
            val response = ticketService.get().list(store.lastUpdated(), input.sessionId)
            // Takes the current stored list from a fresh subscription and cancels it in finally,
            // so the subscription is closed even when receive fails.
            val existingBookings = store.list.run {
                try {
                    receive()
                } finally {
                    cancel()
                }
            }
            // Bookings of the answer replace the stored ones with the same reference
            val bookings = (existingBookings.associateBy { it.r2rReference } +
                response.bookings.associateBy { it.r2rReference }).values.toList()
            // Merging stored [A, B] with an answer of [B', C] saves [A, B', C]: the answer's entry
            // wins, and the stored order comes first.
            store.updateBookings(response.header.lastUpdated, bookings)
            response.bookings.forEach { documentDownloader.get().downloadAll(it) }
            sendResult(Result(success = true))
        } catch (e: Exception) {
            Timber.e(e, "Error fetching tickets")
            sendResult(Result(error = e))
        }
    }

    data class Input(val sessionId: String)
    data class Result(val success: Boolean = false, val isLoading: Boolean = false, val error: Throwable? = null)
}
