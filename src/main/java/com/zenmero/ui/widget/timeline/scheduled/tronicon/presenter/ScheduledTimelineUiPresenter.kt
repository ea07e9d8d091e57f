/*
 * Builds the timeline model for one itinerary of a schedule request and publishes it on a
 * conflated broadcast channel. start launches three coroutines in one scope. One turns
 * synchronizer states into a stop-free cell list plus stop cells grouped by hop, one copies the
 * user's distance unit, and one flips per-hop stop visibility on ToggleStops events. All three
 * replace the model in a shared Ref holder through sendModel, so subscribers only ever see the
 * latest model.
 */
package com.zenmero.ui.widget.timeline.scheduled.tronicon.presenter

import com.zenmero.distanceunit.DistanceUnit
import com.zenmero.sync.schedules.ScheduleRequest
import com.zenmero.sync.schedules.SchedulesSynchronizer
import com.zenmero.ui.presentation.Presenter
import com.zenmero.www.zenmero.store.user.UserStore
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ConflatedBroadcastChannel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class ScheduledTimelineUiPresenter(
  private val scheduleRequest: ScheduleRequest,
  private val itineraryIndex: Int,
  private val schedulesSynchronizer: SchedulesSynchronizer,
  private val userStore: UserStore
) : Presenter {

  sealed class Event {
    data class ToggleStops(val hopIndex: Int): Event()
  }

  data class Model(
    val list: List<ScheduledTimelineCell>,
    val stops: Map<Int, List<ScheduledTimelineCell.StopCell>>,
    val showStops: Map<Int, Boolean>,
    val distanceUnit: DistanceUnit
  )

  /**
   * Conflated, so each new subscription first receives the most recent model and offer never has
   * to wait for slow readers.
   */
  private val _models = ConflatedBroadcastChannel<Model>()
  /**
   * Rendezvous, so a send on events suspends until the toggle loop in start receives it.
   */
  internal val _events = Channel<Event>(Channel.RENDEZVOUS)
  val events: SendChannel<Event> get() = _events
  override val models: ReceiveChannel<Model> get() = _models.openSubscription()

  override suspend fun start(): Unit = coroutineScope {
    var model = Ref.ObjectRef<Model>().apply {
      element = Model(emptyList(), emptyMap(), mutableMapOf(), DistanceUnit.default)
    }

    suspend fun collectSchedules() {
      schedulesSynchronizer.state.consumeEach { schedules ->
        val schedulesState = schedules[scheduleRequest] ?: return@consumeEach
        val scheduleResponse = schedulesState.result ?: return@consumeEach
        val cellList = scheduleResponse.itineraryTimeline(itineraryIndex)
        // Stop cells that directly follow each detail cell, keyed by the detail cell's hop index
        val stopsMap = cellList.withIndex().mapNotNull { (index, cell) ->
          when (cell) {
            is ScheduledTimelineCell.DetailCell -> {
              // A detail cell in the last position has no cells after it, so it gets no stop
              // group.
              if (index >= cellList.lastIndex) {
                null
              } else {
                // takeWhile ends the group at the first cell that is not a stop.
                val stopsList = cellList
                  .subList(index + 1, cellList.lastIndex)
                  .takeWhile { it is ScheduledTimelineCell.StopCell }
                  .filterIsInstance<ScheduledTimelineCell.StopCell>()
                if (stopsList.isEmpty()) {
                  null
                } else {
                  Pair(cell.hopIndex, stopsList)
                }
              }
            }
            else -> null
          }
        }.toMap()
        // Stop cells are kept only in the stops map and are left out of the main list.
        val filteredCellList = cellList.filter { it !is ScheduledTimelineCell.StopCell }
        model = sendModel(model, model.element.copy(
          list = filteredCellList,
          stops = stopsMap))
      }
    }

    suspend fun collectUnits() {
      userStore.user.consumeEach { user ->
        model = sendModel(model, model.element.copy(distanceUnit = user.units))
      }
    }

    launch {
      collectSchedules()
    }
    launch {
      collectUnits()
    }
    // Toggles whether the stops of a hop are shown
    launch {
      _events.consumeEach { event ->
        if (event is Event.ToggleStops) {
          // A hop that was never toggled counts as hidden, so its first toggle shows the stops.
          val showStops = model.element.showStops[event.hopIndex] ?: false
          model = sendModel(model, model.element.copy(
            showStops = model.element.showStops + (event.hopIndex to !showStops)))
        }
      }
    }
  }

  /**
   * Mutates the shared holder in place and returns that same holder, so the reassignment at each
   * call site changes nothing.
   */
  private fun sendModel(currentModel: Ref.ObjectRef<Model>, newModel: Model): Ref.ObjectRef<Model> {
    currentModel.element = newModel
    _models.offer(newModel)
    return currentModel
  }
}
