/*
 * Sets up the segment screen's presenter work. It creates one shared Model holder with an empty
 * starting model and wraps that holder in a setter, then launches five child coroutines on the
 * given scope. Parts 3, 5 and 6 read the holder's current model and store updated copies back
 * through the setter. Parts 2 and 4 receive only the presenter.
 */
package com.zenmero.ui.segment.presenter

import com.zenmero.ui.segment.presenter.ScheduledSegmentUiPresenter.Model
import com.zenmero.ui.segment.schedule.presenter.ScheduleListUiPresenter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

internal class ScheduledSegmentUiPresenterStart2 internal constructor(
    private val presenter : ScheduledSegmentUiPresenter,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // The holder is shared by every part, so each copy a part makes starts from whatever model
        // was stored last.
        val model = Ref.ObjectRef<Model>()
        // This starting model holds an empty schedule list, so Part5 and Part6 can dereference the
        // model with `!!` before any update arrives.
        model.element =
            Model(
                null, null, null, schedules = ScheduleListUiPresenter.Model(), false, null, emptyList(),

                null
            )
        val sendModel = ScheduledSegmentUiPresenterStart2SendModel(model)

        // UNDISPATCHED runs each coroutine at once in the caller until it first suspends, so the
        // parts begin in the order written.
        scope.launch(start = CoroutineStart.UNDISPATCHED)  {
            ScheduledSegmentUiPresenterStart2Part2(presenter).invoke()
        }
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            ScheduledSegmentUiPresenterStart2Part3(presenter,sendModel,model).invoke()
        }

        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            ScheduledSegmentUiPresenterStart2Part4(presenter).invoke()
        }

        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            ScheduledSegmentUiPresenterStart2Part5(presenter,sendModel,model).invoke()
        }

        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            ScheduledSegmentUiPresenterStart2Part6(presenter,model,sendModel).invoke()
        }
    }
}
