/*
 * Turns each interactor result into a model update that changes only the loading and error state.
 */
package com.zenmero.ui.register.presenter

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.consume
import kotlin.jvm.internal.Ref

internal suspend fun CoroutineScope.collectResults(
    presenter: RegisterPresenter,
    sendModel: SendModel,
    model: Ref.ObjectRef<RegisterPresenter.Model>
) = presenter.interactor.results
    .consume {
        for (result in this) {
            // Copying model.element keeps sessionId, so a sessionId of "s" survives every result;
            // consume cancels the results channel once the loop ends.
            sendModel(
                model.element.copy(
                    isLoading = result.isLoading,
                    error = result.error
                )
            )
        }
    }
