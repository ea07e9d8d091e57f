package com.zenmero.ui.register.presenter

import kotlin.jvm.internal.Ref

// Remembers the latest model and publishes it to subscribers.
internal class SendModel(
    private val presenter: RegisterPresenter,
    private val model: Ref.ObjectRef<RegisterPresenter.Model>
) : (RegisterPresenter.Model) -> Unit {
    override fun invoke(newModel: RegisterPresenter.Model) {
        // Stored before publishing so the next copy() from any collector starts from this model.
        model.element = newModel
        presenter._models.offer(newModel)
    }
}
