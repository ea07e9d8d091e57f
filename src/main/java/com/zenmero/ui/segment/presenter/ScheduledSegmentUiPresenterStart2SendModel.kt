/*
 * Acts as the `(Model) -> Unit` setter handed to the parts. Each call overwrites the shared
 * holder, so later reads of model.element see the new model.
 */
package com.zenmero.ui.segment.presenter

import com.zenmero.ui.segment.presenter.ScheduledSegmentUiPresenter.Model
import kotlin.jvm.internal.Ref

internal class ScheduledSegmentUiPresenterStart2SendModel  internal constructor(private val model : Ref.ObjectRef<Model>) : (Model) -> Unit {
    override operator fun invoke(value: Model) {
        model.element=value
    }
}
