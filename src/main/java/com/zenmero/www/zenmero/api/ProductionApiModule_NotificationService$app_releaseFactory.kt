/*
 * Supplies NotificationService by fetching the ZenmeroApiComponent from its provider and asking it
 * afresh on every get call, storing no instance itself.
 */
package com.zenmero.www.zenmero.api

import com.zenmero.api.ZenmeroApiComponent
import com.zenmero.api.notification.NotificationService

import dagger.internal.Factory

import javax.inject.Provider

class `ProductionApiModule_NotificationService$app_releaseFactory`(private val apiComponentProvider: Provider<ZenmeroApiComponent>) :
    Factory<NotificationService> {

    override fun get(): NotificationService =
        apiComponentProvider.get().notificationService()

}
