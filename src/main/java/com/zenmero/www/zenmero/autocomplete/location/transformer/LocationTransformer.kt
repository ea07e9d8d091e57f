/*
 * Turns a stream of location requests into view states. Each action checks whether a location
 * request is possible, then fetches the current location and tries to reverse-geocode it into a
 * place, emitting an in-flight marker first. scan folds each result into a fresh LocationStatus
 * that ignores the previous one, and emits an idle default status before any result.
 */
package com.zenmero.www.zenmero.autocomplete.location.transformer

import android.app.Activity
import android.location.Geocoder
import com.zenmero.www.zenmero.rxlocation.GeocoderFunc
import com.zenmero.www.zenmero.rxlocation.RxLocation
import com.zenmero.www.zenmero.rxlocation.exception.LocationException
import com.zenmero.www.zenmero.rxlocation.exception.LocationNotFoundException
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.Single
import io.reactivex.functions.BiFunction

/**
 * Models the current location request into a stream of [LocationStatus] objects which contain
 * rendering information for the view layer.
 */
class LocationTransformer(
    private val locationService: RxLocation,
    private val geocoderFunc: GeocoderFunc,
    private val activity: Activity
) : ObservableTransformer<LocationTransformer.Action, LocationTransformer.LocationStatus> {

    /**
     * Any emission starts a new lookup; the object carries no data.
     */
    sealed class Action {
        object GetLocation : Action()
    }

    /**
     * Each Result kind fills exactly one field, and the defaults describe the idle state.
     */
    data class LocationStatus(
        val inProgress: Boolean = false,
        val location: CurrentLocationPlace? = null,
        val error: Throwable? = null
    )

    /**
     * These intermediate outcomes exist only to be reduced into LocationStatus by scan.
     */
    sealed class Result {
        object InFlight : Result()

        data class Success(
            val place: CurrentLocationPlace
        ) : Result()

        data class Failed(
            val error: Throwable
        ) : Result()
    }

    override fun apply(upstream: Observable<Action>): ObservableSource<LocationStatus> {
        return upstream
            .switchMap {
                // Because of switchMap, a new action disposes of any lookup still running, so
                // stale locations are never shown.
                locationService.isRequestPossible(activity, locationService.locationRequest())
                    .flatMapSingle { isRequestPossible ->
                        if (isRequestPossible) {
                            locationService.currentLocation()
                                .map { location ->
                                    if (Geocoder.isPresent()) {
                                        // Only LocationException becomes a Failed result; any
                                        // other exception thrown inside map errors and ends the
                                        // whole stream.
                                        try {
                                            val addresses = geocoderFunc.apply(location)
                                            // An empty address list is not an error: it falls
                                            // through to the raw-location fallback below.
                                            if (addresses.isNotEmpty()) {
                                                val place =
                                                    CurrentLocationPlace.fromAddress(addresses.first())

                                                return@map Result.Success(place)
                                            }
                                        } catch (e: LocationException) {
                                            return@map Result.Failed(e)
                                        }
                                    }

                                    // Without a geocoder or any address, fall back to the raw location
                                    val place = CurrentLocationPlace.fromLocation(location)

                                    return@map Result.Success(place)
                                }
                        } else {
                            // An impossible request is reported as a Failed state rather than a
                            // stream error, so later actions can still retry.
                            Single.just(Result.Failed(LocationNotFoundException()))
                        }
                    }
                    .startWith(Result.InFlight)
            }
            .scan(
                LocationStatus(),
                BiFunction { _: LocationStatus, nextResult: Result ->
                    when (nextResult) {
                        is Result.InFlight -> LocationStatus(inProgress = true)
                        is Result.Success -> LocationStatus(inProgress = false,
                                                            location = nextResult.place)
                        is Result.Failed -> LocationStatus(inProgress = false,
                                                           error = nextResult.error)
                    }
                }
            )
    }
}
