/*
 * Turns incoming Load events into ticket-detail models that subscribers can read. start() creates
 * a parent Job, a loop that drains the events channel, and an actor running
 * TicketDetailPresenterStartViewmodelLoaderClosure, which builds each model and passes it to
 * sendModel. Cancelling the returned Job stops both the loop and the actor, because each is
 * started with that Job as parent.
 */
package com.zenmero.www.zenmero.booking.detail.presenter

import com.zenmero.store.booking.BookingStore
import com.zenmero.www.zenmero.presentation.Presenter
import com.zenmero.www.zenmero.toucan.BirdKeeper
import com.zenmero.www.zenmero.toucan.model.ticket.TicketCell
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import kotlinx.coroutines.experimental.CoroutineDispatcher
import kotlinx.coroutines.experimental.Job
import kotlinx.coroutines.experimental.Unconfined
import kotlinx.coroutines.experimental.channels.ConflatedBroadcastChannel
import kotlinx.coroutines.experimental.channels.ReceiveChannel
import kotlinx.coroutines.experimental.channels.RendezvousChannel
import kotlinx.coroutines.experimental.channels.SendChannel
import kotlinx.coroutines.experimental.channels.actor
import kotlinx.coroutines.experimental.channels.consumeEach
import kotlinx.coroutines.experimental.launch
import timber.log.Timber

private inline fun <reified T> Moshi.adapter(): JsonAdapter<T> = this.adapter(T::class.java)

class TicketDetailPresenter(
    internal val context: CoroutineDispatcher,
    internal val bookingStore: BookingStore,
    internal val birdKeeper: BirdKeeper,
    internal val moshi: Moshi,
) : Presenter<TicketDetailPresenter.Model, TicketDetailPresenter.Event> {

    // Conflated, so only the newest model is kept: a new subscriber gets the current value at
    // once, and a slow reader skips older ones.
    internal val _models: ConflatedBroadcastChannel<Model> =
        ConflatedBroadcastChannel()
    // Rendezvous, so a send to events suspends until the loop in start() takes it; nothing is
    // buffered before start runs.
    private val _events: RendezvousChannel<Event> =
        RendezvousChannel()

    // Each read of this property opens a separate subscription, which begins with the latest model
    // if one exists.
    override val models: ReceiveChannel<Model>
        get() = _models.openSubscription()

    override val events: SendChannel<Event>
        get() = _events

    data class Model(
        val exception: java.lang.Exception? = null,
        val timeline: List<TicketCell> = emptyList(),
    )

    sealed class Event {
        data class Load(val r2rReference: String, val isOutbound: Boolean): Event()
    }

    override fun start(): Job {
        val job = Job()

        var model = Model()
        // Records the new model and offers it to the conflated channel, where offer replaces any
        // unread value instead of suspending.
        val sendModel: (Model) -> Unit = { newModel: Model ->
            model = newModel
            _models.offer(newModel)
        }

        val loaderChannel = actor<Event>(
            parent = job,
            block = TicketDetailPresenterStartViewmodelLoaderClosure(this, sendModel)
        )

        // Unconfined runs the loop on the calling thread until its first suspension. The loop ends
        // when _events is closed or job is cancelled.
        launch(Unconfined, parent = job) {
            _events.consumeEach { event ->
                Timber.tag("TicketDetailPresenter").v("Event: $event")

                // Send suspends until the actor accepts the event, so loads are processed one at a
                // time in arrival order.
                when(event) {
                    is Event.Load -> loaderChannel.send(event)
                }
            }
        }

        return job
    }
}
