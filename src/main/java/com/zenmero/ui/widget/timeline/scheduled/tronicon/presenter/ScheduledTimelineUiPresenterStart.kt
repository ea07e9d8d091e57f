/*
 * Runs three coroutines that share one current model and push updated copies through sendModel:
 * one combines the timeline and distance-unit inputs, one re-sends the model on each distance-unit
 * change, and one flips a hop's stop visibility on ToggleStops events. Each is launched
 * UNDISPATCHED, so it runs up to its first suspension before startEvents moves on.
 */
package com.zenmero.ui.widget.timeline.scheduled.tronicon.presenter

import com.zenmero.distanceunit.DistanceUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

internal suspend fun CoroutineScope.startEvents(presenter: ScheduledTimelineUiPresenter) {
    // A mutable box, so the launched coroutines and sendModel all see the same current model, and
    // each update is built as a copy of model.element.
    val model = Ref.ObjectRef<ScheduledTimelineUiPresenter.Model>()
    model.element = ScheduledTimelineUiPresenter.Model(
        hops = emptyList(), stationInfoMap = emptyMap(), showStops = emptyMap(), DistanceUnit.default,
    )

    val sendModel = createSendModel(presenter, model)

    launch(start = CoroutineStart.UNDISPATCHED) {
        throttledCombine(
            presenter.scheduledTimelineInput,
            presenter.distanceUnitInput,
            SIXTY_FRAMES_PER_SECOND,
        ) { inputData: ScheduledTimelineInput?, unitsInput: DistanceUnit ->
            inputData to unitsInput
        }.observeFirst(presenter, sendModel, model)
    }

    launch(start = CoroutineStart.UNDISPATCHED) {
        presenter.distanceUnitInput.collect { distanceUnit ->
            sendModel(model.element.copy(distanceUnit = distanceUnit))
        }
    }

    // Toggles whether the stops of a hop are shown
    launch(start = CoroutineStart.UNDISPATCHED) {
        // consumeEach cancels the channel when the loop ends or fails, and events other than
        // ToggleStops are read and dropped here.
        presenter._events
            .consumeEach { event ->
                if (event is ScheduledTimelineUiPresenter.Event.ToggleStops) {
                    // A hop with no entry counts as hidden, so the first toggle for hopIndex 2
                    // stores 2 to true and the next one stores 2 to false.
                    val showStops =
                        model.element.showStops[event.hopIndex] ?: false
                    sendModel(
                        model.element.copy(
                            showStops = model.element.showStops + (event.hopIndex to !showStops),
                        ),
                    )
                }
            }
    }
}
