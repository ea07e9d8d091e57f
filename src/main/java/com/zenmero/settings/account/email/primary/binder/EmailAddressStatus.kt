/*
 * Pairs an email address with a loading flag for the row that shows it.
 */
package com.zenmero.settings.account.email.primary.binder

import com.zenmero.www.zenmero.store.user.model.User

data class EmailAddressStatus(
    val emailAddress: User.EmailAddress,
    val isLoading: Boolean = false
) {
    val address get() = emailAddress.address
    val isPrimary get() = emailAddress.isPrimary
}
