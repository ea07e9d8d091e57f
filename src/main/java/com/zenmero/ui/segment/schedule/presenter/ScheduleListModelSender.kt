package com.zenmero.ui.segment.schedule.presenter

import java.util.concurrent.atomic.AtomicReference

// Stores the new model and publishes it to the model subscribers
internal class ScheduleListModelSender(
    private val closure: ScheduleListUiPresenterStart,
    private val model: AtomicReference<ScheduleListUiPresenter.Model?>
) : (ScheduleListUiPresenter.Model) -> Unit {

    override fun invoke(newModel: ScheduleListUiPresenter.Model) {
        // Stored before sending, so the reference never lags what subscribers received. trySend
        // never suspends this caller.
        model.set(newModel)
        closure.presenter._models.trySend(newModel)
    }
}
