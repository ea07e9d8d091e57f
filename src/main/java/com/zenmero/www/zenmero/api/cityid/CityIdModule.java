/*
 * Provides a CityIdService by building a Retrofit client on the given base URL and OkHttpClient.
 * JSON is decoded with a Moshi instance extended by CityIdJsonAdapterFactory.INSTANCE, and calls
 * are adapted to RxJava 2 types.
 */
package com.zenmero.www.zenmero.api.cityid;

import com.squareup.moshi.Moshi;

import dagger.Provides;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.moshi.MoshiConverterFactory;

@dagger.Module
abstract class CityIdModule {
    @Provides
    static CityIdService cityIdService(HttpUrl baseUrl, OkHttpClient client) {
        // A fresh Moshi and Retrofit are built on every call, and nothing is cached here.
        Moshi moshi = new Moshi.Builder()
                .add(CityIdJsonAdapterFactory.INSTANCE)
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(MoshiConverterFactory.create(moshi))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();

        return retrofit.create(CityIdService.class);
    }
}
