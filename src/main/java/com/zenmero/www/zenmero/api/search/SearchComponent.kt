/*
 * Dagger component that yields a SearchService built by SearchModule. It needs an OkHttpClient and
 * a base HttpUrl from the builder, and build() fails if either was never set.
 */
package com.zenmero.www.zenmero.api.search

import dagger.BindsInstance
import dagger.Component
import javax.inject.Singleton
import okhttp3.HttpUrl
import okhttp3.OkHttpClient

@Singleton
@Component(modules = [SearchModule::class])
interface SearchComponent {
    fun searchService(): SearchService

    @Component.Builder
    interface Builder {
        fun build(): SearchComponent

        @BindsInstance
        fun client(client: OkHttpClient): Builder

        @BindsInstance
        fun baseUrl(url: HttpUrl): Builder
    }

    companion object {
        fun builder(): Builder {
            return DaggerSearchComponent.builder()
        }
    }
}
