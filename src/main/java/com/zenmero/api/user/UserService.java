/*
 * Declares the Retrofit endpoints for user accounts, sessions and email addresses, each a relative
 * path resolved against the client's base URL. Every method takes a Continuation last and returns
 * Object, the shape of a Kotlin suspend function seen from Java. Apart from create and login, each
 * call identifies the user by a sessionId query parameter.
 */
package com.zenmero.api.user;

import kotlin.coroutines.Continuation;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface UserService {
    /**
     * create, login and resume all deliver a UserSession, while get delivers only
     * UserSession.User.
     */
    @POST("1.5/json/user")
    Object create(@Body CreateUserBody body, Continuation<? super UserSession> cont);

    @GET("1.5/json/user")
    Object get(@Query("sessionId") String sessionId, Continuation<? super UserSession.User> cont);

    @PUT("1.5/json/user")
    Object update(@Query("sessionId") String sessionId, @Body UpdateUser body, Continuation<Object> cont);

    @POST("1.5/json/session")
    Object login(@Body LoginBody body, Continuation<? super UserSession> cont);

    @GET("1.5/json/session")
    Object resume(@Query("sessionId") String sessionId, Continuation<? super UserSession> cont);

    @DELETE("1.5/json/session")
    Object logout(@Query("sessionId") String sessionId, Continuation<Object> cont);

    @PUT("1.5/json/user/emailaddresses/{email_address}")
    Object addEmailAddress(@Path("email_address") String address, @Query("sessionId") String sessionId, Continuation<Object> cont);

    /**
     * Wrapping the result in Response<Void> gives the caller the HTTP status without a decoded
     * body.
     */
    @DELETE("1.5/json/user/emailaddresses/{email_address}")
    Object deleteEmailAddress(@Path("email_address") String address, @Query("sessionId") String sessionId, Continuation<? super Response<Void>> cont);

    @POST("1.5/json/user/emailaddresses/{email_address}/verify")
    Object verifyEmailAddress(@Path("email_address") String address, @Query("sessionId") String sessionId, Continuation<? super Response<Void>> cont);

    @PUT("1.5/json/user/emailaddresses/{email_address}/setprimary")
    Object setPrimaryEmailAddress(@Path("email_address") String address, @Query("sessionId") String sessionId, Continuation<Object> cont);
}
