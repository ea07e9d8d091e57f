/*
 * Republishes the model for every user the store emits, keeping only verified addresses and
 * leaving inProgress and error untouched.
 */
package com.zenmero.settings.account.email.primary.presenter

import com.zenmero.settings.account.email.primary.presenter.ChangePrimaryEmailPresenter.Model
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.channels.consumeEach

internal suspend fun ChangePrimaryEmailPresenter.syncVerifiedEmails(
  model: Ref.ObjectRef<Model>,
  sendModel: SendModel
) {
  userStore
      .user
      .consumeEach {
        sendModel(model.element!!.copy(emails = it.emailAddresses.filter { it.isVerified }))
      }
}
