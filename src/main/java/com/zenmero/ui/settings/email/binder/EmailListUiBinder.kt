/*
 * Binds the email settings model to three lists (primary, verified and unverified addresses) and
 * turns taps and swipes into presenter events sent on the events channel. Each bind drops
 * addresses pending deletion, sorts the rest by address and splits them among the three adapters.
 * It also shows a snackbar for one failed and one successful verification and asks the presenter
 * to clear them. Removal takes two steps: Delete is sent at once, and ConfirmDelete follows when
 * the snackbar closes, unless Undo was tapped first.
 */
package com.zenmero.ui.settings.email.binder

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.zenmero.ui.presentation.UiBinder
import com.zenmero.ui.settings.email.binder.recyclerview.SwipeToDeleteTouchHandler
import com.zenmero.ui.settings.email.presenter.EmailListPresenter
import com.zenmero.www.zenmero.R
import com.zenmero.www.zenmero.store.user.model.User
import kotlinx.coroutines.channels.SendChannel
import timber.log.Timber

/**
 * The three callbacks leave navigation to the host: adding an address, leaving the screen and
 * changing the primary address.
 */
class EmailListUiBinder(root: View,
                        val events: SendChannel<EmailListPresenter.Event>,
                        private val onAddEmailAddress: () -> Unit,
                        val onFinish: () -> Unit,
                        private val onChangePrimary: () -> Unit
) : UiBinder<EmailListPresenter.Model>, View.OnClickListener {

  val resources = root.resources
  private val inflater = LayoutInflater.from(root.context)

  // Create the adapters and set up the appropriate click handlers.
  private val primaryAddressAdapter = EmailAddressAdapter(inflater, this)
  /**
   * Snackbars are anchored to this list because it is always present in the layout.
   */
  val primaryEmailAddressList: RecyclerView = root.findViewById(R.id.primary_email_address_list)!!
  /**
   * The verified and unverified adapters are given this binder so that their rows can call
   * onVerifyClicked and onChangePrimaryClicked.
   */
  val verifiedAddressAdapter = EmailAddressAdapter(inflater, this)
  private val verifiedEmailAddressSubHeader: TextView = root.findViewById(R.id.verified_email_address_header)!!
  private val verifiedEmailAddressList: RecyclerView = root.findViewById(R.id.verified_email_address_list)!!
  private val verifiedEmailDivider = root.findViewById<View>(R.id.verified_email_header_divider)!!
  val unverifiedAddressAdapter = EmailAddressAdapter(inflater, this)
  private val unverifiedEmailAddressSubHeader: TextView = root.findViewById(R.id.unverified_email_address_header)!!
  private val unverifiedEmailAddressList: RecyclerView = root.findViewById(R.id.unverified_email_address_list)!!
  private val unverifiedEmailDivider = root.findViewById<View>(R.id.unverified_email_header_divider)!!
  private val addEmailButton = root.findViewById<View>(R.id.add_email)!!
  private val toolbar: Toolbar = root.findViewById(R.id.toolbar)!!

  init {
    toolbar.setNavigationOnClickListener {
      onFinish()
    }

    addEmailButton.setOnClickListener(this)

    primaryEmailAddressList.layoutManager = LinearLayoutManager(root.context)
    primaryEmailAddressList.adapter = primaryAddressAdapter
    primaryEmailAddressList.isNestedScrollingEnabled = false

    verifiedEmailAddressList.layoutManager = LinearLayoutManager(root.context)
    verifiedEmailAddressList.adapter = verifiedAddressAdapter
    verifiedEmailAddressList.isNestedScrollingEnabled = false
    // Only the verified and unverified lists get swipe-to-delete, so the primary address cannot be
    // swiped away.
    SwipeToDeleteTouchHandler(root.context, this::removeEmail).attachToRecyclerView(verifiedEmailAddressList)

    unverifiedEmailAddressList.layoutManager = LinearLayoutManager(root.context)
    unverifiedEmailAddressList.adapter = unverifiedAddressAdapter
    unverifiedEmailAddressList.isNestedScrollingEnabled = false
    SwipeToDeleteTouchHandler(root.context, this::removeEmail).attachToRecyclerView(unverifiedEmailAddressList)
  }

  override fun bind(model: EmailListPresenter.Model, diff: EmailListPresenter.Model?) {
    val newModel = model as EmailListPresenter.Model
    Timber.v("EmailListUiBinder: $newModel")

    // Example: emails {c, a, b} with pendingDeletion {b} gives [a, c]. If a is primary, a goes to
    // the primary list and c goes to verified or unverified depending on isVerified. Subtracting
    // uses equality, so an address stays hidden while its deletion can still be undone.
    val emails = (newModel.emails - newModel.pendingDeletion).sortedBy { it.address }
    val (primary, otherEmails) = emails.partition { it.isPrimary }

    val (verified, unverified) = otherEmails.partition { it.isVerified }

    // Each header and divider is hidden when its section is empty, so no bare titles appear.
    verifiedEmailAddressSubHeader.visibility = if (verified.isNotEmpty()) View.VISIBLE else View.GONE
    verifiedEmailDivider.visibility = if (verified.isNotEmpty()) View.VISIBLE else View.GONE
    unverifiedEmailAddressSubHeader.visibility = if (unverified.isNotEmpty()) View.VISIBLE else View.GONE
    unverifiedEmailDivider.visibility = if (unverified.isNotEmpty()) View.VISIBLE else View.GONE

    // totalEmailCount counts newModel.emails, including addresses pending deletion, so with three
    // emails and one swiped away each row still sees 3.
    primaryAddressAdapter.submitList(primary.map { EmailAddressStatus(it, isLoading = it in newModel.pendingVerification, totalEmailCount = newModel.emails.size) })
    verifiedAddressAdapter.submitList(verified.map { EmailAddressStatus(it, isLoading = it in newModel.pendingVerification, totalEmailCount = newModel.emails.size) })
    unverifiedAddressAdapter.submitList(unverified.map { EmailAddressStatus(it, isLoading = it in newModel.pendingVerification, totalEmailCount = newModel.emails.size) })

    // Only the first failed entry is shown per bind. The Clear event is sent because bind rereads
    // the model, and the same snackbar would otherwise reappear on every later bind while the
    // entry stays in the model.
    newModel.failedVerification.firstOrNull()?.let { status ->
      val snackbar = Snackbar.make(primaryEmailAddressList, R.string.account_settings_email_list_verification_error, Snackbar.LENGTH_LONG)
      snackbar.show()
      events.offer(EmailListPresenter.Event.ClearVerifyEmailAddressStatus(status))
    }

    // Same handling as failures, but the message includes the verified address.
    newModel.successVerification.firstOrNull()?.let { status ->
      val snackbar = Snackbar.make(primaryEmailAddressList, resources.getString(R.string.account_settings_email_list_verification_success, status.address), Snackbar.LENGTH_LONG)
      snackbar.show()
      events.offer(EmailListPresenter.Event.ClearVerifyEmailAddressStatus(status))
    }
  }

  /**
   * Verify the given [User.EmailAddress]
   */
  fun onVerifyClicked(item: User.EmailAddress) {
    events.offer(EmailListPresenter.Event.VerifyEmailAddress(item))
  }

  /**
   * Removes an email address, offering an undo until the snackbar is dismissed
   */
    private fun removeEmail(emailAddressStatus: EmailAddressStatus) {
    events.offer(EmailListPresenter.Event.DeleteEmailAddress(emailAddressStatus.emailAddress))
    val removeMessage = this.resources.getString(R.string.account_settings_email_list_delete_success, emailAddressStatus.emailAddress.address)
    // Both lambdas below capture this flag. Tapping Undo sets it to false before the snackbar
    // closes, so onDismissed skips the confirm step.
    var doDelete = true
    val snackbar = Snackbar.make(primaryEmailAddressList, removeMessage, Snackbar.LENGTH_LONG)
    snackbar.setAction(R.string.account_settings_email_list_delete_undo) {
      doDelete = false
      events.offer(EmailListPresenter.Event.UndoDeleteEmailAddress(emailAddressStatus.emailAddress))
    }
    snackbar.addCallback(object : Snackbar.Callback() {
      // Runs for every kind of dismissal (timeout, swipe, action or replacement), so the delete is
      // confirmed whenever Undo was not used.
      override fun onDismissed(transientBottomBar: Snackbar, event: Int) {
        if (doDelete) {
          events.offer(EmailListPresenter.Event.ConfirmDeleteEmailAddress(emailAddressStatus.emailAddress))
        }
      }
    })
    snackbar.show()
  }

  fun onChangePrimaryClicked(currentPrimary: User.EmailAddress) {
    onChangePrimary()
  }

  /**
   * This listener is only registered on the add button, so any click here means adding an address.
   */
  override fun onClick(v: View) {
    onAddEmailAddress()
  }

  /** User is returning to activity */
  fun onResume() {
    // Sends Init so the presenter can rebuild the model when the screen comes back into view.
    events.offer(EmailListPresenter.Event.Init)
  }
}
