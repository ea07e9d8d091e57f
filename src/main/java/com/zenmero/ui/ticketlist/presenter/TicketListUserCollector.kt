/*
 * Keeps the model's verification flag in step with the user store's user. Each user that arrives
 * copies the shared model with only that flag changed.
 */
package com.zenmero.ui.ticketlist.presenter

import com.zenmero.ui.ticketlist.presenter.TicketListPresenter.Model
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.consumeEach

internal class TicketListUserCollector(private val presenter: TicketListPresenter,
                                                  private val sendModel: (model: Model) -> Unit,
                                                  private val model: AtomicReference<Model?>) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        presenter.userStore.getUser()
                .consumeEach {
                    // A user with no primary email address sends nothing, so the flag keeps its
                    // last value.
                    it.primaryEmailAddress?.also {
                        sendModel(model.get()!!.copy(isUserVerified = it.isVerified))
                    }
                }
    }
}
