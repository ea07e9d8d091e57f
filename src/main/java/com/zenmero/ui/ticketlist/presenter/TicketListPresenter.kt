/*
 * Holds the ticket list screen's state as one Model and republishes a fresh copy whenever a source
 * changes. start() keeps the latest Model in a shared AtomicReference, and sendModel both updates
 * that reference and broadcasts the value. Ticket sync results, the three store collectors and
 * verification-email results each copy the current Model and change only their own fields. View
 * events arrive on a rendezvous channel that start() consumes, so they are handled only while
 * start() is running.
 */
package com.zenmero.ui.ticketlist.presenter

import com.zenmero.interactor.launchInteractor
import com.zenmero.interactor.ticket.FetchTicketsInteractor
import com.zenmero.interactor.user.VerifyEmailInteractor
import com.zenmero.store.booking.BookingStore
import com.zenmero.ui.presentation.Presenter
import com.zenmero.www.zenmero.store.user.UserStore
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ConflatedBroadcastChannel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * The dependencies are internal rather than private, so other code in the module can read them.
 */
class TicketListPresenter(
    internal val userStore: UserStore,
    internal val bookingStore: BookingStore,
    internal val fetchTickets: FetchTicketsInteractor,
    internal val verifyEmailInteractor: VerifyEmailInteractor
) : Presenter {

    /**
     * Commands the view sends through events.
     */
    sealed class Event {
        object RequestVerificationEmail : Event()
        object ClearVerificationStatus : Event()
        object RefreshTickets : Event()
        object ClearSyncStatus : Event()
    }

    enum class SyncStatus {
        IDLE,
        SYNC,
        FAILED
    }

    /**
     * The defaults describe a fresh screen: idle sync, no bookings yet and no verification email
     * in flight.
     */
    data class Model(
        val isUserAuthenticated: Boolean,
        val isUserVerified: Boolean,
        val status: SyncStatus = SyncStatus.IDLE,
        val bookings: Pair<List<Ticket>, List<Ticket>>? = null,
        val isSendingVerificationEmail: Boolean = false,
        val verificationError: Throwable? = null
    )

    /**
     * Conflated, so it keeps only the latest Model: offer never suspends, and each new subscriber
     * first receives the current value.
     */
    private val _models = ConflatedBroadcastChannel<Model>()
    /**
     * A rendezvous channel: events.send suspends until the event loop in start() receives the
     * event, and consumeEach cancels the channel once that loop ends.
     */
    internal val _events = Channel<Event>()

    val events: SendChannel<Event>
        get() = _events

    /**
     * Each read opens a separate subscription, which the caller must cancel.
     */
    override val models: ReceiveChannel<Model>
        get() = _models.openSubscription()

    /**
     * coroutineScope returns only after every launched child finishes, and cancels the others if
     * one of them throws.
     */
    override suspend fun start() {
        coroutineScope {
            // It starts unauthenticated and unverified and is never set to null, which the !!
            // reads below rely on.
            val model = AtomicReference<Model?>(Model(isUserAuthenticated = false, isUserVerified = false))

            // 记录最新的 model 并推送给订阅者
            fun sendModel(newModel: Model) {
                model.set(newModel)
                _models.offer(newModel)
            }

            // 将同步结果映射为 UI 的同步状态
            launch {
                fetchTickets.results.consumeEach { result ->
                    sendModel(
                        model.get()!!.copy(
                            status = when {
                                // Loading is checked first, so a result that is loading and also
                                // has an error still shows SYNC.
                                result.isLoading -> SyncStatus.SYNC
                                result.error != null -> SyncStatus.FAILED
                                else -> SyncStatus.IDLE
                            }
                        )
                    )
                }
            }

            // The user's session, e-mail verification and bookings, each from its own store channel.
            launch(block = TicketListSessionCollector(this@TicketListPresenter, ::sendModel, model))
            launch(block = TicketListUserCollector(this@TicketListPresenter, ::sendModel, model))
            launch(block = TicketListBookingsCollector(this@TicketListPresenter, ::sendModel, model))

            // Subscribe to verifyEmail Result feeds.
            launch {
                // The error is copied as-is, so a later result without an error clears the earlier
                // one.
                verifyEmailInteractor.results.consumeEach { result ->
                    sendModel(
                        model.get()!!.copy(
                            isSendingVerificationEmail = result.isLoading,
                            verificationError = result.error
                        )
                    )
                }
            }

            // Handle events coming from the view.
            launch {
                _events.consumeEach { event ->
                    val current = model.get()!!
                    when (event) {
                        is Event.RefreshTickets -> if (current.isUserAuthenticated && current.isUserVerified) {
                            launchInteractor(
                                fetchTickets,
                                FetchTicketsInteractor.Input(userStore.currentSessionId ?: return@consumeEach)
                            )
                        }

                        is Event.ClearSyncStatus -> sendModel(current.copy(status = SyncStatus.IDLE))

                        is Event.RequestVerificationEmail -> launchInteractor(
                            verifyEmailInteractor,
                            VerifyEmailInteractor.Input(
                                sessionId = userStore.currentSessionId ?: return@consumeEach,
                                email = userStore.currentUser?.primaryEmailAddress?.address ?: return@consumeEach
                            )
                        )

                        is Event.ClearVerificationStatus -> sendModel(current.copy(verificationError = null))
                    }
                }
            }
        }
    }
}
