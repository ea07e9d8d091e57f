/*
 * Treats rows with the same address text as one item, which then changes when its email or its
 * loading flag differs.
 */
package com.zenmero.settings.account.email.primary.binder

import androidx.recyclerview.widget.DiffUtil

object EmailAddressDifferCallback : DiffUtil.ItemCallback<EmailAddressStatus>() {
    override fun areItemsTheSame(
        oldItem: EmailAddressStatus,
        newItem: EmailAddressStatus
    ): Boolean = oldItem.address == newItem.address

    override fun areContentsTheSame(
        oldItem: EmailAddressStatus,
        newItem: EmailAddressStatus
    ): Boolean = oldItem == newItem
}
