package com.zenmero.ui.settings.email.presenter

import com.zenmero.ui.settings.email.presenter.EmailListPresenter.Model
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

/** Refreshes the stored user from the server; the stored user's e-mail addresses then reach the model. */
internal suspend fun EmailListPresenter.initEvent(
  scope: CoroutineScope,
  sendModel: (Model) -> Unit,
  model: Ref.ObjectRef<Model>
) {
  // Runs in the caller's coroutine, so initEvent returns only after the store is updated or
  // cleared.
  EmailListUserRefresh(this, scope).invoke(scope)
}
