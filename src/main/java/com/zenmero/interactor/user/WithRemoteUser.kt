package com.zenmero.interactor.user

import com.zenmero.api.user.UserSession
import com.zenmero.distanceunit.DistanceUnit
import com.zenmero.www.zenmero.store.user.model.User
import java.util.Currency

/** This user with the values of the remote [session]'s user; this user fills in whatever the session leaves out. */
fun User.withRemoteUser(session: UserSession): User = with(session.user) {
    User(
        fullName = fullName,
        units = units?.let { DistanceUnit.fromString(it) } ?: this@withRemoteUser.units,
        currency = currency?.let { Currency.getInstance(it) } ?: this@withRemoteUser.currency,
        emailOptIn = emailOptIn ?: this@withRemoteUser.emailOptIn,
        emailAddresses = emailAddresses.map { User.EmailAddress(it.address, it.isVerified, it.isPrimary) }
    )
}
