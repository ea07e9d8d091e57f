/*
 * Fetches the user for the current session and merges it with the stored user; fields the server
 * leaves null keep their stored value. If the fetch throws, the stored user is cleared instead of
 * updated.
 */
package com.zenmero.ui.settings.email.presenter

import com.zenmero.www.zenmero.store.user.model.DistanceUnit
import com.zenmero.www.zenmero.store.user.model.User
import kotlinx.coroutines.CoroutineScope
import java.util.Currency

// Refreshes the stored user from the server; a failed fetch clears it.
internal class EmailListUserRefresh(
    private val presenter: EmailListPresenter,
    private val launchScope: CoroutineScope
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // A missing session id throws inside the try, so it too ends in clear().
        val fetchedUser = try {
            (presenter.userService.get(presenter.userStore.currentSessionId!!))
        } catch (e: Exception) {
            null
        }

        val domainUser = fetchedUser?.let {
            // A stored user must exist for the merge, or the !! throws.
            val old = presenter.userStore.currentUser!!

            User(
                fullName = it.fullName,
                units = it.units?.let(DistanceUnit.Companion::fromString) ?: old.units,
                currency = it.currency?.let(Currency::getInstance) ?: old.currency,
                emailOptIn = it.emailOptIn ?: old.emailOptIn,
                emailAddresses = it.emailAddresses.map {
                    User.EmailAddress(address = it.address, isVerified = it.isVerified, isPrimary = it.isPrimary)
                })
        }

        presenter.userStore.currentUser = domainUser ?: return presenter.userStore.clear()
    }
}
