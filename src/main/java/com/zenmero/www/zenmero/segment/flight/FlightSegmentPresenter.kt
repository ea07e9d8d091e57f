/*
 * Builds the display state for one flight segment by combining search results with schedule
 * lookups. Schedule requests arrive as events: each one is sent to the schedule transformer as a
 * load action and also looked up in that transformer's schedule map by identifier. birdKeeper
 * turns the latest search result and schedule state into a flight view model. That view model and
 * the schedule state are folded into Model and delivered on the main thread through models.
 * Nothing flows until start is called, and disposing its result stops every stream.
 */
package com.zenmero.www.zenmero.segment.flight

import android.os.Parcelable
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import com.zenmero.www.zenmero.schedule.flight.transformer.Action
import com.zenmero.www.zenmero.schedule.flight.transformer.FlightScheduleTransformer
import com.zenmero.www.zenmero.schedule.flight.transformer.ScheduleState
import com.zenmero.www.zenmero.search.transformer.SearchTransformer
import com.zenmero.www.zenmero.toucan.BirdKeeper
import com.zenmero.www.zenmero.toucan.ScheduleRequest
import com.zenmero.www.zenmero.toucan.model.segment.SegmentViewModel
import com.zenmero.www.zenmero.toucan.model.segment.SegmentViewModel.FlightSegmentViewModel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import kotlinx.android.parcel.Parcelize
import timber.log.Timber

class FlightSegmentPresenter(
    private val routeIndex: Int,
    private val segmentIndex: Int,
    private val birdKeeper: BirdKeeper,
    private val searchTransformer: SearchTransformer,
    private val scheduleTransformer: FlightScheduleTransformer
) {

  @Parcelize
  data class Model(
      val viewModel: FlightSegmentViewModel? = null,
      val scheduleState: ScheduleState? = null
  ) : Parcelable

  sealed class Event {
    data class RestoreViewModel(val viewModel: Model) : Event()
    data class ScheduleRequestChanged(val request: ScheduleRequest) : Event()
  }

  /**
   * Starts with an empty Model, so a subscriber gets a value at once, even before start runs.
   */
  private val _models = BehaviorRelay.createDefault(Model())
  val models: BehaviorRelay<Model>
    get() = _models

  private val _events = PublishRelay.create<Event>()
  /**
   * Wraps the relay so callers can push events but cannot subscribe to them.
   */
  val events: Consumer<Event>
    get() = Consumer { _events.accept(it) }

  /**
   * Events pushed before this call are lost, because a PublishRelay does not replay them to later
   * subscribers.
   */
  fun start(): Disposable {
    // Null results are dropped and an identical repeat is suppressed, so a new view model is built
    // only when the search result changes.
    val search = searchTransformer.models
        .filter { it.result != null }
        .map { it.result!! }
        .distinctUntilChanged()
    val scheduleRequests = _events.ofType(Event.ScheduleRequestChanged::class.java).map { it.request }
    // Falls back to a searching state until a schedule for the request is available.
    val scheduleState = Observable.combineLatest(
        scheduleTransformer.models,
        scheduleRequests,
        BiFunction { scheduleState: Map<String, ScheduleState>, scheduleRequest: ScheduleRequest ->
          scheduleState[scheduleRequest.identifier] ?: ScheduleState(searching = true, request = scheduleRequest)
        })
    // Emits nothing until a search result and a schedule state have each arrived. Results that are
    // not flight view models are dropped by ofType.
    val cells = Observable.combineLatest(
        search,
        scheduleState,
        object : BiFunction<String, ScheduleState, SegmentViewModel> {
          override fun apply(searchResponse: String, scheduleState: ScheduleState): SegmentViewModel =
              birdKeeper.createSegmentViewModel(searchResponse, routeIndex, segmentIndex, scheduleState.response)!!
        }).ofType(FlightSegmentViewModel::class.java)

    return CompositeDisposable().apply {
      // Each request changes the segment's schedule key and also starts a load for it.
      add(scheduleRequests.map { Action.LoadSchedule(it) }.subscribe(scheduleTransformer.actions))
      // Each view model or schedule state replaces only its own field of the accumulated Model, so
      // an update to one keeps the latest value of the other.
      add(
          Observable.merge(cells, scheduleState)
              .scan(
                  Model(),
                  BiFunction { model: Model, output: Any? ->
                    when (output) {
                      is FlightSegmentViewModel -> model.copy(viewModel = output)
                      is ScheduleState -> model.copy(scheduleState = output)
                      is Event.RestoreViewModel -> output.viewModel
                      else -> model
                    }
                  })
              .distinctUntilChanged()
              .doOnNext { model ->
                if (model?.viewModel != null) {
                  Timber.d(
                      "Flight Segment View Model:" +
                          "\nFrom: ${model.viewModel!!.fromPlace.longName ?: model.viewModel!!.fromPlace.shortName}" +
                          "\nTo: ${model.viewModel!!.toPlace.longName ?: model.viewModel!!.toPlace.shortName}" +
                          "\nItineraries: ${model.viewModel!!.scheduleCells?.size}"
                  )
                }
              }
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(_models))

      // Logs every event, including those that only restore state.
      add(_events.subscribe { Timber.i("Event: $it") })
    }
  }
}
