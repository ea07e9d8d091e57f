/*
 * Routes UI events from the rendezvous events channel. ClearError republishes the current model
 * with error set to null, and SelectPrimary forwards the address to the set-primary actor.
 */
package com.zenmero.settings.account.email.primary.presenter

import com.zenmero.settings.account.email.primary.presenter.ChangePrimaryEmailPresenter.Event
import com.zenmero.settings.account.email.primary.presenter.ChangePrimaryEmailPresenter.Model
import com.zenmero.www.zenmero.store.user.model.User
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.consumeEach
import timber.log.Timber

internal suspend fun ChangePrimaryEmailPresenter.handleEvents(
  model: Ref.ObjectRef<Model>,
  sendModel: SendModel,
  setPrimaryActor: SendChannel<User.EmailAddress>
) {
  _events.consumeEach { event ->
    Timber.d("Event: ${event::class.java.canonicalName}")
    // offer never suspends, and the actor uses the default rendezvous capacity, so a selection
    // made while the actor is busy is dropped.
    when (event) {
      is Event.ClearError -> sendModel(model.element!!.copy(error = null))
      is Event.SelectPrimary -> setPrimaryActor.offer(event.emailAddress)
    }
  }
}
