/*
 * Pushes the profile fields from the work input to UserService.update off the main thread and
 * turns the outcome into a WorkManager result. Callers must supply a session id. The other fields
 * are optional and are passed on as null. Transient failures request a retry, while rejected
 * requests end the work.
 */
package com.zenmero.worker

import android.content.Context

import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

import com.zenmero.api.user.UpdateUser
import com.zenmero.api.user.UserService

import java.io.IOException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import retrofit2.HttpException

import timber.log.Timber

class SyncUserProfileWorker(
    context: Context,
    workerParameters: WorkerParameters,
    private val userService: UserService
) : CoroutineWorker(context, workerParameters) {

    /**
     * These are the input-data keys, so callers building the request's Data must use these same
     * strings.
     */
    companion object {
        const val EXTRA_SESSION_ID = "sessionId"
        const val EXTRA_FULL_NAME = "fullName"
        const val EXTRA_OPT_IN = "optIn"
        const val EXTRA_CURRENCY = "currency"
        const val EXTRA_DISTANCE = "distance"
    }

    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        // Without a session id the update cannot be sent, so the work ends at once and is never
        // retried.
        val sessionId = inputData.getString(EXTRA_SESSION_ID) ?: return@withContext Result.failure()
        val fullName = inputData.getString(EXTRA_FULL_NAME)
        val optIn = inputData.getBoolean(EXTRA_OPT_IN, false)
        val currency = inputData.getString(EXTRA_CURRENCY)
        val distance = inputData.getString(EXTRA_DISTANCE)
        val user = UpdateUser(
            fullName = fullName,
            currency = currency,
            distance = distance,
            promotionsOptIn = optIn
        )

        return@withContext try {
            userService.update(sessionId, user)
            Result.success()
        } catch (e: HttpException) {
            when (e.code()) {
                // Statuses 401, 403 and 409 end the work with no retry. Any other status, such as
                // 404 or 500, is retried later.
                401, 403, 409 -> Result.failure()
                else -> Result.retry()
            }
        } catch (e: NullPointerException) {
            Timber.i(e)
            Result.retry()
        } catch (e: IOException) {
            Result.retry()
        } catch (e: Exception) {
            Result.failure()
        }
    }
}
