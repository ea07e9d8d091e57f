/*
 * Tells DiffUtil how to match email rows across list updates: by address string for identity, and
 * by whole-status equality for content.
 */
package com.zenmero.ui.settings.email.binder

import androidx.recyclerview.widget.DiffUtil

object EmailAddressDifferCallback : DiffUtil.ItemCallback<EmailAddressStatus>() {
    /**
     * Data-class equality covers isLoading and totalEmailCount, so toggling loading rebinds the
     * row in place.
     */
    override fun areContentsTheSame(oldItem: EmailAddressStatus, newItem: EmailAddressStatus): Boolean =
        oldItem == newItem && oldItem.emailAddress == newItem.emailAddress

    override fun areItemsTheSame(oldItem: EmailAddressStatus, newItem: EmailAddressStatus): Boolean =
        oldItem.emailAddress.address == newItem.emailAddress.address
}
