/*
 * A suspend coroutine-scope function that passes one captured model to the loader closure's
 * sendModel each time it is invoked.
 */
package com.zenmero.www.zenmero.booking.detail.presenter

import kotlinx.coroutines.experimental.CoroutineScope

internal class TicketDetailPresenterStartViewmodelLoaderDoResumeInlinedConsumeEachLambda1x1(
    private val newModel: TicketDetailPresenter.Model,
    private val viewmodelLoader: TicketDetailPresenterStartViewmodelLoaderClosure,
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The scope argument goes unused; only the model captured at construction is sent.
        viewmodelLoader.sendModel(newModel)
    }
}
