/*
 * Takes email addresses from the actor's channel one at a time and asks the user service to make
 * each the primary address for the current session. The model is first sent with that address
 * marked in progress. On success the cached user is rewritten so that only the new address is
 * flagged primary, and the model is sent with the verified addresses and no progress. On failure
 * the model is sent with the exception instead. The current model is read through the shared
 * reference.
 */
package com.zenmero.settings.account.email.primary.presenter

import com.zenmero.settings.account.email.primary.presenter.ChangePrimaryEmailPresenter.Model
import com.zenmero.www.zenmero.store.user.model.User.EmailAddress
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.channels.ActorScope
import timber.log.Timber

internal suspend fun ActorScope<EmailAddress>.setPrimaryActor(
    presenter: ChangePrimaryEmailPresenter,
    sendModel: (Model) -> Unit,
    model: Ref.ObjectRef<Model>
) {
    // Messages are handled one after another, so a second request waits until the first finishes;
    // the loop ends when the channel is closed.
    for (msg in this) {
        val emailAddress = msg.address
        // This is thrown before the try, so it is not turned into a model error; it leaves the
        // loop.
        val sessionId = presenter.userStore.currentSessionId
            ?: throw NullPointerException()

        sendModel(model.element.copy(inProgress = msg))

        try {
            presenter.userService.setPrimaryEmailAddress(emailAddress, sessionId)
            val newPrimary = msg.copy(
                isPrimary = true
            )
            val currentUser = presenter.userStore.currentUser
                ?: throw NullPointerException()

            val emailAddresses = currentUser.emailAddresses
            // Every other address loses its primary flag before the new primary replaces the old entry
            val newEmailAddresses = emailAddresses.map {
                it.copy(
                    isPrimary = false
                )
            } - msg + newPrimary
            // For addresses [a primary, b] and msg b, the list becomes [a not primary, b primary],
            // so the new primary always ends up last.
            val currentUserUpdated = currentUser.copy(emailAddresses = newEmailAddresses)
            presenter.userStore.currentUser = currentUserUpdated
            // Only verified addresses are shown, even though unverified ones stay on the stored
            // user.
            sendModel(
                model.element.copy(
                    emails = newEmailAddresses.filter { it.isVerified },
                    inProgress = null
                )
            )
        } catch (exception: Exception) {
            Timber.e(exception, "ERRORRRR")
            // Progress is cleared and the error is kept, and the loop goes on to the next message.
            sendModel(model.element.copy(inProgress = null, error = exception))
        }
    }
}
