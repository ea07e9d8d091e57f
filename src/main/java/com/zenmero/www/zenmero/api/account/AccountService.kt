/*
 * Declares the account endpoints as Retrofit calls, each returning a Single of Result, so HTTP
 * error codes and network failures arrive as values to check rather than as stream errors.
 */
package com.zenmero.www.zenmero.api.account

import com.zenmero.www.zenmero.api.account.model.CreateUserBody
import com.zenmero.www.zenmero.api.account.model.LoginBody
import com.zenmero.www.zenmero.api.account.model.UpdateUser
import com.zenmero.www.zenmero.api.account.model.UserSession
import io.reactivex.Single
import retrofit2.adapter.rxjava2.Result
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

interface AccountService {

    /**
     * Here and below, "Accept-Encoding: identity" asks the server for an uncompressed response
     * body.
     */
    @POST("user")
    @Headers("Accept-Encoding: identity")
    fun createUser(@Body body: CreateUserBody): Single<Result<UserSession>>

    @POST("session")
    @Headers("Accept-Encoding: identity")
    fun login(@Body body: LoginBody): Single<Result<UserSession>>

    /**
     * Result<Void> carries only status and headers, and the body is not parsed.
     */
    @DELETE("session")
    @Headers("Accept-Encoding: identity")
    fun logout(@Query("sessionId") sessionId: String): Single<Result<Void>>

    /**
     * The session id travels as a query parameter, as in logout and updateUser.
     */
    @GET("session")
    fun resumeSession(@Query("sessionId") sessionId: String): Single<Result<UserSession>>

    @PUT("user")
    @Headers("Accept-Encoding: identity")
    fun updateUser(@Query("sessionId") sessionId: String, @Body body: UpdateUser): Single<Result<Void>>
}
