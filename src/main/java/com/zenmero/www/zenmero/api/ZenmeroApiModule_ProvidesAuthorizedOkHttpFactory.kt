/*
 * Derives an authorized client from the provided one. newBuilder shares the base client's
 * connection pool, dispatcher and cache, and the API key interceptor is appended after the base
 * client's existing application interceptors.
 */
package com.zenmero.www.zenmero.api

import com.zenmero.www.zenmero.data.util.ApiKeyInterceptor
import dagger.internal.Factory
import javax.inject.Provider
import okhttp3.OkHttpClient

class `ZenmeroApiModule_ProvidesAuthorizedOkHttp$app_releaseFactory`(
  private val clientProvider: Provider<OkHttpClient>,
  private val interceptorProvider: Provider<ApiKeyInterceptor>
) : Factory<OkHttpClient> {
  override fun `get`(): OkHttpClient {
    val client = clientProvider.get()
    val interceptor = interceptorProvider.get()
    return client.newBuilder()
        .addInterceptor(interceptor)
        .build()
  }
}
