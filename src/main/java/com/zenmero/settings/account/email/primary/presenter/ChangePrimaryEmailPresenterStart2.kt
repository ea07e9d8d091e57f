/*
 * Sets up the presenter's second start path: one shared model reference, a send function built on
 * it, an actor on the IO dispatcher that handles set-primary requests, and two child coroutines in
 * the given scope.
 */
package com.zenmero.settings.account.email.primary.presenter

import com.zenmero.settings.account.email.primary.presenter.ChangePrimaryEmailPresenter.Model
import com.zenmero.www.zenmero.store.user.model.User.EmailAddress
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ObsoleteCoroutinesApi
import kotlinx.coroutines.channels.actor
import kotlinx.coroutines.launch

internal fun ChangePrimaryEmailPresenter.startSecond(
    scope: CoroutineScope
) {
    // This single reference starts as a default Model and is shared by the actor and both
    // children.
    val model = Ref.ObjectRef<Model>().apply { element = Model() }
    val sendModel = createSendModel(this, model)

    @ObsoleteCoroutinesApi
    val setPrimaryActor = scope.actor<EmailAddress>(context = Dispatchers.IO) {
        this.setPrimaryActor(
            this@startSecond,
            sendModel,
            model
        )
    }

    // UNDISPATCHED runs the child right away on the calling thread until its first suspension,
    // before startSecond returns.
    scope.launch(start = CoroutineStart.UNDISPATCHED) {
        this.childOfStart2Second(
            sendModel,
            model,
            setPrimaryActor
        )
    }

    scope.launch(start = CoroutineStart.UNDISPATCHED) {
        this.childOfStart2Third(
            sendModel,
            model
        )
    }
}
