package com.zenmero.ui.presentation

import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

fun Presenter.startPresentation(context: CoroutineContext): Presentation {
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
