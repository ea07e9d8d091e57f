/*
 * Holds the shared Moshi adapter factory for the account models, backed by Kotshi adapters.
 */
package com.zenmero.www.zenmero.api.account

import com.squareup.moshi.JsonAdapter

abstract class AccountJsonAdapterFactory : JsonAdapter.Factory {

    companion object {
        @JvmField
        val INSTANCE: AccountJsonAdapterFactory = KotshiAccountJsonAdapterFactory()
    }
}
