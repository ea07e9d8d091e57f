/*
 * Stamps a fixed User-Agent on every outgoing request by rebuilding it and passing the copy down
 * the chain.
 */
package com.zenmero.www.zenmero.data.util

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class UserAgentInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest: Request = chain.request()
        val requestBuilder: Request.Builder = originalRequest.newBuilder()
        // addHeader appends rather than replaces, so a request that already carries a User-Agent
        // ends up with two.
        requestBuilder.addHeader("User-Agent", "ExampleTravelAndroidApp/2.2.6")
        val modifiedRequest: Request = requestBuilder.build()
        return chain.proceed(modifiedRequest)
    }
}
