@file:JvmName("UiBinderKt")

package com.zenmero.www.zenmero.presentation

import kotlinx.coroutines.experimental.Job
import kotlinx.coroutines.experimental.Unconfined
import kotlinx.coroutines.experimental.launch

/**
 * Binds all the models provided by this [Presenter] to the [ModelT] UI. Each new model
 * invokes [UiBinder.bind] exactly once and passes along the most recent previous
 * model.
 */
public fun <ModelT : Any> UiBinder<ModelT>.bindTo(presenter: Presenter<ModelT, *>): Job =
    launch(Unconfined) {
        // Null until the first model arrives, so the first bind sees no previous model.
        var oldModel: ModelT? = null
        for (model in presenter.models) {
            bind(model, oldModel)
            // Updated only after bind returns, so each bind receives the model just before it.
            oldModel = model
        }
    }
