package com.zenmero.settings.account.email.primary.presenter

import com.zenmero.settings.account.email.primary.presenter.ChangePrimaryEmailPresenter.Model
import kotlin.jvm.internal.Ref

// Stores the new model locally and publishes it to subscribers.
internal class SendModel(
  private val presenter: ChangePrimaryEmailPresenter,
  private val model: Ref.ObjectRef<Model>
) : (Model) -> Unit {
  /**
   * Updates the shared reference before publishing, so the next copy() builds on this model.
   */
  override fun invoke(newModel: Model) {
    model.element = newModel
    // Conflated, so this offer never suspends and replaces any value not yet received.
    presenter._models.offer(newModel)
  }
}
