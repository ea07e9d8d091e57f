/*
 * Declares the API component: eight accessors for service interfaces, plus a Builder contract that
 * callers fill with a base URL and an OkHttpClient.
 */
package com.zenmero.api

import com.zenmero.api.autocomplete.AutocompleteService
import com.zenmero.api.hotel.HotelService
import com.zenmero.api.log.LogService
import com.zenmero.api.notification.NotificationService
import com.zenmero.api.schedule.ScheduleService
import com.zenmero.api.search.SearchService
import com.zenmero.api.ticket.TicketService
import com.zenmero.api.user.UserService
import okhttp3.HttpUrl
import okhttp3.OkHttpClient

interface ZenmeroApiComponent {
    fun autocompleteService(): AutocompleteService

    fun hotelService(): HotelService

    fun logService(): LogService

    fun notificationService(): NotificationService

    fun scheduleService(): ScheduleService

    fun searchService(): SearchService

    fun ticketService(): TicketService

    fun userService(): UserService

    /**
     * Setters return the builder so calls can chain, and build() needs both values.
     */
    interface Builder {
        fun baseUrl(baseUrl: HttpUrl): Builder

        fun client(client: OkHttpClient): Builder

        fun build(): ZenmeroApiComponent
    }

    companion object {
        /**
         * Returns a fresh, empty DaggerZenmeroApiComponent.Builder on each call.
         */
        fun builder(): Builder = DaggerZenmeroApiComponent.Builder()
    }
}
