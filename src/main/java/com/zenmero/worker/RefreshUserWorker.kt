/*
 * Refreshes the stored user from the server in the background. It reads the current session id
 * from UserStore and asks UserService to resume that session. On success it writes a rebuilt User
 * and the returned session id back to the store. A missing session id or an HTTP 401/403 ends the
 * work as failure, and any other error asks for a retry.
 */
package com.zenmero.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import com.zenmero.api.user.UserService
import com.zenmero.distanceunit.DistanceUnit
import com.zenmero.www.zenmero.store.user.UserStore
import com.zenmero.www.zenmero.store.user.model.User
import java.util.Currency
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import timber.log.Timber

class RefreshUserWorker(
    context: Context,
    workerParams: WorkerParameters,
    private val userService: UserService,
    private val userStore: UserStore
) : CoroutineWorker(context, workerParams) {
    override suspend
    fun doWork(): ListenableWorker.Result = withContext(Dispatchers.IO) {
        // With no stored session there is nothing to resume, so the work fails instead of
        // retrying.
        val sessionId = userStore.getCurrentSessionId() ?: return@withContext ListenableWorker.Result.failure()

        // Pairs the result with the error so one branch below can turn any failure into a
        // WorkManager result.
        val (session, err) = try {
            userService.resume(sessionId) to null
        } catch (ex: NullPointerException) {
            Timber.i(ex)
            null to ex
        } catch (ex: Exception) {
            null to ex
        }


        if (err != null) {
            return@withContext when (err) {
                is HttpException -> {
                    Timber.i("Failed to refresh session, HTTP Error ${err.code()}")
                    when (err.code()) {
                        // 401 and 403 mean the session was rejected, so a retry would not help;
                        // other codes, such as 500, are retried.
                        403, 401 -> ListenableWorker.Result.failure()
                        else -> ListenableWorker.Result.retry()
                    }
                }
                else -> {
                    Timber.w("Failed to refresh session: ${err.message}")
                    ListenableWorker.Result.retry()
                }
            }
        }

        session!!

        val currentUser = userStore.getCurrentUser()!!
        val name = session.user.fullName
        // Optional server fields fall back to the stored user's values; for example, a null units
        // keeps the current unit.
        val units = session.user.units?.let { DistanceUnit.fromString(it) } ?: currentUser.units
        val currency = session.user.currency?.let { Currency.getInstance(it) } ?: currentUser.currency
        val emailOptIn = session.user.emailOptIn ?: currentUser.emailOptIn
        val emailAddresses = session.user.emailAddresses.map { emailAddress ->
                User.EmailAddress(
                    emailAddress.address,
                    emailAddress.isVerified,
                    emailAddress.isPrimary
                )
            }
        val user = User(
            fullName = name,
            units = units,
            currency = currency,
            emailOptIn = emailOptIn,
            emailAddresses = emailAddresses
        )

        Timber.w("Refreshed Session: $currentUser")

        userStore.setCurrentUser(user)
        // The returned session id replaces the stored one, so later runs resume with it.
        userStore.setCurrentSessionId(session.sessionId)

        return@withContext ListenableWorker.Result.success()
    }
}
