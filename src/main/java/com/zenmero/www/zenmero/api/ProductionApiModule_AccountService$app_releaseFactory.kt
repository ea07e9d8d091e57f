/*
 * Supplies UserService on demand by asking the provider's ZenmeroApiComponent for it on every get
 * call, keeping no instance of its own.
 */
package com.zenmero.www.zenmero.api

import com.zenmero.api.ZenmeroApiComponent
import com.zenmero.api.user.UserService

import dagger.internal.Factory

import javax.inject.Provider

class `ProductionApiModule_AccountService$app_releaseFactory`(private val apiComponentProvider: Provider<ZenmeroApiComponent>) :
    Factory<UserService> {

    override fun get(): UserService = apiComponentProvider.get().userService()

}
