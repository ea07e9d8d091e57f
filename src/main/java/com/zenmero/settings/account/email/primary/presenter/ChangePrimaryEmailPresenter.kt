/*
 * Presents the user's verified email addresses and lets the UI choose one as primary. start()
 * seeds a shared Model holder, then runs three concurrent children: an actor on the IO dispatcher
 * that receives chosen addresses, an event loop and a store sync. All three publish through one
 * SendModel, which updates the holder and the conflated models channel. start() suspends until all
 * three children finish or the scope is cancelled.
 */
package com.zenmero.settings.account.email.primary.presenter

import com.zenmero.api.user.UserService
import com.zenmero.ui.presentation.Presenter
import com.zenmero.www.zenmero.store.user.UserStore
import com.zenmero.www.zenmero.store.user.model.User
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.actor
import kotlinx.coroutines.channels.ConflatedBroadcastChannel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class ChangePrimaryEmailPresenter(
  internal val userStore: UserStore,
  internal val userService: UserService
) : Presenter {
  data class Model(
    val emails: List<User.EmailAddress> = emptyList(),
    val inProgress: User.EmailAddress? = null,
    val error: Throwable? = null
  )

  sealed class Event {
    data class SelectPrimary(val emailAddress: User.EmailAddress) : Event()
    object ClearError : Event()
  }

  override suspend fun start() {
    coroutineScope {
      // Seeding from _models.value keeps element non-null, which the !! in handleEvents and
      // syncVerifiedEmails relies on.
      val model = Ref.ObjectRef<Model>().apply { element = _models.value }
      val sendModel = SendModel(this@ChangePrimaryEmailPresenter, model)

      val setPrimaryActor = actor<User.EmailAddress>(context = Dispatchers.IO) {
        this.setPrimaryActor(this@ChangePrimaryEmailPresenter, sendModel, model)
      }

      launch { handleEvents(model, sendModel, setPrimaryActor) }
      launch { syncVerifiedEmails(model, sendModel) }
    }
  }

  // region Models

  internal val _models = ConflatedBroadcastChannel(Model())
  /**
   * Each read opens a fresh subscription that starts with the latest model; slow readers only ever
   * see the newest one.
   */
  override val models: ReceiveChannel<Model> get() = _models.openSubscription()

  // endregion

  // region Events

  internal val _events = Channel<Event>(Channel.RENDEZVOUS)
  val events: SendChannel<Event> get() = _events

  // endregion
}
