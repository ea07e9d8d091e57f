package com.zenmero.www.zenmero.data.util

import okhttp3.Interceptor
import okhttp3.Response

/** Signs each request of the authorized client with the app's API key, as the `key` query parameter. */
class ApiKeyInterceptor(private val apiKey: String) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val url = request.url().newBuilder().addQueryParameter("key", apiKey).build()
        return chain.proceed(request.newBuilder().url(url).build())
    }
}
