/*
 * Builds a singleton-scoped Dagger graph from AutocompleteModule that hands out an
 * AutocompleteService working over the caller's OkHttpClient and base URL.
 */
package com.zenmero.www.zenmero.api.autocomplete

import dagger.BindsInstance
import dagger.Component
import javax.inject.Singleton
import okhttp3.HttpUrl
import okhttp3.OkHttpClient

@Component(modules = [AutocompleteModule::class])
@Singleton
internal interface AutocompleteComponent {

  fun autocompleteService(): AutocompleteService

  @Component.Builder
  interface Builder {
    /**
     * Both instances must be bound before build(), which Dagger makes throw when either is
     * missing.
     */
    @BindsInstance fun client(client: OkHttpClient): Builder
    @BindsInstance fun baseUrl(url: HttpUrl): Builder
    fun build(): AutocompleteComponent
  }

  companion object {
    fun builder(): Builder {
      return DaggerAutocompleteComponent.builder()
    }
  }
}
