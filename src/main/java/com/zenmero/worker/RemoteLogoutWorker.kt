/*
 * Ends a session on the server from WorkManager, taking the session id from the input data under
 * "sessionId". A missing id counts as success because there is nothing to end, and any exception
 * from logout asks for a retry.
 */
package com.zenmero.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import com.zenmero.api.user.UserService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

class RemoteLogoutWorker(
    context: Context,
    workerParams: WorkerParameters,
    private val userService: UserService
) : CoroutineWorker(context, workerParams) {
    override suspend
    fun doWork(): ListenableWorker.Result = withContext(Dispatchers.IO) {
        val sessionId = inputData.getString(
            "sessionId"
        ) ?: return@withContext ListenableWorker.Result.success()
        // Success is reported only when logout returns without throwing.
        try {
            userService.logout(sessionId)

            return@withContext ListenableWorker.Result.success()
        } catch (ex: NullPointerException) {
            Timber.i(ex)
            return@withContext ListenableWorker.Result.retry()
        } catch (ex: Exception) {
            return@withContext ListenableWorker.Result.retry()
        }
    }
}
