/*
 * Drives the settings screen: it looks up its views once at construction, routes every tappable
 * row to one click handler and shows the version text. bind stores the latest model and fills the
 * distance, currency and account rows and their visibility from its user. onClick either calls a
 * navigation callback or, for the distance row, opens a single-choice dialog whose pick goes to
 * the presenter as an event. The stored model decides which unit the dialog preselects, so the
 * dialog reflects the current setting only after bind has run.
 */
package com.zenmero.ui.settings.binder

import android.content.DialogInterface
import android.content.res.Resources
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.ViewCompat
import com.google.android.material.appbar.AppBarLayout
import com.zenmero.distanceunit.DistanceUnit
import com.zenmero.ui.presentation.UiBinder
import com.zenmero.ui.settings.presenter.SettingsPresenter
import com.zenmero.www.zenmero.R
import kotlinx.coroutines.channels.SendChannel

/**
 * The [UiBinder] for the Settings Screen, handling the display to the UI
 * @param root the root view of the Settings Screen
 * @param events to send UI events to the Presenter to process
 * @param onOpenCurrencyScreen Callback for the user opening the currency screen
 * @param onOpenTermsAndConditionsScreen Callback for the user opening the T&Cs screen
 * @param onOpenPrivacyScreen Callback for the user opening the privacy screen
 * @param onSendFeedback Callback for the user sending feedback
 * @param onOpenDeveloperSettingsScreen Callback for the user opening the developer settings screen
 * @param versionName the version of the app to show on the settings screen
 * @param versionCode the version code of the app to show on the settings screen
 */
class SettingsUiBinder(
    root: View,
    val events: SendChannel<SettingsPresenter.Event>,
    private val onOpenCurrencyScreen: () -> Unit,
    private val onOpenTermsAndConditionsScreen: () -> Unit,
    private val onOpenPrivacyScreen: () -> Unit,
    private val onSendFeedback: () -> Unit,
    private val onOpenDeveloperSettingsScreen: () -> Unit,
    versionName: String,
    versionCode: Int
) : UiBinder<SettingsPresenter.Model>, View.OnClickListener {
    /**
     * Taken from root once and reused for the version text and the distance dialog labels.
     */
    private val resources: Resources = root.resources

    /**
     * requireViewById throws if an id is absent, so the layout must contain every id below or
     * construction fails.
     */
    private val currencyView: View = ViewCompat.requireViewById(root, R.id.currency)
    private val currencyNameView: TextView = ViewCompat.requireViewById(root, R.id.currency_subtitle)
    private val distanceView: View = ViewCompat.requireViewById(root, R.id.distance)
    private val distanceSubtitleView: TextView = ViewCompat.requireViewById(root, R.id.distance_subtitle)
    private val privacyPolicyView: View = ViewCompat.requireViewById(root, R.id.privacy_policy)
    private val termsView: View = ViewCompat.requireViewById(root, R.id.terms_of_use)
    private val feedbackView: View = ViewCompat.requireViewById(root, R.id.feedback)
    private val accountSettings: View = ViewCompat.requireViewById(root, R.id.account_settings)
    private val accountSubtitle: TextView = ViewCompat.requireViewById(root, R.id.account_subtitle)
    private val promptView: View = ViewCompat.requireViewById(root, R.id.prompt)
    private val developerSettings: View = ViewCompat.requireViewById(root, R.id.developer_settings)

    /**
     * Holds the model from the latest bind. It is null before the first bind, and then the
     * distance dialog preselects index 0.
     */
    private var model: SettingsPresenter.Model? = null


    init {
        val appbar: AppBarLayout = ViewCompat.requireViewById(root, R.id.appbar)

        val loginButton: Button = ViewCompat.requireViewById(root, R.id.login_button)

        val loginPromptView: View = ViewCompat.requireViewById(root, R.id.prompt)
        // Pads the app bar by the top system inset so it clears the status bar, then consumes the
        // insets so they are not applied again further down.
        ViewCompat.setOnApplyWindowInsetsListener(appbar) { v, insets ->
            // Update the padding when the insets change
            v.setPadding(0, insets.systemWindowInsetTop, 0, 0)
            insets.consumeSystemWindowInsets()
        }
        currencyView.setOnClickListener(this)
        privacyPolicyView.setOnClickListener(this)
        feedbackView.setOnClickListener(this)
        termsView.setOnClickListener(this)
        accountSettings.setOnClickListener(this)
        distanceView.setOnClickListener(this)
        loginButton.setOnClickListener(this)
        loginPromptView.setOnClickListener(this)
        developerSettings.setOnClickListener(this)
        val versionInfo: TextView = ViewCompat.requireViewById(root, R.id.version_information)
        // The format string takes the name and the code as its two arguments.
        versionInfo.text = resources.getString(R.string.settings_information_version, versionName, versionCode)
    }


    /**
     * Ignores oldModel and refreshes every row from the new model on each call. If user is null,
     * only the stored model changes and the views keep their previous state.
     */
    override fun bind(model: SettingsPresenter.Model, oldModel: SettingsPresenter.Model?) {
        this.model = model
        val user = model.user
        if (user != null) {
            // Any unit other than METRIC shows the imperial label.
            distanceSubtitleView.setText(
                if (user.units == DistanceUnit.METRIC) {
                    R.string.settings_distance_metric_name
                } else {
                    R.string.settings_distance_imperial_name
                }
            )
            currencyNameView.text = user.currency.displayName
            // The account row is shown only when logged in. The prompt is hidden whenever a user
            // is present, whether or not they are logged in.
            accountSettings.visibility = if (model.isLoggedIn) View.VISIBLE else View.GONE
            promptView.visibility = View.GONE
            accountSubtitle.text = user.fullName
            developerSettings.visibility = if (model.shouldShowDeveloperSettings) View.VISIBLE else View.GONE
        }
    }

    /**
     * Matches the clicked view by reference against the stored views. A view with no branch here
     * does nothing.
     */
    override fun onClick(v: View) {
        when {
            v == currencyView -> onOpenCurrencyScreen()
            v == termsView -> onOpenTermsAndConditionsScreen()
            v == privacyPolicyView -> onOpenPrivacyScreen()
            v == feedbackView -> onSendFeedback()
            v == distanceView -> {
                // Labels are built in DistanceUnit.values() order, so a dialog index maps back to
                // the same enum entry. For example, tapping the second entry gives which = 1,
                // which sends values()[1].
                val options = DistanceUnit.values().map {
                    resources.getString(
                        if (it == DistanceUnit.METRIC) {
                            R.string.settings_distance_metric_name
                        } else {
                            R.string.settings_distance_imperial_name
                        }
                    )
                }.toTypedArray()
                val builder = AlertDialog.Builder(distanceView.context)
                builder.setTitle(R.string.settings_distance_dialog_title)
                // The checked item is the current unit's ordinal, which matches the list order. It
                // falls back to 0 when there is no model or user.
                builder.setSingleChoiceItems(
                    options,
                    model?.user?.units?.ordinal ?: 0,
                    DialogInterface.OnClickListener { dialog, which ->
                        events.trySend(
                            SettingsPresenter.Event.DistanceUnitChanged(
                                DistanceUnit.values()[which]
                            )
                        )
                        // trySend does not suspend. If the channel cannot accept the event, it
                        // returns a failure result that is ignored here, and the dialog still
                        // closes.
                        dialog.dismiss()
                    }
                )
                builder.show()
            }
            // This row is only visible when the model's shouldShowDeveloperSettings flag is set.
            v == developerSettings -> onOpenDeveloperSettingsScreen()
        }
    }
}
