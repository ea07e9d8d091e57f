package com.zenmero.www.zenmero.hotel.transformer

import io.reactivex.functions.BiFunction

/**
 * A [BiFunction] for converting [CityIdTransformer.Result]s into
 * [CityIdTransformer.CityIdStatus]s. It also incorporates the destination of the result into the
 * state to make sure it is available even when the call fails.
 */
internal object CityIdTransformerModelsClosure6 :
    BiFunction<CityIdTransformer.CityIdStatus, CityIdTransformer.Result, CityIdTransformer.CityIdStatus> {

    /**
     * Takes the next result from the [CityIdTransformer] and outputs a new
     * [CityIdTransformer.CityIdStatus]; the previous status is ignored.
     */
    override fun apply(status: CityIdTransformer.CityIdStatus, nextResult: CityIdTransformer.Result): CityIdTransformer.CityIdStatus =
        when (nextResult) {
            is CityIdTransformer.Result.InFlight -> CityIdTransformer.CityIdStatus(nextResult.destination, null, isInflight = true, error = null)
            is CityIdTransformer.Result.Success -> CityIdTransformer.CityIdStatus(nextResult.destination, nextResult.cityId, isInflight = false, error = null)
            is CityIdTransformer.Result.Failed -> CityIdTransformer.CityIdStatus(nextResult.destination, null, isInflight = false, error = nextResult.error)
        }
}
