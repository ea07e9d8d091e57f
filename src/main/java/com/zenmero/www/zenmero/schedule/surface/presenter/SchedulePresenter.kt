/*
 * Turns the shared transformer's per-request schedule state into a detail view model for one
 * itinerary index, and publishes it as the latest Model. Nothing flows until start() is called.
 * start() asks the transformer to load the schedule when no state exists for this request's
 * identifier. It then folds those view models, together with RestoreViewModel events, into the
 * behavior relay, which replays its latest value to new subscribers.
 */
package com.zenmero.www.zenmero.schedule.surface.presenter

import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import com.zenmero.www.zenmero.schedule.surface.transformer.Action
import com.zenmero.www.zenmero.schedule.surface.transformer.ScheduleState
import com.zenmero.www.zenmero.schedule.surface.transformer.ScheduleTransformer
import com.zenmero.www.zenmero.toucan.BirdKeeper
import com.zenmero.www.zenmero.toucan.ScheduleRequest
import com.zenmero.www.zenmero.toucan.model.schedule.ScheduleDetailViewModel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import timber.log.Timber

class SchedulePresenter(
    private val itineraryIndex: Int,
    private val scheduleRequest: ScheduleRequest,
    private val birdKeeper: BirdKeeper,
    private val scheduleTransformer: ScheduleTransformer
) {
    data class Model(val viewModel: ScheduleDetailViewModel? = null)

    /**
     * Seeded with an empty Model, so subscribers get a value before any schedule has loaded.
     */
    private val _models = BehaviorRelay.createDefault(Model())
    val models: BehaviorRelay<Model> get() = _models

    sealed class Event {
        data class RestoreViewModel(val viewModel: ScheduleDetailViewModel) : Event()
    }

    private val _events = PublishRelay.create<Event>()
    val events: Consumer<Event> get() = _events

    fun start(): Disposable {
        // Missing state falls back to an empty ScheduleState, which the filter then drops, so only
        // loaded responses are built into view models.
        val scheduleViewModel = scheduleTransformer.models
            .doOnNext {
                // No entry for this identifier yet, so the transformer is asked to load it.
                if (it[scheduleRequest.identifier] == null) {
                    scheduleTransformer.actions.accept(Action.LoadSchedule(scheduleRequest))
                }
            }
            .map { it[scheduleRequest.identifier] ?: ScheduleState(request = scheduleRequest) }
            .filter { it.response != null }
            .map { birdKeeper.createScheduleDetailsViewModel(it.response, itineraryIndex) }

        return CompositeDisposable().apply {
            // Scan first emits its seed Model(), then the newest loaded or restored view model
            // replaces the old one; distinctUntilChanged skips equal Models before they reach the
            // main thread.
            add(
                Observable
                    .merge(scheduleViewModel, _events)
                    .scan(Model()) { model, either ->
                        when (either) {
                            is ScheduleDetailViewModel -> model.copy(viewModel = either)
                            is Event.RestoreViewModel -> model.copy(viewModel = either.viewModel)
                            else -> model
                        }
                    }
                    .distinctUntilChanged()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(_models)
            )

            // Logs each event in a separate subscription that is disposed together with the model
            // stream.
            add(_events.subscribe { Timber.i("Event: $it") })
        }
    }
}
