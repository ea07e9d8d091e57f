/*
 * Dagger component that exposes a FlightScheduleService built by FlightScheduleModule from an
 * OkHttpClient and base HttpUrl passed to the builder. Both client() and baseUrl() must be called
 * before build(), because Dagger rejects unset bound instances.
 */
package com.zenmero.www.zenmero.api.flightschedule

import dagger.BindsInstance
import dagger.Component
import javax.inject.Singleton
import okhttp3.HttpUrl
import okhttp3.OkHttpClient

@Singleton
@Component(modules = [FlightScheduleModule::class])
interface FlightScheduleComponent {
    @Component.Builder
    interface Builder {
        fun build(): FlightScheduleComponent

        @BindsInstance
        fun client(client: OkHttpClient): Builder

        @BindsInstance
        fun baseUrl(url: HttpUrl): Builder
    }

    fun scheduleService(): FlightScheduleService

    companion object {
        fun builder(): Builder {
            return DaggerFlightScheduleComponent.builder()
        }
    }

}
