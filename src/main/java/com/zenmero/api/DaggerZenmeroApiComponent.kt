/*
 * Turns a base URL and an OkHttpClient into Retrofit implementations of the eight API service
 * interfaces. The Builder collects both values, and build() rejects a missing one before it
 * constructs the component. Each service accessor then builds its own Retrofit, whose Moshi
 * converter consults the project's JSON adapters. All services therefore share the base URL and
 * client, but not a Retrofit or Moshi instance.
 */
package com.zenmero.api

import com.zenmero.api.autocomplete.AutocompleteService
import com.zenmero.api.hotel.HotelService
import com.zenmero.api.internal.HexColorAdapter
import com.zenmero.api.internal.LocalDateAdapter
import com.zenmero.api.internal.LocalDateTimeAdapter
import com.zenmero.api.internal.LocalTimeAdapter
import com.zenmero.api.log.LogService
import com.zenmero.api.notification.NotificationService
import com.zenmero.api.schedule.ScheduleService
import com.zenmero.api.search.SearchService
import com.zenmero.api.ticket.TicketService
import com.zenmero.api.user.UserService
import com.zenmero.api.ticket.TicketCollectionJsonAdapter
import com.squareup.moshi.Moshi
import dagger.internal.Preconditions
import java.util.Objects
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.create

/**
 * Holds only the two inputs; nothing built from them is kept between calls.
 */
class DaggerZenmeroApiComponent private constructor(
    private val baseUrl: HttpUrl,
    private val client: OkHttpClient
) : ZenmeroApiComponent {
    /**
     * Rebuilt on every call. Moshi tries added factories in insertion order before its built-in
     * adapters, so KotshiZenmeroApiJsonAdapterFactory gets first pick of every unannotated model
     * type, and the adapters after it only see lookups it declines.
     */
    private fun getRetrofit(): Retrofit = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(client)
        .addConverterFactory(
            MoshiConverterFactory.create(
                Moshi.Builder()
                    .add(KotshiZenmeroApiJsonAdapterFactory)
                    .add(TicketCollectionJsonAdapter)
                    .add(LocalDateTimeAdapter)
                    .add(HexColorAdapter)
                    .add(LocalDateTimeAdapter)
                    .add(LocalTimeAdapter)
                    .add(LocalDateAdapter)
                    .build()
            )
        )
        .build()

    /**
     * Retrofit.create returns a proxy that turns each interface call into an HTTP request against
     * baseUrl, and requireNonNull throws NullPointerException with this message if the result is
     * null. The seven accessors below follow the same pattern.
     */
    override fun autocompleteService(): AutocompleteService =
        Objects.requireNonNull(getRetrofit().create<AutocompleteService>(), "Cannot return null from a non-@Nullable @Provides method")
    override fun hotelService(): HotelService =
        Objects.requireNonNull(getRetrofit().create<HotelService>(), "Cannot return null from a non-@Nullable @Provides method")
    override fun logService(): LogService =
        Objects.requireNonNull(getRetrofit().create<LogService>(), "Cannot return null from a non-@Nullable @Provides method")
    override fun notificationService(): NotificationService =
        Objects.requireNonNull(getRetrofit().create<NotificationService>(), "Cannot return null from a non-@Nullable @Provides method")
    override fun scheduleService(): ScheduleService =
        Objects.requireNonNull(getRetrofit().create<ScheduleService>(), "Cannot return null from a non-@Nullable @Provides method")
    override fun searchService(): SearchService =
        Objects.requireNonNull(getRetrofit().create<SearchService>(), "Cannot return null from a non-@Nullable @Provides method")
    override fun ticketService(): TicketService =
        Objects.requireNonNull(getRetrofit().create<TicketService>(), "Cannot return null from a non-@Nullable @Provides method")
    override fun userService(): UserService =
        Objects.requireNonNull(getRetrofit().create<UserService>(), "Cannot return null from a non-@Nullable @Provides method")

    internal class Builder : ZenmeroApiComponent.Builder {
        private var baseUrl: HttpUrl? = null
        private var client: OkHttpClient? = null

        // Both setters return the same builder for chaining, and a repeated call replaces the
        // earlier value.
        override fun baseUrl(baseUrl: HttpUrl) = this.apply { this.baseUrl = baseUrl }
        override fun client(client: OkHttpClient) = this.apply { this.client = client }

        // checkBuilderRequirement throws IllegalStateException when a value was never set, so the
        // !! conversions on the return line cannot fail; both setters must be called before
        // build().
        override fun build(): ZenmeroApiComponent {
            Preconditions.checkBuilderRequirement(baseUrl, HttpUrl::class.java)
            Preconditions.checkBuilderRequirement(client, OkHttpClient::class.java)
            return DaggerZenmeroApiComponent(baseUrl!!, client!!)
        }
    }
}
