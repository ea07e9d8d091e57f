/*
 * Supplies AutocompleteService by fetching the ZenmeroApiComponent from its provider and asking it
 * afresh on every get call, storing no instance itself.
 */
package com.zenmero.www.zenmero.api

import com.zenmero.api.ZenmeroApiComponent
import com.zenmero.api.autocomplete.AutocompleteService

import dagger.internal.Factory

import javax.inject.Provider

class `ProductionApiModule_AutocompleteService$app_releaseFactory`(private val apiComponentProvider: Provider<ZenmeroApiComponent>) :
    Factory<AutocompleteService> {

    override fun get(): AutocompleteService =
        apiComponentProvider.get().autocompleteService()

}
