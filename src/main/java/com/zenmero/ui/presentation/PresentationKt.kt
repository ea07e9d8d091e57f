/*
 * Runs a presenter's start() in a global coroutine and wraps the resulting job in a Presentation,
 * so callers can stop it later. bindTo reads each model from the presenter's channel and hands it
 * to a UiBinder together with the model bound before it. The JvmName wrappers expose both as plain
 * top-level functions.
 */
package com.zenmero.ui.presentation

import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.ReceiveChannel

fun Presenter.startPresentation(context: CoroutineContext): Presentation {
    // UNDISPATCHED runs start() at once on the caller's thread until its first suspension, before
    // launch returns.
    val job = GlobalScope.launch(context, CoroutineStart.UNDISPATCHED) {
        try {
            start()
        } catch (e: CancellationException) {
            // Cancellations are ignored.
        } catch (e: Exception) {
            throw e
        }
    }
    return Presentation(this, job)
}

@JvmName("startPresentationOf")
fun startPresentation(presenter: Presenter, context: CoroutineContext): Presentation =
    presenter.startPresentation(context)

/**
 * Binds every model of [presenter] until the calling coroutine is cancelled; each bind gets the
 * model bound before it.
 */
suspend infix fun <M> UiBinder<M>.bindTo(presenter: Presenter) {
    var oldModel: M? = null
    @Suppress("UNCHECKED_CAST")
    for (model in presenter.models as ReceiveChannel<M>) {
        bind(model, oldModel)
        oldModel = model
    }
}

@JvmName("bindBinderTo")
suspend fun <M> bindTo(binder: UiBinder<M>, presenter: Presenter) = binder.bindTo(presenter)
