/*
 * Processes presenter events one at a time, editing the current user, scheduling or cancelling
 * delete jobs and publishing new models. Each branch copies the latest model from the shared
 * reference and passes it to sendModel, which also stores it back there. A deletion can be undone
 * because the server job is tagged by address and only starts after a delay.
 */
package com.zenmero.ui.settings.email.presenter

import com.zenmero.ui.settings.email.presenter.EmailListPresenter.Event.ClearVerifyEmailAddressStatus
import com.zenmero.ui.settings.email.presenter.EmailListPresenter.Event.ConfirmDeleteEmailAddress
import com.zenmero.ui.settings.email.presenter.EmailListPresenter.Event.DeleteEmailAddress
import com.zenmero.ui.settings.email.presenter.EmailListPresenter.Event.Init
import com.zenmero.ui.settings.email.presenter.EmailListPresenter.Event.UndoDeleteEmailAddress
import com.zenmero.ui.settings.email.presenter.EmailListPresenter.Event.VerifyEmailAddress
import com.zenmero.ui.settings.email.presenter.EmailListPresenter.Model
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.TimeUnit
import androidx.work.WorkManager
import timber.log.Timber
import kotlin.jvm.internal.Ref

internal suspend fun EmailListPresenter.consumeEvents(
  scope: CoroutineScope,
  sendModel: (Model) -> Unit,
  model: Ref.ObjectRef<Model>
) {
  // consumeEach handles events one after another, so the Init branch holds back later events until
  // initEvent returns.
  _events.consumeEach {
    Timber.v("Event: ${it.javaClass.canonicalName}")
    when (it) {
      is Init -> withContext(Dispatchers.IO) { initEvent(scope, sendModel, model) }
      is DeleteEmailAddress -> {
        // The user is updated before the job runs, so the store already hides the address; the
        // non-null assertions throw if no user or session exists.
        userStore.currentUser!!.apply {
          userStore.currentUser =
            copy(emailAddresses = emailAddresses - it.email)
        }

        // With the 5-second delay and a per-address tag, an UndoDeleteEmailAddress arriving within
        // that window can cancel the job.
        WorkManager.getInstance().enqueue(
          DeleteEmailWorkRequest(
            userStore.currentSessionId!!,
            it.email.address
          )
            .setInitialDelay(5, TimeUnit.SECONDS)
            .addTag("DELETE ${it.email.address}")
            .build()
        )

        // The address stays in emails until ConfirmDeleteEmailAddress removes it.
        sendModel(
          model.element.copy(pendingDeletion = model.element.pendingDeletion + it.email)
        )
      }
      is ConfirmDeleteEmailAddress -> {
        sendModel(
          model.element.copy(
            emails = model.element.emails - it.email
          )
        )
      }
      is UndoDeleteEmailAddress -> {
        userStore.currentUser!!.apply {
          userStore.currentUser =
            copy(emailAddresses = emailAddresses + it.email)
        }

        WorkManager.getInstance().cancelAllWorkByTag("DELETE ${it.email.address}")

        sendModel(
          model.element.copy(
            pendingDeletion = model.element.pendingDeletion - it.email
          )
        )
      }
      is ClearVerifyEmailAddressStatus -> {
        sendModel(
          model.element.copy(
            successVerification = model.element.successVerification - it.email,
            failedVerification = model.element.failedVerification - it.email
          )
        )
      }
      is VerifyEmailAddress -> {
        sendModel(
          model.element.copy(pendingVerification = model.element.pendingVerification + it.email)
        )

        // Verification runs in its own coroutine so this loop keeps taking events, while the model
        // already shows the address as pending.
        scope.launch(Dispatchers.IO) {
          verifyEmail(it, sendModel, model)
        }
      }
    }
  }
}
