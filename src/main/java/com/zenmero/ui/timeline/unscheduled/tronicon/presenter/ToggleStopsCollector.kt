/*
 * Flips the model's showStops flag each time a ToggleStops event arrives on the presenter's event
 * channel, passing the new copy to updateModel. This collector takes other event types off the
 * channel and ignores them.
 */
package com.zenmero.ui.timeline.unscheduled.tronicon.presenter

import kotlinx.coroutines.channels.consumeEach
import kotlin.jvm.internal.Ref

internal class ToggleStopsCollector(
  private val presenter: UnscheduledTroniconTimelineUiPresenter,
  private val updateModel: (UnscheduledTroniconTimelineUiPresenter.Model) -> Unit,
  private val model: Ref.ObjectRef<UnscheduledTroniconTimelineUiPresenter.Model>
) {
  suspend fun collect() {
    presenter._events.consumeEach { event ->
      if (event is UnscheduledTroniconTimelineUiPresenter.Event.ToggleStops) {
        // Reads the model from the shared reference when each event arrives, not a copy captured
        // at start.
        val m = model.element
        updateModel(m.copy(showStops = !m.showStops))
      }
    }
  }
}
