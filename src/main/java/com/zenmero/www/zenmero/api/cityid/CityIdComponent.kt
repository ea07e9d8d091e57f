/*
 * Builds a singleton-scoped Dagger graph from CityIdModule that hands out a CityIdService working
 * over the caller's OkHttpClient and base URL.
 */
package com.zenmero.www.zenmero.api.cityid

import dagger.BindsInstance
import dagger.Component
import javax.inject.Singleton
import okhttp3.HttpUrl
import okhttp3.OkHttpClient

@Component(modules = [CityIdModule::class])
@Singleton
internal interface CityIdComponent {

  fun cityIdService(): CityIdService

  @Component.Builder
  interface Builder {
    /**
     * Both instances must be bound before build(), which Dagger makes throw when either is
     * missing.
     */
    @BindsInstance fun client(client: OkHttpClient): Builder
    @BindsInstance fun baseUrl(url: HttpUrl): Builder
    fun build(): CityIdComponent
  }

  companion object {
    fun builder(): Builder {
      return DaggerCityIdComponent.builder()
    }
  }
}
