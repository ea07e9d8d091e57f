/*
 * Calls the user service to verify an address for the current session and treats any thrown
 * exception as failure. The address leaves the pending entries and joins either the success or the
 * failed list. That list belongs to the model read at that moment, which then goes out through
 * sendModel.
 */
package com.zenmero.ui.settings.email.presenter

import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref

// Requests verification of an address and moves it from pending to success or failed.
internal class EmailVerificationRequest(
    private val event: EmailListPresenter.Event.VerifyEmailAddress,
    private val presenter: EmailListPresenter,
    private val model: Ref.ObjectRef<EmailListPresenter.Model>,
    private val sendModel: (EmailListPresenter.Model) -> Unit,
    private val launchScope: CoroutineScope
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val success = try {
            presenter.userService.verifyEmailAddress(
                event.email.address,
                presenter.userStore.currentSessionId!!
            )
            true
        } catch (e: Exception) {
            false
        }

        // Reads model.element after the call returns, so the copy reflects the model at that time.
        val updatedModel = model.element.copy(
            failedVerification = model.element.failedVerification +
                if (success) emptyList() else listOf(event.email),
            pendingVerification = model.element.pendingVerification - event.email,
            successVerification = model.element.successVerification +
                if (success) listOf(event.email) else emptyList()
        )

        sendModel(updatedModel)
    }
}
