/*
 * Binds the splash sign-in screen: it looks up the login buttons, shows each one according to
 * feature flags, bolds the sign-up phrase, and turns clicks into the supplied callbacks. Each
 * model passed to bind does one of three things: it toggles the loading indicator, finishes the
 * hosting activity, or shows a failure snackbar. After a failure snackbar it sends ClearStatus
 * back through the event channel, so the failure is shown once before the presenter moves on.
 */
package com.zenmero.ui.authentication.splash.binder

import android.app.Activity
import android.content.res.Resources
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView
import com.google.android.material.snackbar.Snackbar
import com.zenmero.featureflags.FeatureFlags
import com.zenmero.ui.authentication.splash.presenter.SplashUiPresenter
import com.zenmero.ui.presentation.UiBinder
import com.zenmero.www.zenmero.R
import kotlinx.coroutines.channels.SendChannel

class SplashUiBinder(
    root: View,
    featureFlags: FeatureFlags,
    private val events: SendChannel<SplashUiPresenter.Event>,
    private val onGoogleLogin: (View) -> Unit,
    private val onFacebookLogin: (View) -> Unit,
    private val onSignIn: (View) -> Unit
) : UiBinder<SplashUiPresenter.Model>, View.OnClickListener {

    private val resources: Resources = root.resources
    /**
     * Each view must exist in the root layout; a missing id throws during construction.
     */
    private val zenmeroLoginButton: View = root.findViewById(R.id.zenmero_login_button)!!
    private val zenmeroCreateAccountButton: TextView = root.findViewById(R.id.zenmero_create_account)!!
    private val facebookLoginButton: View = root.findViewById(R.id.facebook_login_button)!!
    private val googleLoginButton: View = root.findViewById(R.id.google_login_button)!!
    private val loadingIndicator: View = root.findViewById(R.id.loading_indicator)!!

    init {
        // All four buttons share this instance as their listener, and onClick tells them apart by
        // identity.
        zenmeroLoginButton.setOnClickListener(this)
        zenmeroCreateAccountButton.setOnClickListener(this)
        facebookLoginButton.setOnClickListener(this)
        googleLoginButton.setOnClickListener(this)

        facebookLoginButton.visibility = if (featureFlags.isFacebookLoginEnabled)
            View.VISIBLE else View.GONE
        googleLoginButton.visibility = if (featureFlags.isGoogleLoginEnabled)
            View.VISIBLE else View.GONE

        zenmeroLoginButton.visibility = if (featureFlags.isZenmeroLoginEnabled)
            View.VISIBLE else View.GONE
        // The create-account link has no flag of its own and follows the Zenmero login flag.
        zenmeroCreateAccountButton.visibility = if (featureFlags.isZenmeroLoginEnabled)
            View.VISIBLE else View.GONE

        val createAccountPrefix = resources.getString(R.string.auth_splash_zenmero_sign_up_prompt_placeholder)
        // The prefix is substituted into the prompt so that its position can be found again below
        // for styling.
        val createAccountString = resources.getString(R.string.auth_splash_zenmero_sign_up_prompt, createAccountPrefix)

        val createAccountStyledString = SpannableStringBuilder(createAccountString).apply {
            // The prompt must contain the prefix; if indexOf returns -1 the span start is negative
            // and setSpan throws. For a prefix of length 7 found at index 12, the bold span covers
            // 12 to 19.
            val requiredStart = indexOf(createAccountPrefix)
            val requiredEnd = requiredStart + createAccountPrefix.length
            setSpan(StyleSpan(Typeface.BOLD), requiredStart, requiredEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        }
        zenmeroCreateAccountButton.text = createAccountStyledString
    }

    override fun bind(model: SplashUiPresenter.Model, oldModel: SplashUiPresenter.Model?) {
        model as SplashUiPresenter.Model
        oldModel as SplashUiPresenter.Model?

        when (model) {
            SplashUiPresenter.Model.IDLE -> {
                loadingIndicator.visibility = View.GONE
            }
            SplashUiPresenter.Model.IN_PROGRESS -> {
                loadingIndicator.visibility = View.VISIBLE
            }
            // Assumes the root view's context is an Activity; the cast fails otherwise.
            SplashUiPresenter.Model.SUCCESS -> {
                (zenmeroLoginButton.context as Activity).finish()
            }
            SplashUiPresenter.Model.FACEBOOK_FAILED -> {
                // Every failure snackbar is anchored to the Facebook button view, including the
                // Google and generic ones.
                Snackbar.make(facebookLoginButton, R.string.auth_splash_facebook_unknown, Snackbar.LENGTH_SHORT).show()
                // ClearStatus asks the presenter to leave the failure state; offer does not
                // suspend and returns false without sending if the channel cannot take the event
                // immediately.
                events.offer(SplashUiPresenter.Event.ClearStatus)
            }
            SplashUiPresenter.Model.FACEBOOK_FAILED_PERMISSIONS -> {
                Snackbar.make(facebookLoginButton, R.string.auth_splash_facebook_no_email_permission, Snackbar.LENGTH_SHORT).show()
                events.offer(SplashUiPresenter.Event.ClearStatus)
            }
            SplashUiPresenter.Model.GOOGLE_FAILED -> {
                Snackbar.make(facebookLoginButton, R.string.auth_splash_google_unknown, Snackbar.LENGTH_SHORT).show()
                events.offer(SplashUiPresenter.Event.ClearStatus)
            }
            SplashUiPresenter.Model.FAILED -> {
                Snackbar.make(facebookLoginButton, R.string.auth_splash_error_unknown, Snackbar.LENGTH_SHORT).show()
                events.offer(SplashUiPresenter.Event.ClearStatus)
            }
        }
    }

    /**
     * Both Zenmero buttons lead to onSignIn; a view matching no branch is ignored.
     */
    override fun onClick(v: View) {
        when (v) {
            zenmeroLoginButton -> onSignIn(v)
            zenmeroCreateAccountButton -> onSignIn(v)
            googleLoginButton -> onGoogleLogin(v)
            facebookLoginButton -> onFacebookLogin(v)
        }
    }
}
