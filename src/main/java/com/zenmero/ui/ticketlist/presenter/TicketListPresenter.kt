package com.zenmero.ui.ticketlist.presenter

import com.zenmero.interactor.ticket.FetchTicketsInteractor
import com.zenmero.interactor.user.VerifyEmailInteractor
import com.zenmero.store.booking.BookingStore
import com.zenmero.ui.presentation.Presenter
import com.zenmero.www.zenmero.store.user.UserStore
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ConflatedBroadcastChannel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class TicketListPresenter(
    private val userStore: UserStore,
    private val bookingStore: BookingStore,
    private val fetchTickets: FetchTicketsInteractor,
    private val verifyEmailInteractor: VerifyEmailInteractor
) : Presenter<TicketListPresenter.Model, TicketListPresenter.Event> {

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

    data class Model(
        val isUserAuthenticated: Boolean,
        val isUserVerified: Boolean,
        val status: SyncStatus = SyncStatus.IDLE,
        val bookings: Pair<List<Ticket>, List<Ticket>>? = null,
        val isSendingVerificationEmail: Boolean = false,
        val verificationError: Throwable? = null
    )

    private val _models = ConflatedBroadcastChannel<Model>()
    private val _events = Channel<Event>()

    val events: SendChannel<Event>
        get() = _events

    override fun getModels(): ReceiveChannel<Model> = _models.openSubscription()

    override suspend fun start() {
        coroutineScope {
            var model = Model(isUserAuthenticated = false, isUserVerified = false)

            // 记录最新的 model 并推送给订阅者
            fun sendModel(newModel: Model) {
                model = newModel
                _models.offer(newModel)
            }

            // 将同步结果映射为 UI 的同步状态
            launch {
                fetchTickets.results.consumeEach { result ->
                    sendModel(
                        model.copy(
                            status = when {
                                result.isLoading -> SyncStatus.SYNC
                                result.error != null -> SyncStatus.FAILED
                                else -> SyncStatus.IDLE
                            }
                        )
                    )
                }
            }

            launch {
                userStore.models.collect { auth ->
                    sendModel(
                        model.copy(
                            isUserAuthenticated = auth.isAuthenticated,
                            isUserVerified = auth.isVerified == true
                        )
                    )
                }
            }

            launch {
                bookingStore.models.collect { bookings ->
                    sendModel(model.copy(bookings = bookings.futureDate to bookings.pastDate))
                }
            }
        }
    }
}
