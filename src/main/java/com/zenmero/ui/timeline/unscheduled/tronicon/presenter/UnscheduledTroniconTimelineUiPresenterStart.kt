/*
 * Builds the first model from the presenter's route and segment indexes, with empty lists, stops
 * hidden and the default distance unit. It then starts three collectors that share that model
 * reference and the update function returned by sendModel.
 */
package com.zenmero.ui.timeline.unscheduled.tronicon.presenter

import com.zenmero.distanceunit.DistanceUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

internal class UnscheduledTroniconTimelineUiPresenterStart(
  private val presenter: UnscheduledTroniconTimelineUiPresenter
) {
  fun CoroutineScope.start() {
    val model = Ref.ObjectRef<UnscheduledTroniconTimelineUiPresenter.Model>()
    model.element = UnscheduledTroniconTimelineUiPresenter.Model(
      presenter.routeIndex, presenter.segmentIndex,
      emptyList(), emptyList(), showStops = false, distanceUnit = DistanceUnit.getDefault()
    )

    val updateModel = sendModel(model)
    // UNDISPATCHED runs the route and segment collectors at once on the calling thread until they
    // first suspend, before start returns; the toggle collector is dispatched normally.
    launch(start = CoroutineStart.UNDISPATCHED) { collectRouteEvents(updateModel, model) }
    launch(start = CoroutineStart.UNDISPATCHED) { collectSegmentEvents(updateModel, model) }
    launch { ToggleStopsCollector(presenter, updateModel, model).collect() }
  }
}
