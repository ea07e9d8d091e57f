/*
 * Turns the stored booking at bookingIndex into a list of alternative station pickup places for
 * the UI. start() reads each booking list the store emits, builds a Model from that booking's
 * StationPickup ticket and publishes it on a conflated broadcast channel. Subscribers to models
 * see only the latest Model, and start suspends while the store keeps emitting.
 */
package com.zenmero.ui.ticket.pickup.presenter

import com.zenmero.api.ticket.BookingResponse.TicketCollection.StationPickup
import com.zenmero.store.booking.BookingStore
import com.zenmero.store.booking.FileSystemBookingStore
import com.zenmero.ui.presentation.Presenter
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ConflatedBroadcastChannel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.launch

class AlternativePlacesPresenter(
    private val bookingIndex: Int,
    private val bookingStore: BookingStore
) : Presenter {

    data class Model(
        val pickupPlaces: List<StationPickup.Place> = emptyList()
    )

    private val _models = ConflatedBroadcastChannel<Model>()
    /**
     * Each read opens a new subscription, which first receives the current Model, if any.
     */
    override val models: ReceiveChannel<Model>
        get() = _models.openSubscription()

    private val actions = Channel<Any>()

    override suspend fun start() {
        coroutineScope {
            fun sendModel(newModel: Model) {
                // Never suspends; a newer Model replaces any unread one.
                _models.offer(newModel)
            }

            // UNDISPATCHED starts reading the store at once, on the caller's thread.
            launch(start = CoroutineStart.UNDISPATCHED) {
                (bookingStore as FileSystemBookingStore).list.consumeEach { bookings ->
                    val booking = bookings[bookingIndex]
                    // Requires a StationPickup ticket in the booking, or first throws
                    // NoSuchElementException.
                    val pickupTicket = booking.tickets.first { it is StationPickup } as StationPickup
                    // Null entries are dropped, so [A, null, B] becomes [A, B].
                    val model = Model(pickupTicket.pickupDetails.nearbyPickupPlaces.filterNotNull())
                    sendModel(model)
                }
            }
        }
    }
}
