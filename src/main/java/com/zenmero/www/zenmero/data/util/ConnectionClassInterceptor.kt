/*
 * Measures bandwidth around each OkHttp call. It starts the shared device bandwidth sampler before
 * the request proceeds and stops it in a finally block, so sampling ends even when the call
 * throws.
 */
package com.zenmero.www.zenmero.data.util

import com.facebook.network.connectionclass.DeviceBandwidthSampler
import okhttp3.Interceptor
import okhttp3.Response

class ConnectionClassInterceptor : Interceptor {
    private val deviceBandwidthSampler: DeviceBandwidthSampler

    init {
        deviceBandwidthSampler = DeviceBandwidthSampler.getInstance()
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        deviceBandwidthSampler.startSampling()
        try {
            return chain.proceed(chain.request())
        } finally {
            deviceBandwidthSampler.stopSampling()
        }
    }
}
