/*
 * Turns user events into one autocomplete screen state. Events sent through events move to an io
 * thread and are shared: query changes become autocomplete actions, and a location request becomes
 * a location action, each run through its transformer, while the raw events are merged back in. On
 * the main thread, scan folds each query, autocomplete status and location status into a Model
 * pushed into models. Events have no effect until start is called.
 */
package com.zenmero.www.zenmero.autocomplete.presenter

import android.os.Parcelable

import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import com.zenmero.www.zenmero.autocomplete.location.transformer.LocationTransformer
import com.zenmero.www.zenmero.autocomplete.transformer.AutocompleteTransformer

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import kotlinx.android.parcel.Parcelize

class AutocompletePresenter(private val autocompleteInteractor: AutocompleteTransformer, private val locationInteractor: LocationTransformer) {
    /**
     * Created with a default Model, so a subscriber gets a state at once, even before start runs.
     */
    private val _models = BehaviorRelay.createDefault(Model())
    private val _events = PublishRelay.create<Event>()

    val models: BehaviorRelay<Model> get() = _models

    val events: Consumer<Event> get() = Consumer { _events.accept(it) }

    /**
     * The fold restarts from an empty Model on each call, and scan emits that Model first, so any
     * earlier state in models is replaced.
     */
    fun start() : Disposable {
        // publish shares one upstream subscription among the three branches; the raw events branch
        // lets QueryChanged set the query field directly.
        return _events
                .observeOn(Schedulers.io())
                .publish { events ->
                    Observable.merge<Any>(
                        events.ofType(Event.QueryChanged::class.java)
                            .map { AutocompleteTransformer.Action.QueryChanged(it.query) }
                            .compose(autocompleteInteractor),
                        events.ofType(Event.UseCurrentLocation::class.java)
                            .map { LocationTransformer.Action.GetLocation }
                            .compose(locationInteractor),
                        events
                    )
                }
                .observeOn(AndroidSchedulers.mainThread())
                .scan(Model()) { model, nextState ->
                    when(nextState) {
                        is Event.QueryChanged -> model.copy(query = nextState.query)
                        is AutocompleteTransformer.AutocompleteStatus -> {
                            val places = nextState.places.map { place ->
                                Model.Place(
                                        place.kind,
                                        place.shortName,
                                        place.longName,
                                        place.canonicalName,
                                        place.googlePlaceId)
                            }
                            // isLoading stays true while any autocomplete request is in flight;
                            // error is overwritten, so a null error clears an earlier one.
                            model.copy(isLoading = nextState.inflightRequests.isNotEmpty(), places = places, error = nextState.error)
                        }
                        is LocationTransformer.LocationStatus -> {
                            val inProgress = nextState.inProgress
                            // A null location leaves currentLocation null; otherwise the short
                            // name fills all three name fields.
                            val crrntLocPlc = nextState.location?.let { location ->
                                Model.Place("location", location.shortName, location.shortName, location.shortName, lat = location.lat, lng = location.lng)
                            }
                            // A location status sets isLoading on its own, so it can override the
                            // loading state of a pending autocomplete request.
                            model.copy(isLoading = inProgress, currentLocation = crrntLocPlc, error = nextState.error)
                        }
                        else -> model
                    }
                }.subscribe(models)
    }


    sealed class Event {
        data class QueryChanged(val query: String) : Event()
        object UseCurrentLocation : Event()
    }

    data class Model(
            val query: String = "",
            val isLoading: Boolean = false,
            val places: List<Place> = listOf(),
            val currentLocation: Place? = null,
            val error: Throwable? = null
    ) {
        @Parcelize
        data class Place(
                val kind: String,
                val shortName: String,
                val longName: String,
                val canonicalName: String,
                val googlePlaceId: String? = null,
                val lat: Double? = null,
                val lng: Double? = null
        ): Parcelable {

            /**
             * True only when both coordinates are present, as for places built from the current
             * location.
             */
            fun hasLatLng(): Boolean = lat != null && lng != null

            companion object {
                @JvmField val EMPTY = Place("empty", "", "", "")
            }
        }
    }
}
