/*
 * One list row: an address, its loading flag and a total email count.
 */
package com.zenmero.ui.settings.email.binder

import com.zenmero.www.zenmero.store.user.model.User

data class EmailAddressStatus(
    val emailAddress: User.EmailAddress,
    val isLoading: Boolean = false,
    val totalEmailCount: Int
)
