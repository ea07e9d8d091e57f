/*
 * Supplies ScheduleService on demand by asking the provider's ZenmeroApiComponent for it on every
 * get call, keeping no instance of its own here.
 */
package com.zenmero.www.zenmero.api

import com.zenmero.api.ZenmeroApiComponent
import com.zenmero.api.schedule.ScheduleService

import dagger.internal.Factory

import javax.inject.Provider

class `ProductionApiModule_ScheduleService$app_releaseFactory`(private val apiComponentProvider: Provider<ZenmeroApiComponent>) :
    Factory<ScheduleService> {

    override fun get(): ScheduleService = apiComponentProvider.get().scheduleService()

}
