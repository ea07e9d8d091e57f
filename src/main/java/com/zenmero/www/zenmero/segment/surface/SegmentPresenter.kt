/*
 * Builds the model for one surface segment of a route by merging search results, schedule states
 * and incoming events into a single Model, which is pushed to `models` on the main thread. Events
 * sent through `events` drive two paths: schedule request changes become LoadSchedule actions for
 * the schedule transformer, and all events also feed the model fold. Nothing flows until start()
 * subscribes, and the returned Disposable must be disposed to stop every subscription. `models`
 * holds a value from construction, an empty Model.
 */
package com.zenmero.www.zenmero.segment.surface

import android.os.Parcelable
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import com.zenmero.www.zenmero.schedule.surface.transformer.Action
import com.zenmero.www.zenmero.schedule.surface.transformer.ScheduleState
import com.zenmero.www.zenmero.schedule.surface.transformer.ScheduleTransformer
import com.zenmero.www.zenmero.search.transformer.SearchTransformer
import com.zenmero.www.zenmero.toucan.BirdKeeper
import com.zenmero.www.zenmero.toucan.ScheduleRequest
import com.zenmero.www.zenmero.toucan.model.segment.SegmentViewModel
import com.zenmero.www.zenmero.toucan.model.segment.SegmentViewModel.SurfaceSegmentViewModel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import kotlinx.android.parcel.IgnoredOnParcel
import kotlinx.android.parcel.Parcelize
import timber.log.Timber

class SegmentPresenter(
        private val routeIndex: Int,
        private val segmentIndex: Int,
        private val birdKeeper: BirdKeeper,
        private val searchTransformer: SearchTransformer,
        private val scheduleTransformer: ScheduleTransformer
) {
    /**
     * Inputs to the presenter; ScheduleRequestChanged also triggers a schedule load, while
     * RestoreViewModel swaps in a whole saved Model.
     */
    sealed class Event {
        data class RestoreViewModel(val viewModel: Model) : Event()

        data class ScheduleRequestChanged(val request: ScheduleRequest) : Event()
    }

    @Parcelize
    data class Model(
            val viewModel: SurfaceSegmentViewModel? = null,
            val scheduleState: ScheduleState? = null
    ) : Parcelable {
        /**
         * Computed from scheduleState whenever a Model is constructed, including by copy(), so it
         * is left out of the parcel.
         */
        @IgnoredOnParcel
        val scheduleRequest: ScheduleRequest? = scheduleState?.request
    }

    /**
     * Starts with an empty Model so a new subscriber gets the latest state at once.
     */
    private val _models = BehaviorRelay.createDefault(Model())
    val models: BehaviorRelay<Model>
        get() = _models

    private val _events = PublishRelay.create<Event>()
    /**
     * Exposes only a Consumer, so callers can push events but cannot subscribe to the relay.
     */
    val events: Consumer<Event>
        get() = Consumer { _events.accept(it) }

    fun start(): Disposable {
        // Any change with search response will update view model.
        val searchResponses = searchTransformer.models
                .filter { it.result != null }
                .map { it.result!! }
                .distinctUntilChanged()

        // Any change in the schedule request should dispatch action to load schedule.
        val scheduleRequests = _events.ofType(Event.ScheduleRequestChanged::class.java)
                .map { it.request }
                .startWith(ScheduleRequest.EMPTY)
        // combineLatest waits for both sources, so the startWith on requests lets states flow
        // before any request arrives; if the map has no entry for the request's identifier, a
        // fresh ScheduleState holding just that request is used.
        val scheduleStates = Observable.combineLatest(
                scheduleTransformer.models,
                scheduleRequests,
                BiFunction<Map<String, ScheduleState>, ScheduleRequest, ScheduleState> { map, request ->
                    map[request.identifier] ?: ScheduleState(request = request)
                })

        // Any change to the current search results, or the current schedule
        // state will yield a new segment view model.
        val viewModels = Observable.combineLatest(
                searchResponses,
                scheduleStates,
                BiFunction<String, ScheduleState, SegmentViewModel> { response, schedule ->
                    birdKeeper.createSegmentViewModel(response, routeIndex, segmentIndex, schedule.response)!!
                })
                .ofType(SurfaceSegmentViewModel::class.java)
                .map(SegmentPresenterStartViewModelsClosure2)

        val disposable = CompositeDisposable()
        // Separate from scheduleRequests, so the startWith EMPTY placeholder never dispatches a
        // load.
        disposable.add(_events.ofType(Event.ScheduleRequestChanged::class.java)
                .map { it.request }
                .map { Action.LoadSchedule(it) }
                .subscribe(scheduleTransformer.actions))
        // The merged stream carries view models, schedule states and raw events, and scan folds
        // each into the previous Model. Any other event, such as ScheduleRequestChanged, leaves
        // the model unchanged.
        disposable.add(Observable.merge(viewModels, scheduleStates, _events)
                .scan(Model(), BiFunction<Model, Any, Model> { model, next ->
                    when (next) {
                        is SurfaceSegmentViewModel -> model.copy(viewModel = next)
                        is ScheduleState -> if (next.request != ScheduleRequest.EMPTY) {
                            // States for the EMPTY placeholder request are skipped, so the initial
                            // combineLatest emission does not overwrite a schedule state restored
                            // earlier.
                            model.copy(scheduleState = next)
                        } else model
                        is Event.RestoreViewModel -> next.viewModel
                        else -> model
                    }
                })
                .distinctUntilChanged()
                .doOnNext {
                    val viewModel = it.viewModel

                    if (viewModel != null) {
                        // Falls back to shortName when longName is null, for logging only.
                        val from = viewModel.fromPlace.longName ?: viewModel.fromPlace.shortName
                        val to = viewModel.toPlace.longName ?: viewModel.toPlace.shortName

                        Timber.d("Surface Segment View Model:\n" +
                                "From: $from\n" +
                                "To: $to\n" +
                                "Itineraries: ${viewModel.itineraries?.size}")
                    }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(_models))
        // Logs every event, including those that leave the model unchanged.
        disposable.add(_events.subscribe { Timber.i("Event: $it") })

        return disposable
    }
}
