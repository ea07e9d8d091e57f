/*
 * Background job that asks the user service to delete one email address for a session, maps the
 * outcome to a WorkManager result, and on success removes that address from the locally stored
 * current user. Both inputs must be present in the input data, or the job fails without calling
 * the service.
 */
package com.zenmero.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.zenmero.api.user.UserService
import com.zenmero.www.zenmero.store.user.UserStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import timber.log.Timber
import java.io.IOException

class DeleteEmailWorker(
        context: Context,
        workerParameters: WorkerParameters,
        private val userService: UserService,
        private val userStore: UserStore
) : CoroutineWorker(context, workerParameters) {
    override suspend fun doWork(): Result {
        return withContext(Dispatchers.IO) {
            val sessionId = inputData.getString("sessionId") ?: return@withContext Result.failure()
            val emailAddress = inputData.getString("emailAddress") ?: return@withContext Result.failure()

            val result = try {
                userService.deleteEmailAddress(emailAddress, sessionId)
                Result.success()
            } catch (e: HttpException) {
                // 401, 403 and 409 end the job without retrying, and 422 counts as success, so the
                // address is still removed locally; any other code is retried.
                when (e.code()) {
                    401, 403, 409 -> Result.failure()
                    422 -> Result.success()
                    else -> Result.retry()
                }
            } catch (e: IOException) {
                Result.retry()
            } catch (e: NullPointerException) {
                Timber.i(e)
                Result.retry()
            } catch (e: Exception) {
                Result.failure()
            }

            if (result is Result.Success) {
                userStore.run {
                    // currentUser must already be set when this runs, or the non-null assertion
                    // throws.
                    val user = currentUser!!
                    val newUser = user.copy(
                            emailAddresses = user.emailAddresses.filter { it.address != emailAddress }
                    )
                    currentUser = newUser
                }
            }
            result
        }
    }
}
