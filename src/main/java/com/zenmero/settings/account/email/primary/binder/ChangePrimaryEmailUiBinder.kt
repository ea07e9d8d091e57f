/*
 * Drives a bottom sheet that lists the user's email addresses and lets them choose a new primary
 * one. Each model passed to bind becomes a list of EmailAddressStatus rows, sorted by address and
 * submitted to the adapter. Row taps come back through onClicked and go to the presenter as
 * SelectPrimary events. A tap on the background or a back press hides the sheet, and reaching the
 * hidden state calls onFinish. An error in the model shows a snackbar and sends ClearError back.
 */
package com.zenmero.settings.account.email.primary.binder

import android.view.LayoutInflater
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.snackbar.Snackbar
import com.zenmero.settings.account.email.primary.presenter.ChangePrimaryEmailPresenter
import com.zenmero.ui.presentation.UiBinder
import com.zenmero.www.zenmero.R
import com.zenmero.www.zenmero.store.user.model.User
import kotlinx.coroutines.channels.SendChannel

class ChangePrimaryEmailUiBinder(
    root: View,
    private val events: SendChannel<ChangePrimaryEmailPresenter.Event>,
    private val onFinish: () -> Unit
) : BottomSheetBehavior.BottomSheetCallback(), UiBinder<ChangePrimaryEmailPresenter.Model>, View.OnClickListener {

    private val inflater = LayoutInflater.from(root.context)
    private val background = root.findViewById<View>(R.id.background)!!
    private val bottomSheet = root.findViewById<View>(R.id.bottom_sheet)!!
    private val emailsAdapter = EmailAddressAdapter(inflater, this)
    private val emailsList = root.findViewById<RecyclerView>(R.id.email_list)!!

    // Same checks as BottomSheetBehavior.from(bottomSheet)
    private val bottomSheetBehavior: BottomSheetBehavior<View> =
        when (val layoutParams = bottomSheet.layoutParams) {
            is CoordinatorLayout.LayoutParams -> {
                // Only a BottomSheetBehavior attached to the sheet's CoordinatorLayout params is
                // accepted, so building this binder throws when the layout lacks one.
                when (val behavior = layoutParams.behavior) {
                    is BottomSheetBehavior<*> -> {
                        behavior as BottomSheetBehavior<View>
                    }
                    else -> throw IllegalArgumentException("The view is not associated with BottomSheetBehavior")
                }
            }
            else -> throw IllegalArgumentException("The view is not a child of CoordinatorLayout")
        }

    init {
        // The sheet has to be hideable so handleBack and background taps can reach STATE_HIDDEN,
        // the state that ends the screen.
        bottomSheetBehavior.isHideable = true
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        // Registering this object routes sheet state changes to onStateChanged.
        bottomSheetBehavior.setBottomSheetCallback(this)

        background.setOnClickListener(this)

        emailsList.adapter = emailsAdapter
        emailsList.layoutManager = LinearLayoutManager(root.context)
    }

    override fun bind(state: ChangePrimaryEmailPresenter.Model, oldState: ChangePrimaryEmailPresenter.Model?) {
        oldState as ChangePrimaryEmailPresenter.Model?
        state as ChangePrimaryEmailPresenter.Model
        // A row shows its spinner only when its email equals the model's inProgress value, so at
        // most that one address is marked loading.
        val emails = state.emails.map { EmailAddressStatus(it, state.inProgress == it) }
        // Sorting by address keeps the row order stable between models, and the adapter diffs the
        // new list against the old one.
        emailsAdapter.submitList(emails.sortedBy { it.address })

        state.error?.let {
            Snackbar.make(background, R.string.settings_account_email_primary_error, Snackbar.LENGTH_SHORT).show()
            // Sent right after the snackbar is shown, asking the presenter to clear the error it
            // reported.
            events.offer(ChangePrimaryEmailPresenter.Event.ClearError)
        }
    }

    /**
     * Always consumes the back press. The sheet animates to hidden, and onStateChanged then calls
     * onFinish.
     */
    fun handleBack(): Boolean {
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
        return true
    }

    override fun onClick(v: View) {
        if (v == background) {
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
        }
    }

    fun onClicked(item: User.EmailAddress) {
        events.offer(ChangePrimaryEmailPresenter.Event.SelectPrimary(item))
    }

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        // Only the hidden state finishes the screen, so dragging or settling in other states
        // leaves it open.
        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
            onFinish()
        }
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
    }
}
