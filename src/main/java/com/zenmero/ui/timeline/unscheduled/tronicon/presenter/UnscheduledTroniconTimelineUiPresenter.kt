package com.zenmero.ui.timeline.unscheduled.tronicon.presenter

import androidx.room.util.DBUtil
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

/**
 * Presenter for the timeline screen
 */
class UnscheduledTroniconTimelineUiPresenter(
  private val routeIndex: Int,
  private val segmentIndex: Int?,
  private val optionIndex: Int?,
  private val userStore: UserStore,
  private val routesSynchronizer: RealRoutesSynchronizer
) :
  Presenter<UnscheduledTroniconTimelineUiPresenter.Model> {
  data class Model(
    val routeIndex: Int,
    val segmentIndex: Int?,
    val list: List<Any>,
    val stops: List<Any>,
    val showStops: Boolean,
    val distanceUnit: DistanceUnit
  )

  /**
   * Events coming from the UI
   */
  sealed class Event {
    object ToggleStops : Event()
  }

  private val _models = ConflatedBroadcastChannel<Model>()
  private val _events = Channel<Event>()

  override val models: ReceiveChannel<Model> get() = _models.openSubscription()
  val events: SendChannel<Event> get() = _events

  override suspend fun start() {
    coroutineScope {
      var model = Model(routeIndex, segmentIndex, emptyList(), emptyList(), false, DistanceUnit.values().first())

      // Keeps the latest model and publishes it to subscribers
      val sendModel: (Model) -> Unit = { newModel ->
        model = newModel
        _models.trySend(newModel)
      }

      launch {
        routesSynchronizer.state.consumeEach { status ->
          val searchResult = status.searchResult
          if (searchResult != null) {
            val timeline =
              when {
                segmentIndex != null -> when {
                  optionIndex != null -> DBUtil.optionTimeline(searchResult, routeIndex, segmentIndex, optionIndex, true)
                  else -> DBUtil.segmentTimeline(searchResult, routeIndex, segmentIndex, true)
                }
                else -> DBUtil.routeTimeline(searchResult, routeIndex)
              }

            val stops = when {
              segmentIndex != null && optionIndex != null -> DBUtil.stopsForOption(searchResult, routeIndex, segmentIndex, optionIndex)
              else -> listOf()
            }

            sendModel(model.copy(list = timeline, stops = stops))
          }
        }
      }

      launch {
        userStore.user.consumeEach { user ->
          sendModel(model.copy(distanceUnit = user.units))
        }
      }
    }
  }
}
