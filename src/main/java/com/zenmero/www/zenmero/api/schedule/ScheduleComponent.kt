/*
 * Dagger component that supplies a ScheduleService built by ScheduleModule. Callers must pass an
 * OkHttpClient and a base HttpUrl through the builder before build(), since Dagger rejects missing
 * bound instances.
 */
package com.zenmero.www.zenmero.api.schedule

import dagger.BindsInstance
import dagger.Component
import javax.inject.Singleton
import okhttp3.HttpUrl
import okhttp3.OkHttpClient

@Singleton
@Component(modules = [ScheduleModule::class])
interface ScheduleComponent {
    @Component.Builder
    interface Builder {
        fun build(): ScheduleComponent

        @BindsInstance
        fun client(client: OkHttpClient): Builder

        @BindsInstance
        fun baseUrl(url: HttpUrl): Builder
    }

    fun scheduleService(): ScheduleService

    companion object {
        fun builder(): Builder {
            return DaggerScheduleComponent.builder()
        }
    }

}
