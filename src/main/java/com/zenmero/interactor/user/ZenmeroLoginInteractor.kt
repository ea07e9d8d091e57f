/*
 * Logs a user in by email and password, then merges the returned session into the stored current
 * user and records the session id and provider. Progress is reported as a loading Result followed
 * by a success or error Result. Any Exception, including a missing current user, becomes an error
 * Result instead of propagating.
 */
package com.zenmero.interactor.user

import com.zenmero.api.user.LoginBody
import com.zenmero.api.user.UserService
import com.zenmero.interactor.ConflatedBroadcastChannelInteractor
import com.zenmero.www.zenmero.store.user.UserStore
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import timber.log.Timber

class ZenmeroLoginInteractor(private val userService: UserService, private val userStore: UserStore) :
    ConflatedBroadcastChannelInteractor<ZenmeroLoginInteractor.Input, ZenmeroLoginInteractor.Result>() {

    val dispatcher: CoroutineDispatcher = Dispatchers.IO

    override suspend fun invoke(input: Input) {
        sendResult(Result(isLoading = true))

        try {
            val body = LoginBody.withEmail(input.email, input.password)
            val userSessionResponse = userService.login(body)

            // A current user must already be in the store. If it is null, the !! throws
            // NullPointerException, which is caught below, and the store is left unchanged.
            val user = userStore.currentUser!!
            userStore.run {
                currentUser = withRemoteUser(user, userSessionResponse)
                currentSessionId = userSessionResponse.sessionId
                currentProvider = UserStore.Provider.ZENMERO
            }

            sendResult(Result(success = true))
        } catch (e: NullPointerException) {
            Timber.e(e)
            sendResult(Result(error = e))
        } catch (e: Exception) {
            sendResult(Result(error = e))
        }
    }

    data class Input(val email: String, val password: String)
    data class Result(val success: Boolean = false, val isLoading: Boolean = false, val error: Throwable? = null)
}
