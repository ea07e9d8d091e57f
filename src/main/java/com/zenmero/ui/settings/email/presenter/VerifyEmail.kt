package com.zenmero.ui.settings.email.presenter

import com.zenmero.ui.settings.email.presenter.EmailListPresenter.Event.VerifyEmailAddress
import com.zenmero.ui.settings.email.presenter.EmailListPresenter.Model
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.coroutineScope

/** Asks the server to send a verification e-mail to the address of [event]; the model follows the answer. */
internal suspend fun EmailListPresenter.verifyEmail(
  event: VerifyEmailAddress,
  sendModel: (Model) -> Unit,
  model: Ref.ObjectRef<Model>
) = coroutineScope {
  // coroutineScope ties the request to this call, so verifyEmail returns only after the model for
  // this address is sent.
  EmailVerificationRequest(event, this@verifyEmail, model, sendModel, this)
    .invoke(this)
}
