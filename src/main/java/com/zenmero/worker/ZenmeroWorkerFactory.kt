package com.zenmero.worker

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import com.zenmero.api.log.LogService
import dagger.Lazy
import timber.log.Timber

/**
 * Lazy defers creating LogService until a LogExitWorker is built, so other workers never trigger
 * it.
 */
class ZenmeroWorkerFactory(private val logService: Lazy<LogService>) : WorkerFactory() {

    override fun createWorker(
        appContext: Context,
        workerClassName: String,
        workerParameters: WorkerParameters
    ): ListenableWorker? {
        Timber.d("Creating Worker: $workerClassName")
        // If this factory isn't able to provide any parameters that the constructor needs, it
        // will fall back to the default method of instantiating this worker, which only passes the
        // context and params arguments.
        val worker: ListenableWorker? = when (workerClassName) {
            // Compared with the class name WorkManager recorded at enqueue; for this top-level
            // class canonicalName equals that name.
            LogExitWorker::class.java.canonicalName -> LogExitWorker(
                appContext,
                workerParameters,
                logService.get()
            )
            else -> {
                // Return null, so that the base class can delegate to the default WorkerFactory.
                Timber.w("Falling back to default WorkerFactory")
                null
            }
        }

        return worker
    }
}
