/*
 * The full name and the email addresses always come from the session, even when the address list
 * is empty; units, currency and email opt-in keep the local user's value only when the session's
 * is null.
 */
package com.zenmero.interactor.user

import com.zenmero.api.user.UserSession
import com.zenmero.distanceunit.DistanceUnit
import com.zenmero.www.zenmero.store.user.model.User
import java.util.Currency

// Values from the remote session win; the local user fills in whatever the session leaves out.
fun withRemoteUser(
    user: User,
    session: UserSession
): User = with(session.user) {
    val units = session.user.units?.let { DistanceUnit.fromString(it) } ?: user.units
    // Currency.getInstance throws IllegalArgumentException on a code it does not know.
    val currency = session.user.currency?.let { Currency.getInstance(it) } ?: user.currency
    val emailOptIn = session.user.emailOptIn ?: user.emailOptIn
    val emailAddresses = session.user.emailAddresses.map {
        val email: User.EmailAddress = with(it) { User.EmailAddress(address, isVerified, isPrimary) }
        (email)
    }

    User(
        fullName = fullName,
        units = units,
        currency = currency,
        emailOptIn = emailOptIn,
        emailAddresses = emailAddresses
    )
}
