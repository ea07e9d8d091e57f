/*
 * Backs the email settings list: each row inflates email_address_view into an
 * EmailAddressViewHolder that shares one EmailListUiBinder for taps, is rebound from the item at
 * its position, and is diffed by EmailAddressDifferCallback.
 */
package com.zenmero.ui.settings.email.binder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenmero.ui.settings.email.binder.recyclerview.BetterListAdapter
import com.zenmero.www.zenmero.R

class EmailAddressAdapter(
    private val inflater: LayoutInflater,
    private val callback: EmailListUiBinder,
) : BetterListAdapter<EmailAddressStatus>(EmailAddressDifferCallback) {
    /**
     * The cast holds because onCreateViewHolder only creates this holder type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as EmailAddressViewHolder).updateItem(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        EmailAddressViewHolder(
            view = inflater.inflate(R.layout.email_address_view, parent, false),
            callback
        )
}
