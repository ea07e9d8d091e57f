/*
 * Turns the transformer's shared map of schedule states into one view model for a single
 * itinerary, and merges in events that can restore an already built view model. start() watches
 * the map and asks the transformer to load the request when its identifier is missing. It converts
 * any state that has a response through birdKeeper, and folds those view models and incoming
 * events into a Model that is published on the main thread through models. The returned Disposable
 * owns both subscriptions, and models holds an empty Model even before start() runs.
 */
package com.zenmero.www.zenmero.schedule.flight.presenter

import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import com.zenmero.www.zenmero.schedule.flight.transformer.Action
import com.zenmero.www.zenmero.schedule.flight.transformer.FlightScheduleTransformer
import com.zenmero.www.zenmero.schedule.flight.transformer.ScheduleState
import com.zenmero.www.zenmero.toucan.BirdKeeper
import com.zenmero.www.zenmero.toucan.ScheduleRequest
import com.zenmero.www.zenmero.toucan.model.schedule.ScheduleDetailViewModel

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer

import timber.log.Timber

class FlightSchedulePresenter(
    private val itineraryIndex: Int,
    private val scheduleRequest: ScheduleRequest,
    private val birdKeeper: BirdKeeper,
    private val scheduleTransformer: FlightScheduleTransformer
) {

    sealed class Event {
        data class RestoreViewModel(val viewModel: ScheduleDetailViewModel) : Event()
    }

    val models: BehaviorRelay<Model> get() = _models
    private val _models: BehaviorRelay<Model> = BehaviorRelay.createDefault(Model())

    /**
     * Wraps the relay in a Consumer so callers can push events but cannot subscribe to the event
     * stream.
     */
    val events: Consumer<Event> get() = Consumer { _events.accept(it) }
    private val _events: PublishRelay<Event> = PublishRelay.create()

    fun start(): Disposable {
        // The transformer replays its empty seed map first, which triggers the initial load here;
        // states with no response yet are filtered out, so only loaded schedules reach birdKeeper.
        val itineraries = scheduleTransformer.models
            .doOnNext { map ->
                // Ask the transformer to load the schedule when nothing is known about it yet
                if (map[scheduleRequest.identifier] == null) {
                    val action = Action.LoadSchedule(scheduleRequest)
                    scheduleTransformer.actions.accept(action)
                }
            }
            .map  { map -> map[scheduleRequest.identifier] ?: ScheduleState(request = scheduleRequest) }
            .filter { state -> state.response != null }
            .map { state -> birdKeeper.createScheduleDetailsViewModel(state.response, itineraryIndex) }

        val disposable = CompositeDisposable()

        // scan emits its seed Model() first, then a restored or freshly built view model replaces
        // the current one and anything else keeps it; distinctUntilChanged drops Models equal to
        // the previous one.
        disposable.add(
            Observable.merge(itineraries, _events)
                .scan(
                    Model(),
                    BiFunction<Model, Any, Model> { model, event ->
                        when (event) {
                            is Event.RestoreViewModel -> model.copy(viewModel = event.viewModel)
                            is ScheduleDetailViewModel -> model.copy(viewModel = event)
                            else -> model
                        }
                    }
                )
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(_models)
        )

        disposable.add(_events.subscribe { Timber.i("Event: $it") })

        return disposable
    }

    data class Model(val viewModel: ScheduleDetailViewModel? = null)
}
