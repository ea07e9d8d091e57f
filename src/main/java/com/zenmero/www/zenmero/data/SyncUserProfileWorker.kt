/*
 * Sends a partial update of the user's profile to the server once connected. The small helper
 * builders pass only the fields being changed, such as units, currency or contact details.
 * syncUserWorkRequest stores each field as a string in the work input, putting null for any field
 * that is absent. The worker reads these back, makes one updateUser call with the session id from
 * the input, and turns the reply into success, retry or permanent failure.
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
import com.zenmero.www.zenmero.api.account.model.UpdateUser
import com.zenmero.www.zenmero.store.user.UserStore
import com.zenmero.www.zenmero.store.user.model.DistanceUnit
import java.util.Currency
import javax.inject.Inject
import timber.log.Timber

private const val KEY_SESSION_ID = "sessionId"
private const val KEY_FULL_NAME_ARG = "fullName"
private const val KEY_EMAIL_ARG = "email"
private const val KEY_DISTANCE_UNIT_ARG = "distance"
private const val KEY_CURRENCY_ARG = "currency"
private const val KEY_OPT_IN_ARG = "optIn"

/**
 * Each of these three helpers sets only its own fields, so all the other fields go into the input
 * as null.
 */
fun syncUnitsWorkRequest(sessionId: String, units: DistanceUnit) =
    syncUserWorkRequest(
        sessionId = sessionId,
        units = units
    )

fun syncCurrencyWorkRequest(sessionId: String, currency: Currency) =
    syncUserWorkRequest(
        sessionId = sessionId,
        currency = currency
    )

fun syncDetailsWorkRequest(
    sessionId: String,
    emailAddress: String,
    fullName: String,
    optIn: Boolean
) = syncUserWorkRequest(
    sessionId = sessionId,
    emailAddress = emailAddress,
    fullName = fullName,
    optIn = optIn
)

/**
 * Every field goes into Data as a string, and a field left null comes back as null through
 * getString's null default in doWork.
 */
fun syncUserWorkRequest(
    sessionId: String,
    emailAddress: String? = null,
    fullName: String? = null,
    optIn: Boolean? = null,
    currency: Currency? = null,
    units: DistanceUnit? = null
) = OneTimeWorkRequest.Builder(SyncUserProfileWorker::class.java)
    .setInputData(
        Data.Builder()
            .putString(KEY_SESSION_ID, sessionId)
            .putString(KEY_EMAIL_ARG, emailAddress)
            .putString(KEY_FULL_NAME_ARG, fullName)
            .putString(
                KEY_OPT_IN_ARG,
                optIn?.let {
                    // The boolean is sent as the text true or false and is passed on unchanged as
                    // emailOptIn.
                    optIn.toString()
                }
            )
            .putString(
                KEY_CURRENCY_ARG,
                currency?.let {
                    // The currency is sent as its ISO 4217 code, e.g. EUR.
                    currency.currencyCode
                }
            )
            .putString(
                KEY_DISTANCE_UNIT_ARG,
                units?.let {
                    units.let {
                        // METRIC becomes km and every other unit becomes mi, so any non-metric
                        // value is sent as miles.
                        if (it == DistanceUnit.METRIC) "km" else "mi"
                    }
                }
            )
            .build()
    )
    .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
    .build()

class SyncUserProfileWorker : Worker() {

    @Inject
    lateinit var accountService: AccountService

    @Inject
    lateinit var userStore: UserStore

    override fun doWork(): Result {
        // Without the app's own application class, injection can't run, so the job fails for good.
        if (applicationContext !is ZenmeRoApplication) {
            Timber.e("ApplicationContext is not an instance of ZenmeRoApplication.")
            return Result.FAILURE
        }

        // Inject dependencies
        ApplicationInjector.obtain(applicationContext).inject(this)

        val sessionId = inputData.getString(KEY_SESSION_ID, null)

        // With no session id, the job fails at once without calling the server.
        return if (sessionId != null) {
            val emailAddress = inputData.getString(KEY_EMAIL_ARG, null)
            val fullName = inputData.getString(KEY_FULL_NAME_ARG, null)
            val optIn = inputData.getString(KEY_OPT_IN_ARG, null)
            val currency = inputData.getString(KEY_CURRENCY_ARG, null)
            val distance = inputData.getString(KEY_DISTANCE_UNIT_ARG, null)
            // emailAddress and fullName are passed by position and the other fields by name. All
            // five stay as the raw strings read from the input.
            val updateUser =
                UpdateUser(
                    emailAddress,
                    fullName,
                    currency = currency,
                    units = distance,
                    emailOptIn = optIn
                )

            val updateUserResponse = accountService.updateUser(sessionId, updateUser).blockingGet()

            // A transport error, or a result with no HTTP response, is retried, and the error
            // message is logged when present.
            if (updateUserResponse.isError || updateUserResponse.response() == null) {
                Timber.w("Failed to update user details: ${updateUserResponse.error()?.message}")
                return Result.RETRY
            }

            return when {
                // Any successful status gives SUCCESS without reading the body. Among failures,
                // 409, 401 and 403 end the job, and any other code, e.g. 500, is retried.
                updateUserResponse.response()?.isSuccessful == false -> {
                    Timber.i("Failed to update user details, HTTP Error ${updateUserResponse.response()?.code()}")
                    when (updateUserResponse.response()?.code()) {
                        // Conflict
                        409 -> Result.FAILURE
                        // Unauthorized, Forbidden
                        401, 403 -> Result.FAILURE
                        else -> Result.RETRY
                    }
                }
                else -> {
                    Result.SUCCESS
                }
            }
        } else {
            Result.FAILURE
        }
    }
}
