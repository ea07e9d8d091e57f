/*
 * Sends one exit-log request in the background: reads an exit URL and timestamp from the work
 * input, posts them through LogService on the IO dispatcher, and maps the outcome to a WorkManager
 * result. Missing input or an HTTP error fails the work; any other exception requests a retry.
 */
package com.zenmero.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.zenmero.api.log.LogRequest
import com.zenmero.api.log.LogService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException

class LogExitWorker(context: Context, workerParams: WorkerParameters, private val logService: LogService) :
    CoroutineWorker(context, workerParams) {

    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        val exitUrl = inputData.getString(ARG_EXIT_URL) ?: return@withContext Result.failure()
        // A missing key yields -1, so this range check rejects absent and negative timestamps
        // alike.
        val timestamp = inputData.getLong(ARG_TIMESTAMP, -1L).takeIf { it in 0..Long.MAX_VALUE }
            ?: return@withContext Result.failure()
        val runCatching = runCatching { logService.logExit(LogRequest(exitUrl, timestamp)) }
        runCatching.fold(
            onSuccess = { Result.success() },
            onFailure = {
                when (it) {
                    is HttpException -> Result.failure()
                    else -> Result.retry()
                }
            }
        )
    }

    companion object {
        const val ARG_EXIT_URL = "ARG_EXIT_URL"
        const val ARG_TIMESTAMP = "ARG_TIMESTAMP"
    }
}
