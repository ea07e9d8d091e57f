/*
 * Dagger component that exposes one AccountService, built from a base URL and OkHttpClient the
 * caller supplies through the builder; both must be set before build() or Dagger throws.
 */
package com.zenmero.www.zenmero.api.account

import dagger.BindsInstance
import dagger.Component
import javax.inject.Singleton
import okhttp3.HttpUrl
import okhttp3.OkHttpClient

@Component(modules = [AccountModule::class])
@Singleton
interface AccountComponent {

    @Component.Builder
    interface Builder {
        @BindsInstance
        fun baseUrl(url: HttpUrl): Builder

        @BindsInstance
        fun client(client: OkHttpClient): Builder

        fun build(): AccountComponent
    }

    fun accountService(): AccountService

    companion object {
        fun builder(): Builder = DaggerAccountComponent.builder()
    }
}
