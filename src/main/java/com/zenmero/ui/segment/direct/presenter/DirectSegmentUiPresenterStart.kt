/*
 * Runs the presenter: it seeds an all-empty model, launches load, refresh and update as children,
 * and returns only when all three have finished.
 */
package com.zenmero.ui.segment.direct.presenter

import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

internal suspend fun DirectSegmentUiPresenter.start(): Unit = coroutineScope {
  val oldModel = Ref.ObjectRef<DirectSegmentUiPresenter.Model>()
  oldModel.element = DirectSegmentUiPresenter.Model(
      null,
      null,
      emptyList(),
      null,
      null,
      null,
      null,
      false,
      null,
      null
  )

  // Keeps the last published model so later updates can build on it.
  val updateModel: (DirectSegmentUiPresenter.Model) -> Unit = { newModel ->
    oldModel.element = newModel
    render(newModel)
  }

  // UNDISPATCHED runs each body at once on the calling thread until its first suspension, so the
  // three start in this fixed order and refresh and update share one oldModel.
  launch(start = CoroutineStart.UNDISPATCHED) {
    load()
  }
  launch(start = CoroutineStart.UNDISPATCHED) {
    refresh(updateModel, oldModel)
  }
  launch(start = CoroutineStart.UNDISPATCHED) {
    update(updateModel, oldModel)
  }
}
