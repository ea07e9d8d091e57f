/*
 * Supplies SearchService on demand by asking the provider's ZenmeroApiComponent for it on every
 * get call, keeping no instance of its own.
 */
package com.zenmero.www.zenmero.api

import com.zenmero.api.ZenmeroApiComponent
import com.zenmero.api.search.SearchService

import dagger.internal.Factory

import javax.inject.Provider

class `ProductionApiModule_SearchService$app_releaseFactory`(private val apiComponentProvider: Provider<ZenmeroApiComponent>) :
    Factory<SearchService> {

    override fun get(): SearchService = apiComponentProvider.get().searchService()

}
