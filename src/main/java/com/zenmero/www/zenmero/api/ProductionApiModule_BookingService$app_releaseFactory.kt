/*
 * Supplies TicketService by fetching the ZenmeroApiComponent from its provider and asking it for
 * one on every get call, without storing it.
 */
package com.zenmero.www.zenmero.api

import com.zenmero.api.ZenmeroApiComponent
import com.zenmero.api.ticket.TicketService

import dagger.internal.Factory

import javax.inject.Provider

class `ProductionApiModule_BookingService$app_releaseFactory`(private val apiComponentProvider: Provider<ZenmeroApiComponent>) :
    Factory<TicketService> {

    override fun get(): TicketService = apiComponentProvider.get().ticketService()

}
