/*
 * Looks up the account settings views under root once, when the binder is built, and attaches the
 * handlers passed in. The app bar takes the top window inset as padding. Logout asks for
 * confirmation before onClickLogout runs.
 */
package com.zenmero.ui.settings.account.binder

import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import com.google.android.material.appbar.AppBarLayout
import com.zenmero.www.zenmero.R

class AccountSettingsUiBinder(
    root: View,
    onBackPressed: View.OnClickListener,
    onClickEditDetails: View.OnClickListener,
    onClickManageEmails: View.OnClickListener,
    onClickChangePassword: View.OnClickListener,
    onClickLogout: () -> Unit
) {
    /**
     * The !! makes construction throw at once if a view ID is missing from the inflated layout.
     */
    private val appBarLayout: AppBarLayout = root.findViewById(R.id.appbar)!!
    private val toolbar: Toolbar = root.findViewById(R.id.toolbar)!!
    private val editDetailsView: View = root.findViewById(R.id.edit_details)!!
    private val manageEmailsView: View = root.findViewById(R.id.manage_emails)!!
    internal val logoutView: View = root.findViewById(R.id.logout)!!

    init {
        // For example, a 24px top inset gives the app bar 24px of top padding and zero padding on
        // the other sides. The insets are then consumed, so views further down do not apply them
        // again.
        ViewCompat.setOnApplyWindowInsetsListener(appBarLayout) { view, insets ->
            view.setPadding(0, insets.systemWindowInsetTop, 0, 0)
            insets.consumeSystemWindowInsets()
        }
        toolbar.setNavigationOnClickListener(onBackPressed)
        editDetailsView.setOnClickListener(onClickEditDetails)
        manageEmailsView.setOnClickListener(onClickManageEmails)
        logoutView.setOnClickListener {
            // A new dialog is built on each tap, using the logout view's context.
            AlertDialog.Builder(logoutView.context).apply {
                setTitle(R.string.account_settings_logout_dialog_title)
                setPositiveButton(R.string.account_settings_logout_dialog_positive) { _, _ ->
                    onClickLogout()
                }
                // The negative button's listener does nothing, so the dialog simply closes.
                setNegativeButton(R.string.account_settings_logout_dialog_negative) { _, _ -> }
                show()
            }
        }
    }
}
