/*
 * Sets up the presenter's shared model reference and the sendModel callback, which saves each new
 * model and offers it to the models channel.
 */
package com.zenmero.ui.settings.email.presenter

import com.zenmero.ui.settings.email.presenter.EmailListPresenter.Model
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

/** Entry point for presenter */
internal fun EmailListPresenter.startScope(scope: CoroutineScope) {

  val model = Ref.ObjectRef<Model>()
  model.element = Model()
  val sendModel: (Model) -> Unit = { newModel ->
    model.element = newModel
    _models.offer(newModel)
  }
  _models.offer(model.element)

  // UNDISPATCHED starts both coroutines at once in the caller's thread, so event consumption
  // begins before startScope returns.
  scope.launch(start = CoroutineStart.UNDISPATCHED) { initEvent(scope, sendModel, model) }
  scope.launch(start = CoroutineStart.UNDISPATCHED) { consumeEvents(scope, sendModel, model) }
}
