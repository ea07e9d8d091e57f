/*
 * Declares the component that provides the UserStore, built from a UID generator,
 * SharedPreferences and resource currencies passed through its builder.
 */
package com.zenmero.www.zenmero.store.user

import android.content.SharedPreferences
import com.zenmero.currencies.ResourceCurrencies
import com.zenmero.uidgenerator.UidGenerator

interface UserStoreComponent {

    fun userStore(): UserStore

    interface Builder {
        fun build(): UserStoreComponent

        fun uidGenerator(uidGenerator: UidGenerator): Builder

        fun sharedPreference(sharedPreferences: SharedPreferences): Builder

        fun currencies(currencies: ResourceCurrencies): Builder
    }

    companion object {
        /**
         * Returns the Dagger-generated builder; set the three inputs before calling build().
         */
        fun builder(): Builder = DaggerUserStoreComponent.builder()
    }
}
