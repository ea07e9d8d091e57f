package com.zenmero.ui.register.presenter

import com.zenmero.www.zenmero.store.user.SharedPreferenceUserStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.consume
import kotlin.jvm.internal.Ref

internal suspend fun CoroutineScope.collectSessionIds(
    presenter: RegisterPresenter,
    sendModel: SendModel,
    model: Ref.ObjectRef<RegisterPresenter.Model>
) = (presenter.userStore as SharedPreferenceUserStore).sessionId
    .consume {
        for (sessionId in this) {
            sendModel(
                model.element.copy(
                    sessionId = sessionId
                )
            )
        }
    }
