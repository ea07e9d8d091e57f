/*
 * Binds the register screen's views to a presenter. Three triggers send a Register event with the
 * current form values: the create-account button, Enter on the password field and the IME Done
 * action. The init block also builds the terms text, with the two linked phrases coloured and made
 * clickable. bind maps each model to view state in a fixed order of precedence: a session id
 * first, then an error, then loading. Every error branch resets the progress and button views and
 * sends ClearError back to the presenter.
 */
package com.zenmero.ui.register.binder

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import android.view.inputmethod.EditorInfo
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.zenmero.ui.presentation.UiBinder
import com.zenmero.ui.register.presenter.RegisterPresenter
import com.zenmero.www.zenmero.R
import kotlinx.coroutines.channels.SendChannel
import retrofit2.HttpException

class RegisterUiBinder(
    view: View,
    val events: SendChannel<RegisterPresenter.Event>,
    private val onRegisterSuccess: () -> Unit,
    val onBackPressed: () -> Unit,
    onOpenPrivacyPolicy: () -> Unit,
    onOpenTermsAndConditions: () -> Unit
) : UiBinder<Any>,
    View.OnClickListener {

    private val context = view.context
    private val resources = context.resources

    private val toolbar: Toolbar = view.findViewById(R.id.toolbar)
    val passwordEditText: EditText = view.findViewById(R.id.password_edit_text)
    val emailEditText: EditText = view.findViewById(R.id.email_edit_text)
    private val progressBar: ProgressBar = view.findViewById(R.id.progress_bar)
    private val createAccountButton: Button = view.findViewById(R.id.create_account_button)
    val emailOptInCheckBox: CheckBox = view.findViewById(R.id.email_opt_in)
    val fullNameEditText: EditText = view.findViewById(R.id.full_name_edit_text)
    private val termsTextView: TextView = view.findViewById(R.id.terms)

    init {
        createAccountButton.setOnClickListener(this)

        toolbar.setNavigationOnClickListener { onBackPressed() }

        // Enter is consumed on both key down and key up, but only key down sends, so one press
        // produces one event. offer does not suspend; if the channel cannot take the event right
        // away, it is not sent.
        passwordEditText.setOnKeyListener { _, _, keyEvent ->
            if (keyEvent.keyCode == KeyEvent.KEYCODE_ENTER) {
                if (keyEvent.action == KeyEvent.ACTION_DOWN) events.offer(
                    RegisterPresenter.Event.Register(
                        emailEditText.text.toString(),
                        passwordEditText.text.toString(),
                        fullNameEditText.text.toString(),
                        emailOptInCheckBox.isChecked
                    )
                )
                return@setOnKeyListener true
            }
            return@setOnKeyListener false
        }

        // Only IME Done sends and is consumed; any other action returns false, so the default
        // editor handling still runs.
        passwordEditText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                events.offer(
                    RegisterPresenter.Event.Register(
                        emailEditText.text.toString(),
                        passwordEditText.text.toString(),
                        fullNameEditText.text.toString(),
                        emailOptInCheckBox.isChecked
                    )
                )
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }

        val pinkColour = ContextCompat.getColor(context, R.color.zenmero_pink)
        val privacyPolicy = resources.getString(R.string.register_terms_privacy_policy)
        val termsAndConditions = resources.getString(R.string.register_terms_terms_and_conditions)
        // Both phrases must occur in the formatted string; indexOf returns -1 otherwise, and the
        // span ranges would then be invalid. Only the first occurrence of each phrase is used.
        val termsString = resources.getString(R.string.register_terms, termsAndConditions, privacyPolicy)
        val privacyPolicyStartIndex = termsString.indexOf(privacyPolicy)
        val termsAndConditionsStartIndex = termsString.indexOf(termsAndConditions)
        val termsStringBuilder = SpannableStringBuilder(termsString)

        // Each phrase gets a colour span and a click span over the same range. For example, a
        // phrase of length 14 found at index 20 spans 20 to 34. With INCLUSIVE_EXCLUSIVE, text
        // inserted at the start is covered but text inserted at the end is not.
        termsStringBuilder.setSpan(
            ForegroundColorSpan(pinkColour),
            privacyPolicyStartIndex,
            privacyPolicyStartIndex + privacyPolicy.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        termsStringBuilder.setSpan(
            LinkClickableSpan(onOpenPrivacyPolicy),
            privacyPolicyStartIndex,
            privacyPolicyStartIndex + privacyPolicy.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )

        termsStringBuilder.setSpan(
            ForegroundColorSpan(pinkColour),
            termsAndConditionsStartIndex,
            termsAndConditionsStartIndex + termsAndConditions.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        termsStringBuilder.setSpan(
            LinkClickableSpan(onOpenTermsAndConditions),
            termsAndConditionsStartIndex,
            termsAndConditionsStartIndex + termsAndConditions.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )

        termsTextView.text = termsStringBuilder
        // Without a LinkMovementMethod, the TextView does not pass taps on to the clickable spans.
        termsTextView.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * previousModel is not used. A non-null sessionId ends binding right away, so any error or
     * loading state in that same model is ignored.
     */
    override fun bind(model: Any, previousModel: Any?) {
        val newModel = model as RegisterPresenter.Model

        if (newModel.sessionId != null) {
            onRegisterSuccess()
            return
        }

        if (newModel.error != null) {
            // A 401 only restores the button and hides the progress bar, without showing a dialog.
            if (newModel.error is HttpException && (newModel.error as HttpException).code() == 401) {
                progressBar.visibility = View.GONE
                createAccountButton.visibility = View.VISIBLE
            } else {
                val dialog: AlertDialog.Builder
                val positiveButtonTextResId: Int

                // A 409 gets the conflict dialog; any other error, whether HTTP or not, gets the
                // unexpected-error dialog.
                if (newModel.error is HttpException && (newModel.error as HttpException).code() == 409) {
                    progressBar.visibility = View.GONE
                    createAccountButton.visibility = View.VISIBLE

                    dialog = AlertDialog.Builder(context)
                    dialog.setTitle(R.string.register_dialog_conflict_title)
                    dialog.setMessage(R.string.register_dialog_conflict_message)
                    positiveButtonTextResId = R.string.register_dialog_conflict_positive
                } else {
                    progressBar.visibility = View.GONE
                    createAccountButton.visibility = View.VISIBLE

                    dialog = AlertDialog.Builder(context)
                    dialog.setTitle(R.string.register_dialog_unexpected_error_title)
                    dialog.setMessage(R.string.register_dialog_unexpected_error_message)
                    positiveButtonTextResId = R.string.register_dialog_unexpected_error_positive
                }

                // With a null listener, the positive button only dismisses the dialog.
                dialog.setPositiveButton(positiveButtonTextResId, null)
                dialog.show()
            }
            // While error stays set, every later bind would take this branch again and show
            // another dialog, so the presenter is asked to clear it.
            events.offer(RegisterPresenter.Event.ClearError)
            return
        }

        // When isLoading is false, nothing is reset here; the progress bar and button are only
        // restored by the error branches.
        if (newModel.isLoading) {
            progressBar.visibility = View.VISIBLE
            createAccountButton.visibility = View.GONE
        }
    }

    override fun onClick(view: View) {
        // Register is sent only for the create-account button, the one view this listener is
        // attached to.
        if (view == createAccountButton) {
            events.offer(
                RegisterPresenter.Event.Register(
                    emailEditText.text.toString(),
                    passwordEditText.text.toString(),
                    fullNameEditText.text.toString(),
                    emailOptInCheckBox.isChecked
                )
            )
        }
    }
}
