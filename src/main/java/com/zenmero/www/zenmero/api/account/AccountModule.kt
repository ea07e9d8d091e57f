/*
 * Builds the Retrofit-backed AccountService, using Moshi with the account adapters as the JSON
 * converter and two call adapters that allow Single or coroutine return types.
 */
package com.zenmero.www.zenmero.api.account

import com.jakewharton.retrofit2.adapter.kotlin.coroutines.experimental.CoroutineCallAdapterFactory
import com.squareup.moshi.Moshi
import dagger.Module
import dagger.Provides
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

@Module
object AccountModule {

    @Provides
    @JvmStatic
    fun accountService(baseUrl: HttpUrl, client: OkHttpClient): AccountService {
        val moshi = Moshi.Builder()
                .add(AccountJsonAdapterFactory.INSTANCE)
                .build()

        // Relative paths such as "user" resolve against baseUrl, which Retrofit requires to end in
        // a slash.
        return Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(MoshiConverterFactory.create(moshi))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addCallAdapterFactory(CoroutineCallAdapterFactory.create())
                .build()
                .create(AccountService::class.java)
    }
}
