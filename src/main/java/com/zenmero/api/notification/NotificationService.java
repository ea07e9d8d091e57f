/*
 * Retrofit suspending GET to an absolute address, which overrides the base URL, with country and
 * language codes; it returns the full Response wrapping a notification list.
 */
package com.zenmero.api.notification;

import java.util.List;

import kotlin.coroutines.Continuation;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface NotificationService {
    @GET("https://notifier.example/api/notification")
    Object query(@Query("countryCode") String countryCode,
                 @Query("languageCode") String languageCode,
                 Continuation<? super Response<List<NotificationResponse>>> continuation);
}
