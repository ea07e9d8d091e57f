/*
 * Retrofit suspending POST that sends a LogRequest as the body; the reply yields Unit.
 */
package com.zenmero.api.log;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface LogService {
    @POST("json/LogExit")
    Object logExit(@Body LogRequest body, Continuation<? super Unit> continuation);
}
