package com.zenmero.www.zenmero.hotel.transformer

import io.reactivex.functions.Consumer

import timber.log.Timber

/**
 * [Consumer] for logging changes of the [CityIdTransformer] internal state.
 */
internal object CityIdTransformerModelsClosure7 : Consumer<CityIdTransformer.CityIdStatus> {

    /**
     * Logs every status at debug level; it returns nothing, so it cannot change the stream.
     */
    override fun accept(status: CityIdTransformer.CityIdStatus) {
        Timber.d("State $status")
    }
}
