/*
 * Renders one email row as the address text, a primary marker and a spinner, and forwards a tap on
 * the row to the binder's onClicked with the bound email.
 */
package com.zenmero.settings.account.email.primary.binder

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.zenmero.www.zenmero.R

class EmailAddressViewHolder(view: View, private val callback: ChangePrimaryEmailUiBinder) :
    RecyclerView.ViewHolder(view), View.OnClickListener {

    private val emailAddressView = view.findViewById<TextView>(R.id.email_address)!!
    private val currentPrimaryView = view.findViewById<View>(R.id.current_primary)!!
    private val progressBarView = view.findViewById<ProgressBar>(R.id.progress_bar)!!
    /**
     * Set by updateItem so onClick reports the email currently bound to this reused holder.
     */
    private var item: EmailAddressStatus? = null

    init {
        view.setOnClickListener(this)
    }

    fun updateItem(item: EmailAddressStatus) {
        this.item = item

        emailAddressView.text = item.address
        currentPrimaryView.isVisible = item.isPrimary
        progressBarView.isVisible = item.isLoading

        // Rows for the current primary, or for an address whose change is pending, do not take
        // taps, so no SelectPrimary is sent for them.
        itemView.isClickable = !item.isPrimary && !item.isLoading
    }

    override fun onClick(view: View) {
        callback.onClicked(item!!.emailAddress)
    }
}
