package com.zenmero.ui.settings.email.presenter

import com.zenmero.www.zenmero.store.user.SharedPreferenceUserStore
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.atomic.AtomicReference

// Requests verification of an address and moves it from pending to success or failed.
internal class EmailListPresenterStartInvokeSuspendInlinedConsumeEachLambda2x3x2(
    private val event: EmailListPresenter.Event.VerifyEmailAddress,
    private val presenter: EmailListPresenter,
    private val model: AtomicReference<EmailListPresenter.Model?>,
    private val sendModel: (EmailListPresenter.Model) -> Unit,
    private val launchScope: CoroutineScope
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val success = try {
            presenter.userService.verifyEmailAddress(
                email = event.email.address,
                sessionId = (presenter.userStore as SharedPreferenceUserStore).currentSessionId!!
            )
            true
        } catch (e: Exception) {
            false
        }

        val updatedModel = model.get()!!.copy(
            failedVerification = model.get()!!.failedVerification +
                if (success) emptyList() else listOf(event.email),
            pendingVerification = model.get()!!.pendingVerification - event.email,
            successVerification = model.get()!!.successVerification +
                if (success) listOf(event.email) else emptyList()
        )

        sendModel(updatedModel)
    }
}
