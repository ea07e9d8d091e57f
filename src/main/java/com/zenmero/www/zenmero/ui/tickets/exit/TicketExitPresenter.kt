/*
 * Runs a date-and-time picker that keeps a selected and a minimum date-time and, on confirm, opens
 * a tickets URL built from the selection. Callers send ViewEvents into events, and start consumes
 * them one at a time, updating the model or navigating. Model updates go to a conflated broadcast
 * channel, so each subscriber to models gets the latest value. start suspends until the events
 * channel is closed, so it must be running for any send to complete.
 */
package com.zenmero.www.zenmero.ui.tickets.exit

import com.zenmero.navigator.Navigator
import com.zenmero.store.tutorial.SharedPreferencesTutorialStore
import com.zenmero.ui.common.intent.Tickets
import com.zenmero.ui.presentation.Presenter
import com.zenmero.www.zenmero.navigator.ConductorNavigator
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ConflatedBroadcastChannel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.consumeEach
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime

class TicketExitPresenter(
    minimumDateTime: LocalDateTime?,
    selectedDateTime: LocalDateTime?,
    private val ticketsUrl: String,
    private val source: String,
    private val navigator: ConductorNavigator,
    private val tutorialStore: SharedPreferencesTutorialStore) : Presenter {

    data class ViewModel(
        val selectedDateTime: LocalDateTime,
        val minimumDateTime: LocalDateTime
    )

    sealed class ViewEvent {
        object OnOpenTicketProduct : ViewEvent()
        object OnCancel : ViewEvent()
        data class DateChanged(val date: LocalDate) : ViewEvent()
        data class TimeChanged(val time: org.threeten.bp.LocalTime) : ViewEvent()
    }

    /**
     * A null argument falls back to the current time, and the two fallbacks come from separate
     * now() calls.
     */
    private val _models:ConflatedBroadcastChannel<ViewModel> =
        ConflatedBroadcastChannel(
            ViewModel(
                selectedDateTime ?: LocalDateTime.now(),
                minimumDateTime ?: LocalDateTime.now()))

    /**
     * Rendezvous channel: a send suspends until start's loop takes the event.
     */
    private val _events = Channel<ViewEvent>()

    val events: SendChannel<ViewEvent>
        get() = _events

    /**
     * Each read opens a new subscription that first delivers the current model.
     */
    override val models: ReceiveChannel<ViewModel>
        get() = _models.openSubscription()

    override suspend fun start() {
        coroutineScope {
            // UNDISPATCHED starts the consuming loop right away, before start first suspends.
            launch(start = CoroutineStart.UNDISPATCHED) {
                _events.consumeEach { event ->
                    when (event) {

                        is ViewEvent.TimeChanged -> {
                            _models.offer(_models.value.let {
                                // Keeps the date and replaces only the time, so date D at 09:00
                                // with 14:30 becomes D at 14:30; the minimum is not checked here.
                                val newSelectedDateTime =LocalDateTime.of(it.selectedDateTime.toLocalDate(), event.time)
                                it.copy(selectedDateTime = newSelectedDateTime)
                                                           })
                        }

                        is ViewEvent.DateChanged -> {
                            _models.offer(_models.value.let {
                                // Keeps the time and replaces only the date.
                                val newSelectedDateTime =LocalDateTime.of(event.date, it.selectedDateTime.toLocalTime())
                                it.copy(selectedDateTime = newSelectedDateTime)
                            })

                        }

                        ViewEvent.OnOpenTicketProduct -> {

                            // Dismiss tutorial flag
                            tutorialStore.save(tutorialStore.load().copy(showTicketExitTutorial = false))

                            val model = _models.value
                            val tickets = Tickets(ticketsUrl)
                            tickets.oDateTime = model.selectedDateTime
                            val url = tickets.build()

                            val args = mapOf(
                                "ARG_URL" to url,
                                "ARG_CONTENT_TYPE" to source
                            )

                            navigator.push(Navigator.Transaction(Navigator.Screen.TicketExit, args))
                        }

                        ViewEvent.OnCancel -> navigator.pop()
                    }
                }
            }
        }
    }
}
