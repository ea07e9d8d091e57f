package com.zenmero.coroutines.main.async

import android.os.Build
import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.android.asCoroutineDispatcher

/**
 * Created on the first read of MainAsync and reused after that, so all callers share one
 * dispatcher.
 */
private var mainAsyncDispatcher: MainCoroutineDispatcher? = null
private val mainAsyncHandler: Handler = createMainAsyncHandler()

val Dispatchers.MainAsync: MainCoroutineDispatcher
    get() = mainAsyncDispatcher ?: mainAsyncHandler.asCoroutineDispatcher().also { mainAsyncDispatcher = it }

private fun createMainAsyncHandler(): Handler {
    val mainLooper = Looper.getMainLooper()

    // Handler.createAsync exists from API 28. Its messages are asynchronous, so sync barriers do
    // not hold them back.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        Handler.createAsync(mainLooper)
    } else {
        // Below API 28, use reflection to call the Handler constructor
        // that takes in a Looper, a Callback, and a boolean for asynchronous messages.
        try {
            val constructor = Handler::class.java.getDeclaredConstructor(
                Looper::class.java,
                Handler.Callback::class.java,
                Boolean::class.javaPrimitiveType
            )
            // A null callback and true make every message posted through this handler
            // asynchronous.
            constructor.newInstance(mainLooper, null, true)
        } catch (e: NoSuchMethodException) {
            // Fall back to a regular, non-asynchronous handler.
            Handler(mainLooper)
        }
    }
}

/** [MainAsync] under the names its callers also use. */
val Dispatchers.mainAsync: MainCoroutineDispatcher
    /**
     * The getters of MainAsync and mainAsync and the function below would all compile to
     * getMainAsync, so two of them take other JVM names.
     */
    @JvmName("mainAsyncAlias")
    get() = MainAsync

@JvmName("mainAsyncDispatcher")
fun Dispatchers.getMainAsync(): MainCoroutineDispatcher = MainAsync

/** A scope whose coroutines run on [MainAsync] until it is cancelled. */
@Suppress("FunctionName")
fun MainAsyncScope(): CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.MainAsync)
