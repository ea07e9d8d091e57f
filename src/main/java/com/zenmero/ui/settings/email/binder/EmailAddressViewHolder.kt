/*
 * Renders one email row and turns taps on the whole row into callbacks. updateItem stores the
 * status and then sets the text and the visibility of each prompt. onClick reads that stored item,
 * so updateItem must run before the row can be tapped.
 */
package com.zenmero.ui.settings.email.binder

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenmero.www.zenmero.R

class EmailAddressViewHolder(view: View, private val callback: EmailListUiBinder) : RecyclerView.ViewHolder(view), View.OnClickListener {

    private val emailAddressView: TextView = view.findViewById(R.id.email_address)!!
    private val verifyPrompt: TextView = view.findViewById(R.id.verify_action)!!
    private val changePrimaryPrompt: TextView = view.findViewById(R.id.change_primary_action)!!
    private val progressBar: ProgressBar = view.findViewById(R.id.progress_bar)!!
    private val deletePrompt: ImageView = view.findViewById(R.id.delete_action)!!

    /**
     * Null until the first updateItem, and onClick force-unwraps it.
     */
    private var item: EmailAddressStatus? = null

    init {
        view.setOnClickListener(this)
    }

    fun updateItem(address: EmailAddressStatus) {
        this.item = address
        val emailAddress = item!!.emailAddress
        val totalEmailCount = item!!.totalEmailCount
        val isLoading = address.isLoading

        // Example: a verified primary address with totalEmailCount 2 that is not loading shows the
        // change-primary prompt, and with a count of 1 the prompt stays hidden.
        val changePrimaryVisibility = !isLoading && emailAddress.isPrimary && emailAddress.isVerified && totalEmailCount > 1
        changePrimaryPrompt.visibility = if (changePrimaryVisibility) View.VISIBLE else View.INVISIBLE

        val verifyPromptVisibility = !isLoading && !emailAddress.isVerified
        verifyPrompt.visibility = if (verifyPromptVisibility) View.VISIBLE else View.INVISIBLE

        emailAddressView.text = emailAddress.address

        progressBar.visibility = if (isLoading) View.VISIBLE else View.INVISIBLE

        deletePrompt.visibility = View.INVISIBLE
    }

    override fun onClick(view: View) {
        val emailAddress = item!!.emailAddress
        // A primary, verified address is checked first. A verified non-primary address matches
        // neither branch, so the tap does nothing. Unlike updateItem, this check ignores isLoading
        // and totalEmailCount.
        when {
            emailAddress.isPrimary && emailAddress.isVerified -> callback.onChangePrimaryClicked(emailAddress)
            !emailAddress.isVerified -> callback.onVerifyClicked(emailAddress)
        }
    }
}
