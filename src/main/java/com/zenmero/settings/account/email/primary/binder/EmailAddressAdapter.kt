/*
 * Shows the EmailAddressStatus rows in a RecyclerView and diffs each submitted list with
 * EmailAddressDifferCallback. Each row inflates primary_email_address_view and gets an
 * EmailAddressViewHolder that reports taps to the binder.
 */
package com.zenmero.settings.account.email.primary.binder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.zenmero.www.zenmero.R

class EmailAddressAdapter(
    private val inflater: LayoutInflater,
    private val callback: ChangePrimaryEmailUiBinder
) : ListAdapter<EmailAddressStatus, RecyclerView.ViewHolder>(EmailAddressDifferCallback) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder creates only EmailAddressViewHolder, with a
        // single view type.
        val viewHolder = holder as EmailAddressViewHolder
        val item = getItem(position)
        viewHolder.updateItem(item)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder = EmailAddressViewHolder(inflater.inflate(R.layout.primary_email_address_view, parent, false), callback)
}
