/*
 * Turns each session id from the user store into a model update that changes only sessionId.
 */
package com.zenmero.ui.register.presenter

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.consume
import kotlin.jvm.internal.Ref

internal suspend fun CoroutineScope.collectSessionIds(
    presenter: RegisterPresenter,
    sendModel: SendModel,
    model: Ref.ObjectRef<RegisterPresenter.Model>
) = presenter.userStore.sessionId
    .consume {
        for (sessionId in this) {
            // Copying from the shared reference keeps isLoading and error from whichever update
            // was stored last.
            sendModel(
                model.element.copy(
                    sessionId = sessionId
                )
            )
        }
    }
