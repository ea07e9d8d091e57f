/*
 * Supplies the base and API URLs from the stored endpoint and builds the shared OkHttp client with
 * a disk cache, logging, user agent, connection tagging and timeouts.
 */
package com.zenmero.www.zenmero.api

import android.app.Application
import com.jakewharton.byteunits.DecimalByteUnit
import com.zenmero.store.config.SharedPreferencesConfigStore
import com.zenmero.www.zenmero.data.util.ConnectionClassInterceptor
import com.zenmero.www.zenmero.data.util.TaggingSocketFactory
import com.zenmero.www.zenmero.data.util.UserAgentInterceptor
import java.io.File
import java.util.concurrent.TimeUnit
import javax.net.SocketFactory
import okhttp3.Cache
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import timber.log.Timber

abstract class ZenmeroApiModule {
    companion object {
        @JvmStatic
        internal fun provideBaseUrl(configStore: SharedPreferencesConfigStore): HttpUrl =
            HttpUrl.get(configStore.load().endpoint)

        /** Every service lives under `api/` of the endpoint. */
        @JvmStatic
        internal fun provideApiUrl(url: HttpUrl): HttpUrl = url.resolve("api/")!!

        /**
         * 50 decimal megabytes is 50,000,000 bytes, which fits in an Int.
         */
        private val DISK_CACHE_SIZE = DecimalByteUnit.MEGABYTES.toBytes(50).toInt()

        @JvmStatic
        internal fun providesOkHttp(
            app: Application,
            userAgentInterceptor: UserAgentInterceptor
        ): OkHttpClient {

            val cacheDir = File(app.cacheDir, "http")
            val diskCache = Cache(cacheDir, DISK_CACHE_SIZE.toLong())
            val httpLoggingInterceptorLogger = object : HttpLoggingInterceptor.Logger {
                override fun log(message: String) {
                    Timber.tag("OkHttp").i(message)
                }
            }

            return OkHttpClient.Builder().run {
                cache(diskCache)
                pingInterval(1, TimeUnit.SECONDS)

                // Application interceptors run in the order they are added, so the user agent is
                // set before the logger sees the request. BASIC logs only request and response
                // lines, not headers or bodies.
                addInterceptor(userAgentInterceptor)
                addInterceptor(HttpLoggingInterceptor(httpLoggingInterceptorLogger).apply {
                    level = HttpLoggingInterceptor.Level.BASIC
                })
                // A network interceptor runs only for requests that reach the network, so
                // responses served from the disk cache skip it.
                addNetworkInterceptor(ConnectionClassInterceptor())

                socketFactory(TaggingSocketFactory(SocketFactory.getDefault()))

                // callTimeout bounds the whole call, including redirects and retries, at 45
                // seconds, while readTimeout limits each socket read to 30 seconds.
                callTimeout(45, TimeUnit.SECONDS)
                readTimeout(30, TimeUnit.SECONDS)

                build()
            }
        }
    }
}
