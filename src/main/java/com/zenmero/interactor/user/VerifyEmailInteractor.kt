/*
 * Verifies an email address for a session through the user service and reports progress as a
 * series of Result values: first a loading result, then one result for success, HTTP failure or a
 * thrown exception.
 */
package com.zenmero.interactor.user

import com.zenmero.api.user.UserService
import com.zenmero.interactor.ConflatedBroadcastChannelInteractor
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import retrofit2.HttpException
import timber.log.Timber

class VerifyEmailInteractor(private val userService: UserService) :
    ConflatedBroadcastChannelInteractor<VerifyEmailInteractor.Input, VerifyEmailInteractor.Result>() {

    val dispatcher: CoroutineDispatcher = Dispatchers.IO

    override suspend fun invoke(input: Input) {
        sendResult(Result(isLoading = true))

        try {
            val response = userService.verifyEmailAddress(input.email, input.sessionId)
            // A non-successful response is not thrown; it is wrapped in an HttpException and sent
            // with success false.
            if (response.isSuccessful) sendResult(Result(success = true))
            else sendResult(Result(success = false, error = HttpException(response)))
        } catch (e: NullPointerException) {
            Timber.e(e)
            sendResult(Result(error = e))
        } catch (e: Exception) {
            Timber.e(e, "Error Verifying Email Address")
            sendResult(Result(error = e))
        }
    }

    data class Input(val sessionId: String, val email: String)
    /**
     * The defaults make each Result express one state; for example, Result(error = e) has both
     * success and isLoading false.
     */
    data class Result(val success: Boolean = false, val isLoading: Boolean = false, val error: Throwable? = null)
}
