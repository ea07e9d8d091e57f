/*
 * Builds the API component from the provided base URL and HTTP client. Each get call reads both
 * providers and builds a fresh component, so nothing is cached here.
 */
package com.zenmero.www.zenmero.api

import com.zenmero.api.ZenmeroApiComponent
import dagger.internal.Factory
import javax.inject.Provider
import okhttp3.HttpUrl
import okhttp3.OkHttpClient

class `ProductionApiModule_Api$app_releaseFactory`(
  private val baseUrlProvider: Provider<HttpUrl>,
  private val clientProvider: Provider<OkHttpClient>
) : Factory<ZenmeroApiComponent> {
  override fun `get`(): ZenmeroApiComponent {
    val baseUrl = baseUrlProvider.get()
    val client = clientProvider.get()
    val builder = ZenmeroApiComponent.builder()
    builder.baseUrl(baseUrl)
    builder.client(client)
    return builder.build()
  }
}
