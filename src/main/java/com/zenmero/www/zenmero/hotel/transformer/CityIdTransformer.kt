/*
 * Turns destination changes, pushed as actions or taken from search models with a non-null
 * destination, into city-id lookups against the "booking" backend. switchMap disposes an older
 * lookup when a newer place arrives, so only the latest place's results flow on: InFlight, then
 * Success or Failed. scan folds these into a CityIdStatus starting from an empty one, and
 * replay(1).autoConnect(0) starts the chain at construction and gives late subscribers the latest
 * status.
 */
package com.zenmero.www.zenmero.hotel.transformer

import com.jakewharton.rxrelay2.PublishRelay
import com.zenmero.www.zenmero.api.cityid.CityIdService
import com.zenmero.www.zenmero.autocomplete.presenter.AutocompletePresenter.Model.Place
import com.zenmero.www.zenmero.search.transformer.SearchTransformer
import dagger.Lazy
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.functions.Consumer
import java.io.IOException
import timber.log.Timber

class CityIdTransformer(
                searchTransformer: SearchTransformer,
                private val hotelCityApi: Lazy<CityIdService>,
                private val scheduler: Scheduler) {

    private val _actions = PublishRelay.create<Action>()

    /**
     * Exposes only accept, so callers can push actions but cannot subscribe to the relay.
     */
    val actions: Consumer<Action>
        get() = Consumer { _actions.accept(it) }

    val models: Observable<CityIdStatus> = Observable.merge(
            _actions.ofType(Action.DestinationChanged::class.java).map { it.destination },
            searchTransformer.models.filter{ it.to != null }.map { it.to!! }
    ).switchMap {
        place ->
        val latLng = if (place.hasLatLng()) "${place.getLat()},${place.getLng()}" else null
        val googlePlaceId = place.googlePlaceId
        val name = place.canonicalName
        // defer postpones hotelCityApi.get() until subscription, so the service is obtained on
        // scheduler rather than at construction.
        Observable.defer { Observable.just(hotelCityApi.get()) }
                .flatMapSingle {
                    hotelCityApi -> hotelCityApi.cityId("booking", latLng, name, googlePlaceId)
        }
        .map {
            result ->
            val raw =
            result.response()
            val response = result.response()?.body()
            when {
                // Case order matters: a transport error or missing response fails first, then a
                // non-successful status or empty body becomes an IOException with code and
                // message, and only a successful body yields the city id.
                result.isError || raw == null -> Result.Failed(place, result.error()!!)
                !raw.isSuccessful() || response == null -> Result.Failed(
                        place,
                        IOException("Error loading city id: ${raw.code()} - ${raw.message()}")
                )
                else -> Result.Success(place, response.hotelCityId)
            }
        }
        .subscribeOn(scheduler)
        .startWith(Result.InFlight(place))

    }.doOnNext {
        Timber.d("Next $it")
    }.scan(CityIdStatus(), CityIdTransformerModelsClosure6)
            .doOnNext(CityIdTransformerModelsClosure7).replay(1).autoConnect(0)

    sealed class Action {
        data class DestinationChanged(val destination: Place) : Action()
    }

    sealed class Result {
        data class InFlight(val destination: Place): Result()
        data class Success(val destination: Place, val cityId: String): Result()
        data class Failed(val destination: Place, val error: Throwable): Result()
    }

    data class CityIdStatus(val destination: Place? = null,
                            val cityId: String? = null,
                            val isInflight: Boolean = false,
                            val error: Throwable? = null)
}
