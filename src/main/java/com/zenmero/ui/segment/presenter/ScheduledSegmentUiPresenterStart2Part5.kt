/*
 * Folds each operators value from the operator presenter's channel into the shared model.
 */
package com.zenmero.ui.segment.presenter

import com.zenmero.ui.segment.presenter.ScheduledSegmentUiPresenter.Model
import kotlinx.coroutines.channels.consumeEach
import kotlin.jvm.internal.Ref

internal class ScheduledSegmentUiPresenterStart2Part5  internal constructor(
    private val presenter : ScheduledSegmentUiPresenter,
    private val sendModel: (Model) -> Unit,
    private val model : Ref.ObjectRef<Model>,
) {
    suspend operator fun invoke() {
        val models = presenter.operatorPresenter.models

        // consumeEach suspends until the channel closes, and cancels the channel if this loop
        // fails. Each value replaces only the operators field of the latest model.
        models.consumeEach{ operators ->
            this.sendModel(model.element!!.copy(operators =operators))
        }
    }
}
