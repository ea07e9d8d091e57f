/*
 * Runs the ticket list presenter inside a coroutine scope, around one local model seeded from the
 * user store's login and email-verification state. Collectors, view events and verification-email
 * results each run in their own child coroutine, reading and replacing that model through a shared
 * send function. A ticket fetch starts only after all of them are subscribed.
 */
package com.zenmero.ui.ticketlist.presenter

import com.zenmero.interactor.launchInteractor
import com.zenmero.interactor.ticket.FetchTicketsInteractor
import com.zenmero.interactor.user.VerifyEmailInteractor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.launch

internal suspend fun CoroutineScope.startTicketList(presenter: TicketListPresenter) {
    var model = TicketListPresenter.Model(
        isUserAuthenticated = presenter.userStore.isLoggedIn,
        isUserVerified = presenter.userStore.currentUser?.primaryEmailAddress?.isVerified ?: false
    )
    // createSendModel gets a getter and setter over the local var, which is how the child
    // coroutines share one model.
    val sendModel = presenter.createSendModel(currentModel = { model }) { model = it }

    // UNDISPATCHED runs each coroutine at once up to its first suspension, so every subscription
    // exists before the initial fetch at the end.
    launch(start = CoroutineStart.UNDISPATCHED) { presenter.startCollector2(sendModel) { model } }
    launch(start = CoroutineStart.UNDISPATCHED) { presenter.startCollector3(sendModel) { model } }
    launch(start = CoroutineStart.UNDISPATCHED) { presenter.startCollector4(sendModel) { model } }
    launch(start = CoroutineStart.UNDISPATCHED) { presenter.startCollector5(sendModel) { model } }

    // Handle events coming from the view.
    launch(start = CoroutineStart.UNDISPATCHED) {
        presenter._events.consumeEach { event ->
            when (event) {
                is TicketListPresenter.Event.RefreshTickets -> if (model.isUserAuthenticated && model.isUserVerified) {
                    launchInteractor(
                        presenter.fetchTickets,
                        FetchTicketsInteractor.Input(presenter.userStore.currentSessionId ?: return@consumeEach)
                    )
                }

                is TicketListPresenter.Event.ClearSyncStatus -> sendModel(
                    model.copy(status = TicketListPresenter.SyncStatus.IDLE)
                )

                is TicketListPresenter.Event.RequestVerificationEmail -> launchInteractor(
                    presenter.verifyEmailInteractor,
                    VerifyEmailInteractor.Input(
                        email = presenter.userStore.currentUser!!.primaryEmailAddress?.address ?: return@consumeEach,
                        sessionId = presenter.userStore.currentSessionId ?: return@consumeEach
                    )
                )
            }
        }
    }

    // Subscribe to verifyEmail Result feeds.
    launch(start = CoroutineStart.UNDISPATCHED) {
        // Each loading or error result updates just those two fields and keeps the rest of the
        // model.
        presenter.verifyEmailInteractor.results.consumeEach { result ->
            sendModel(
                model.copy(
                    isSendingVerificationEmail = result.isLoading,
                    verificationError = result.error
                )
            )
        }
    }

    // Kick off initial requests.
    if (model.isUserAuthenticated && model.isUserVerified) {
        // Uses the same guard as RefreshTickets, checked once against the starting model.
        launchInteractor(presenter.fetchTickets, FetchTicketsInteractor.Input(presenter.userStore.currentSessionId!!))
    }
}
