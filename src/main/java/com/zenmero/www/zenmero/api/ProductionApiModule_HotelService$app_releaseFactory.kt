/*
 * Supplies HotelService on demand by asking the provider's ZenmeroApiComponent for it on every get
 * call, keeping no instance of its own.
 */
package com.zenmero.www.zenmero.api

import com.zenmero.api.ZenmeroApiComponent
import com.zenmero.api.hotel.HotelService

import dagger.internal.Factory

import javax.inject.Provider

class `ProductionApiModule_HotelService$app_releaseFactory`(private val apiComponentProvider: Provider<ZenmeroApiComponent>) :
    Factory<HotelService> {

    override fun get(): HotelService = apiComponentProvider.get().hotelService()

}
