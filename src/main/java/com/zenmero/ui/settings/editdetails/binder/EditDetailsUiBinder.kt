/*
 * Binds the edit-details screen's views to a presenter model and turns user actions into events or
 * finish calls. Each bind stores the model, whose setter copies the name and opt-in into the text
 * field and checkbox. hasChanged compares the current view values against that stored model. Save
 * sends SubmitChanges and finishes only when something differs. Toolbar navigation and
 * onBackPressed ask to discard when edits exist; otherwise navigation finishes directly.
 */
package com.zenmero.ui.settings.editdetails.binder

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import com.google.android.material.appbar.AppBarLayout
import com.zenmero.ui.presentation.UiBinder
import com.zenmero.ui.settings.editdetails.presenter.EditDetailsPresenter
import com.zenmero.www.zenmero.R
import kotlinx.coroutines.channels.SendChannel

class EditDetailsUiBinder(
    root: View,
    private val events: SendChannel<EditDetailsPresenter.Event>,
    val onFinish: () -> Unit
) : UiBinder<EditDetailsPresenter.Model>, View.OnClickListener {

    private val context = root.context

    private val appBarLayout: AppBarLayout = root.findViewById(R.id.appbar)!!
    private val fullNameTextView: TextView = root.findViewById(R.id.full_name_edit_text)!!
    private val optInCheckBox: CheckBox = root.findViewById(R.id.opt_in_check_box)!!
    private val saveChangesButton: Button = root.findViewById(R.id.save_changes)!!
    private val toolbar: Toolbar = root.findViewById(R.id.toolbar)!!

    private var model: EditDetailsPresenter.Model? = null
        set(value) {
            field = value
            fullNameTextView.text = value?.fullName
            // A null model or null opt-in leaves the box unchecked.
            optInCheckBox.isChecked = value?.subscriptionOptIn == true
        }

    init {
        ViewCompat.setOnApplyWindowInsetsListener(appBarLayout) { v, insets ->
            v.setPadding(0, insets.systemWindowInsetTop, 0, 0)
            // The top inset becomes app bar padding, and the returned insets have their system
            // window part marked consumed.
            insets.consumeSystemWindowInsets()
        }
        toolbar.setNavigationOnClickListener {
            // False means nothing changed, so the screen finishes at once; true means the discard
            // dialog now decides.
            if (!onBackPressed()) {
                onFinish()
            }
        }
        saveChangesButton.setOnClickListener(this)
    }

    private fun hasChanged(): Triple<Boolean, String, Boolean> {
        val fullName = fullNameTextView.text.toString()
        val subscriptionOptIn = optInCheckBox.isChecked
        val hasChanged =
            fullName != model?.fullName || subscriptionOptIn != model?.subscriptionOptIn
        return Triple(hasChanged, fullName, subscriptionOptIn)
    }

    override fun bind(currentModel: EditDetailsPresenter.Model, oldModel: EditDetailsPresenter.Model?) {
        val model = currentModel as EditDetailsPresenter.Model
        this.model = model
    }

    /**
     * Asks for confirmation before discarding unsaved edits.
     * Returns true if the back press was handled here.
     */
    fun onBackPressed(): Boolean {
        val (hasChanged) = hasChanged()
        if (hasChanged) {
            AlertDialog.Builder(context).run {
                setTitle(R.string.account_settings_edit_details_discard_title)
                // A null listener only closes the dialog, keeping the edits on screen; the
                // negative button discards them by finishing.
                setPositiveButton(R.string.account_settings_edit_details_discard_positive, null)
                setNegativeButton(
                    R.string.account_settings_edit_details_discard_negative
                ) { _, _ -> onFinish() }
                show()
            }
        }
        return hasChanged
    }

    override fun onClick(v: View) {
        if (v == saveChangesButton) {
            val (hasChanged, fullName, subscriptionOptIn) = hasChanged()
            // Saving with nothing changed does nothing and the screen stays open.
            if (hasChanged) {
                // The event is sent and the screen finishes right after, without waiting for the
                // presenter's response.
                events.offer(EditDetailsPresenter.Event.SubmitChanges(fullName, subscriptionOptIn))
                onFinish()
            }
        }
    }
}
