/*
 * Sends the typed address as an AddEmail event when the add button is tapped, and reflects each
 * model: a progress bar and a disabled button while loading, the close callback once the address
 * is added, and a one-off snackbar for an error.
 */
package com.zenmero.ui.settings.email.add.binder

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import com.google.android.material.snackbar.Snackbar
import com.zenmero.ui.presentation.UiBinder
import com.zenmero.ui.settings.email.add.presenter.AddEmailPresenter
import com.zenmero.www.zenmero.R
import kotlinx.coroutines.channels.SendChannel

/** Takes a new e-mail address for the account; [listener] closes the screen once it is added, or on back. */
class AddEmailUiBinder(
    view: View,
    private val events: SendChannel<AddEmailPresenter.Event>,
    private val listener: () -> Unit
) : UiBinder<AddEmailPresenter.Model>, View.OnClickListener {

    /**
     * The non-null assertions throw at construction if the layout lacks any of these views.
     */
    private val toolbar: Toolbar = view.findViewById(R.id.toolbar)!!
    private val emailEditText: EditText = view.findViewById(R.id.email_edit_text)!!
    private val addButton: Button = view.findViewById(R.id.add_button)!!
    private val progressBar: ProgressBar = view.findViewById(R.id.progress_bar)!!

    init {
        toolbar.setNavigationOnClickListener { listener() }
        addButton.setOnClickListener(this)
    }

    override fun bind(model: AddEmailPresenter.Model, oldModel: AddEmailPresenter.Model?) {
        progressBar.visibility = if (model.isLoading) View.VISIBLE else View.GONE
        // Disabling the button while loading keeps a second tap from sending another AddEmail.
        addButton.isEnabled = !model.isLoading

        if (model.didAdd) {
            listener()
        }

        model.error?.let {
            Snackbar.make(addButton, R.string.account_settings_email_add_error, Snackbar.LENGTH_SHORT).show()
            // Clearing the error makes the next model error-free, so the snackbar is not shown
            // again on the following bind.
            events.offer(AddEmailPresenter.Event.ClearError)
        }
    }

    override fun onClick(v: View) {
        events.offer(AddEmailPresenter.Event.AddEmail(emailEditText.text.toString()))
    }
}
