/*
 * Starts settings presentation: seeds a shared, mutable model holder, builds one observer over it
 * and launches load, watch and update coroutines from the presenter, the last two sharing that
 * observer and holder.
 */
package com.zenmero.ui.settings.presenter

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

internal fun CoroutineScope.startSettings(presenter: SettingsPresenter): Unit {
  // A mutable reference lets the observer and coroutines all read and replace the same current
  // model.
  val currentModel: Ref.ObjectRef<SettingsPresenter.Model> = Ref.ObjectRef<SettingsPresenter.Model>()
  currentModel.element = SettingsPresenter.Model()
  val settingsObserver: SettingsUiModelObserver = settingsObserver(presenter, currentModel)
  // UNDISPATCHED runs each block at once on the caller's thread until it first suspends, so the
  // three start in this order.
  this.launch(start = CoroutineStart.UNDISPATCHED, block = settingsLoad(presenter))
  this.launch(start = CoroutineStart.UNDISPATCHED, block = settingsWatch(presenter, settingsObserver, currentModel))
  this.launch(start = CoroutineStart.UNDISPATCHED, block = settingsUpdate(presenter, settingsObserver, currentModel))
}
