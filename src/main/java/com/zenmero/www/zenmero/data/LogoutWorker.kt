/*
 * Ends a server session in the background once a network connection exists. logoutWorkRequest puts
 * the session id into the work input, and doWork reads it back, injects the account service and
 * calls logout synchronously. It then turns the outcome into a WorkManager result: an error or an
 * unsuccessful HTTP reply retries, a successful reply succeeds.
 */
package com.zenmero.www.zenmero.data

import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.Worker
import com.zenmero.www.zenmero.ApplicationInjector
import com.zenmero.www.zenmero.ZenmeRoApplication
import com.zenmero.www.zenmero.api.account.AccountService
import javax.inject.Inject
import timber.log.Timber

private const val KEY_SESSION_ID_ARG = "sessionId"

fun logoutWorkRequest(sessionId: String?) =
    OneTimeWorkRequest.Builder(LogoutWorker::class.java)
        .setInputData(Data.Builder().putString(KEY_SESSION_ID_ARG, sessionId).build())
        .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
        .build()

class LogoutWorker : Worker() {

    @Inject
    lateinit var accountService: AccountService

    override fun doWork(): Result {
        // Injection needs the app's own application class, so any other context ends the job with
        // failure rather than retry.
        if (applicationContext !is ZenmeRoApplication) {
            Timber.e("ApplicationContext is not an instance of ZenmeRoApplication.")
            return Result.FAILURE
        }

        // Inject dependencies
        ApplicationInjector.obtain(applicationContext).inject(this)

        val sessionId = inputData.getString(KEY_SESSION_ID_ARG, null)

        return if (sessionId != null) {
            val response = accountService.logout(sessionId)
                .blockingGet()

            when {
                // An error result with no usable reply is retried, as is any reply whose status is
                // not successful.
                response.isError -> Result.RETRY
                response.response()?.isSuccessful == true -> Result.SUCCESS
                else -> Result.RETRY
            }
        } else {
            // With no session id there is nothing to log out, so the job reports success without
            // calling the server.
            Result.SUCCESS
        }
    }
}
