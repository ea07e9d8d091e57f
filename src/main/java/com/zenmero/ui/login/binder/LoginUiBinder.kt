/*
 * Connects the login screen's views to a presenter. User actions become Login events offered to
 * the events channel, and each model the presenter pushes back is drawn by bind. A model with a
 * session id hands off to onLoginSuccess. Otherwise an error model shows a dialog and then sends
 * ClearError, and a loading model swaps the buttons for the progress bar. Every event goes through
 * offer, which does not wait, so an event is dropped whenever the channel cannot take it at once.
 */
package com.zenmero.ui.login.binder

import android.content.Context
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import com.zenmero.ui.login.presenter.LoginPresenter
import com.zenmero.ui.presentation.UiBinder
import com.zenmero.www.zenmero.R
import kotlinx.coroutines.channels.SendChannel
import retrofit2.HttpException

class LoginUiBinder(view: View,
                    internal val events: SendChannel<LoginPresenter.Event>,
                    private val onLoginSuccess: () -> Unit,
                    private val onForgotPassword: () -> Unit,
                    internal val onBackPressed: () -> Unit) : UiBinder, View.OnClickListener {

    /**
     * Kept so bind can build its alert dialogs.
     */
    private val context: Context = view.context

    private val toolbar: Toolbar = view.findViewById(R.id.toolbar)
    private val forgotPassword: Button = view.findViewById(R.id.forgot_password)
    internal val passwordEditText: EditText = view.findViewById(R.id.password_edit_text)
    internal val emailEditText: EditText = view.findViewById(R.id.email_edit_text)
    private val progressBar: ProgressBar = view.findViewById(R.id.progress_bar)
    private val signInButton: Button = view.findViewById(R.id.sign_in_button)

    init {
        forgotPassword.setOnClickListener(this)
        signInButton.setOnClickListener(this)
        toolbar.setNavigationOnClickListener { onBackPressed() }

        // Consumes every Enter key event, both down and up, but sends Login only on ACTION_DOWN,
        // so one press gives one event.
        passwordEditText.setOnKeyListener { _, _, event ->
            if (event.keyCode == KeyEvent.KEYCODE_ENTER) {
                if (event.action == KeyEvent.ACTION_DOWN) events.offer(
                    LoginPresenter.Event.Login(
                        emailEditText.text.toString(),
                        passwordEditText.text.toString()
                    )
                )
                true
            } else {
                false
            }
        }

        // Handles the soft keyboard's Done action, which is separate from the hardware Enter key
        // above; returning true consumes it.
        passwordEditText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                events.offer(
                    LoginPresenter.Event.Login(
                        emailEditText.text.toString(),
                        passwordEditText.text.toString()
                    )
                )
                true
            } else {
                false
            }
        }
    }

    override fun bind(model: Any, old: Any?) {
        model as LoginPresenter.Model
        old as LoginPresenter.Model?

        if (model.sessionId != null) {
            onLoginSuccess()
        } else {
            // Branch order matters, since the 401 case must be checked before the general error
            // case would catch it. When no branch matches (no error, not loading), the views keep
            // whatever visibility they had.
            when {
                model.error is HttpException && model.error.code() == 401 -> {
                    // Restores the form so the user can try again.
                    progressBar.visibility = View.GONE
                    signInButton.visibility = View.VISIBLE
                    forgotPassword.visibility = View.VISIBLE

                    AlertDialog.Builder(context)
                        .setTitle(R.string.login_dialog_unauthorised_title)
                        .setPositiveButton(R.string.login_dialog_unauthorised_positive, null)
                        .show()

                    // Sent after the dialog is shown, so the presenter learns this error has
                    // already been displayed.
                    events.offer(LoginPresenter.Event.ClearError)
                }

                model.error != null -> {
                    progressBar.visibility = View.GONE
                    signInButton.visibility = View.VISIBLE
                    forgotPassword.visibility = View.VISIBLE

                    AlertDialog.Builder(context)
                        .setTitle(R.string.login_dialog_unexpected_error_title)
                        .setMessage(R.string.login_dialog_unexpected_error_message)
                        .setPositiveButton(R.string.login_dialog_unexpected_error_positive, null)
                        .show()

                    events.offer(LoginPresenter.Event.ClearError)
                }

                // Hides both buttons while loading, so neither can be clicked until a result
                // arrives.
                model.isLoading -> {
                    progressBar.visibility = View.VISIBLE
                    signInButton.visibility = View.GONE
                    forgotPassword.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Picks the button by identity; a click from any other view falls through with no action.
     */
    override fun onClick(view: View) {
        when {
            view === forgotPassword -> onForgotPassword()

            view === signInButton -> events.offer(
                LoginPresenter.Event.Login(
                    emailEditText.text.toString(),
                    passwordEditText.text.toString()
                )
            )

        }
    }
}
