/*
 * Builds the timeline screen's model from route search results and user settings and publishes
 * each new version to the UI. start() seeds one shared model, then runs three coroutines that each
 * copy the latest model, change one part and publish it. Route results set the timeline and stops,
 * the user store sets the distance unit, and ToggleStopsCollector gets the same model reference
 * and publish function.
 */
package com.zenmero.ui.timeline.unscheduled.tronicon.presenter

import androidx.room.util.optionTimeline
import androidx.room.util.routeTimeline
import androidx.room.util.segmentTimeline
import androidx.room.util.stopsForOption
import com.zenmero.distanceunit.DistanceUnit
import com.zenmero.sync.routes.RealRoutesSynchronizer
import com.zenmero.ui.presentation.Presenter
import com.zenmero.www.zenmero.store.user.UserStore
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ConflatedBroadcastChannel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

/**
 * Presenter for the timeline screen
 */
class UnscheduledTroniconTimelineUiPresenter(
  internal val routeIndex: Int,
  internal val segmentIndex: Int?,
  private val optionIndex: Int?,
  private val userStore: UserStore,
  private val routesSynchronizer: RealRoutesSynchronizer
) :
  Presenter {
  data class Model(
    val routeIndex: Int,
    val segmentIndex: Int?,
    val list: List<UnscheduledTimelineCell>,
    val stops: List<UnscheduledTimelineCell>,
    val showStops: Boolean,
    val distanceUnit: DistanceUnit
  )

  /**
   * Events coming from the UI
   */
  sealed class Event {
    object ToggleStops : Event()
  }

  /**
   * Conflated, so it holds only the newest model, and a new subscriber receives that model first.
   */
  private val _models = ConflatedBroadcastChannel<Model>()
  /**
   * A rendezvous channel, so a send on events suspends until something receives it.
   */
  internal val _events = Channel<Event>()

  /**
   * Each read opens a separate subscription.
   */
  override val models: ReceiveChannel<Model> get() = _models.openSubscription()
  val events: SendChannel<Event> get() = _events

  override suspend fun start() {
    // start() does not return until all three launched jobs finish, and cancelling it cancels
    // them.
    coroutineScope {
      // Shared by reference so each updater copies the current model and keeps the other updaters'
      // fields.
      val model = Ref.ObjectRef<Model>()
      model.element = Model(routeIndex, segmentIndex, emptyList(), emptyList(), false, DistanceUnit.values().first())

      // Keeps the latest model and publishes it to subscribers
      val sendModel: (Model) -> Unit = { newModel ->
        model.element = newModel
        _models.trySend(newModel)
      }

      launch {
        routesSynchronizer.state.consumeEach { status ->
          val searchResult = status.searchResult
          // Statuses without a search result are skipped, so the last published timeline stays.
          if (searchResult != null) {
            val timeline =
              when {
                segmentIndex != null -> when {
                  optionIndex != null -> optionTimeline(searchResult, routeIndex, segmentIndex, optionIndex, true)
                  else -> segmentTimeline(searchResult, routeIndex, segmentIndex, true)
                }
                else -> routeTimeline(searchResult, routeIndex)
              }

            // Stops exist only for a specific option; otherwise the list is empty.
            val stops = when {
              segmentIndex != null && optionIndex != null -> stopsForOption(searchResult, routeIndex, segmentIndex, optionIndex)
              else -> listOf()
            }

            sendModel(model.element.copy(list = timeline, stops = stops))
          }
        }
      }

      launch {
        userStore.user.consumeEach { user ->
          sendModel(model.element.copy(distanceUnit = user.units))
        }
      }

      launch { ToggleStopsCollector(this@UnscheduledTroniconTimelineUiPresenter, sendModel, model).collect() }
    }
  }
}
