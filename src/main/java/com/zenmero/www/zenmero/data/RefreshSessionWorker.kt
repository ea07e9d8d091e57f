/*
 * Refreshes the stored login session in the background once connected. The worker injects the
 * account service and the user store, resumes the session id held in the store, and on a good
 * reply rewrites the stored user and session id. Transport errors and most HTTP failures ask
 * WorkManager to retry. A 401 or 403 reply, or a stored id equal to no_session_id, ends the job
 * for good.
 */
package com.zenmero.www.zenmero.data

import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.Worker
import com.zenmero.www.zenmero.ApplicationInjector
import com.zenmero.www.zenmero.ZenmeRoApplication
import com.zenmero.www.zenmero.api.account.AccountService
import com.zenmero.www.zenmero.store.user.UserStore
import com.zenmero.www.zenmero.store.user.model.DistanceUnit
import com.zenmero.www.zenmero.store.user.model.User
import java.util.Currency
import javax.inject.Inject
import timber.log.Timber

private const val KEY_FULL_NAME_ARG = "fullName"
private const val KEY_EMAIL_ARG = "email"
private const val KEY_DISTANCE_UNIT_ARG = "distance"
private const val KEY_CURRENCY_ARG = "currency"
private const val KEY_OPT_IN_ARG = "optIn"

fun refreshSessionWorker() =
    OneTimeWorkRequest.Builder(RefreshSessionWorker::class.java)
        .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
        .build()

class RefreshSessionWorker : Worker() {

    @Inject
    lateinit var accountService: AccountService

    @Inject
    lateinit var userStore: UserStore

    override fun doWork(): Result {
        // Injection needs the app's own application class, so any other context fails the job
        // permanently.
        if (applicationContext !is ZenmeRoApplication) {
            Timber.e("ApplicationContext is not an instance of ZenmeRoApplication.")
            return Result.FAILURE
        }

        // Inject dependencies
        ApplicationInjector.obtain(applicationContext).inject(this)

        val sessionId = userStore.querySessionId()

        // A stored id equal to the literal no_session_id is treated as no session, so no server
        // call is made and the job fails without retry.
        if (sessionId == "no_session_id") return Result.FAILURE

        val response = accountService.resumeSession(sessionId).blockingGet()

        // A transport error, or a result with no HTTP response, is retried, and the error message
        // is logged when present.
        if (response.isError || response.response() == null) {
            Timber.w("Failed to refresh session: ${response.error()?.message}")
            return Result.RETRY
        }

        val userSession = response.response()?.body()

        return when {
            // A non-successful status or an empty body counts as failure, so the else branch is
            // reached only with a successful reply and a non-null session.
            response.response()?.isSuccessful == false || userSession == null -> {
                Timber.i("Failed to refresh session, HTTP Error ${response.response()?.code()}")
                // 401 and 403 end the job without retry, while any other code, e.g. 500, is
                // retried.
                when (response.response()?.code()) {
                    // Unauthorized, Forbidden
                    401, 403 -> Result.FAILURE
                    else -> Result.RETRY
                }
            }
            else -> {
                val previousUser = userStore.queryUser()

                // Units and currency from the server replace the stored ones only when present; a
                // null currency keeps the previous user's, and a code such as EUR goes through
                // Currency.getInstance, which throws on an unknown code. emailOptIn is true only
                // for the text true in any case, so null or anything else gives false.
                val newUser = User(
                    fullName = userSession.user.fullName,
                    emailAddress = userSession.user.email,
                    units = userSession.user.units?.let { DistanceUnit.fromString(it) }
                        ?: previousUser.units,
                    currency = userSession.user.currency?.let { Currency.getInstance(it) }
                        ?: previousUser.currency,
                    emailOptIn = java.lang.Boolean.parseBoolean(userSession.user.emailOptIn)
                )

                Timber.w("Refreshed Session: $previousUser")
                // The user is written before the new session id, and both writes happen only on
                // this success path.
                userStore.updateUser(newUser)
                userStore.updateSessionId(userSession.sessionId)

                Result.SUCCESS
            }
        }
    }
}
