/*
 * Presenter for a place-search screen. User events arrive on a rendezvous channel, and screen
 * state goes out on a conflated broadcast channel that keeps only the latest Model. `start` runs
 * `AutocompletePresenterStart` inside `coroutineScope`, so it suspends until all of that scope's
 * child coroutines finish. A chosen place either updates the hotel destination and fetches, or
 * fills one end of the route search pair; navigation then pops back.
 */
package com.zenmero.ui.autocomplete.search

import android.location.Geocoder
import com.zenmero.api.autocomplete.Place
import com.zenmero.interactor.autocomplete.AutocompleteInteractor
import com.zenmero.locationcoroutines.fromLatLng
import com.zenmero.sync.hotellist.HotelListSynchronizer
import com.zenmero.sync.location.LocationSync
import com.zenmero.sync.routes.RealRoutesSynchronizer
import com.zenmero.ui.autocomplete.fromAddress
import com.zenmero.ui.autocomplete.fromLocation
import com.zenmero.ui.onboarding.asRoutePlace
import com.zenmero.ui.presentation.Presenter
import com.zenmero.www.zenmero.navigator.ConductorNavigator
import com.zenmero.www.zenmero.store.history.SharedPreferenceHistoryStore
import com.zenmero.www.zenmero.ui.autocomplete2.ActivityResolvableApiExceptionHandler
import com.zenmero.www.zenmero.ui.autocomplete2.ControllerLocationPermissionInteractor
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ConflatedBroadcastChannel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.coroutineScope

class AutocompletePresenter(
    internal val autocompleteInteractor: AutocompleteInteractor,
    internal val historyStore: SharedPreferenceHistoryStore,
    private val locationSync: LocationSync,
    internal val routeSynchronizer: RealRoutesSynchronizer,
    private val hotelSync: HotelListSynchronizer,
    internal val navigator: ConductorNavigator,
    private val handler: ActivityResolvableApiExceptionHandler,
    internal val checkPermissions: ControllerLocationPermissionInteractor,
    private val geocoder: Geocoder,
    internal val isUpdatingFrom: Boolean,
    internal val isHotelSearch: Boolean
) : Presenter {

    sealed class Event {
        object Back : Event()
        data class SelectPlace(val place: Place) : Event()
        object SelectOnMap : Event()
        object UseCurrentLocation : Event()
        data class QueryChanged(val query: String) : Event()
    }

    data class Model(
        val query: String,
        val places: List<Place>,
        val response: List<Place>,
        val history: List<Place>,
        val isLoading: Boolean,
        val isLoadingLocation: Boolean,
        val error: Throwable?,
        val canSelectCurrentLocation: Boolean,
        val canSelectFromMap: Boolean
    )

    internal val _events = Channel<Event>()
    /**
     * Only the most recent Model is kept, so a subscriber that reads slowly skips intermediate
     * states.
     */
    internal val _models = ConflatedBroadcastChannel<Model>()

    internal var canSelectCurrentLocation = true
    val events: SendChannel<Event> get() = _events
    /**
     * Each read of this property opens a new subscription, which first receives the latest Model
     * if one was sent.
     */
    override val models: ReceiveChannel<Model> get() = _models.openSubscription()
    /**
     * Fills the end of the route pair that is not being edited and may be null.
     */
    internal var otherPlace: Place? = null
    internal var currentLocationJob: Job? = null

    override suspend fun start() {
        coroutineScope(AutocompletePresenterStart(this))
    }

    // History entries that also appear in the response are moved to the front and tagged as "history".
    internal fun mergeResponseAndHistory(response: List<Place>, history: List<Place>): List<Place> {
        // The result follows history order, not response order. For example, response [A, B, C]
        // and history [C, D] give [C tagged, A, B].
        val historyInResponse = history.filter { response.contains(it) }
        // Kotlin's list minus removes every element equal to one in the history match, so
        // duplicates in the response are dropped too.
        val remaining = response - historyInResponse
        return historyInResponse.map { it.copy("history") } + remaining
    }

    internal fun placeSelected(place: Place) {
        // With isUpdatingFrom true, the place becomes the origin and otherPlace the destination.
        // Otherwise the roles swap.
        val from = if (isUpdatingFrom) place else otherPlace
        val to = if (isUpdatingFrom) otherPlace else place
        if (isHotelSearch) {
            // Hotel search uses only the selected place and ignores otherPlace.
            hotelSync.updateDestination(place.asRoutePlace)
            hotelSync.fetch()
        } else {
            routeSynchronizer.updateSearchPair(
                from?.asRoutePlace,
                to?.asRoutePlace
            )
        }
        // popToTag reports whether the tag was found. If there are no search results in the stack,
        // navigation falls back to Home.
        if (!navigator.popToTag("SearchResults")) {
            navigator.popToTag("Home")
        }
    }

    internal suspend fun getCurrentLocation(): Place? {
        // With no location available, there is no place to return.
        val location = locationSync.queryLocation(handler) ?: return null

        // With no geocoding backend on the device, the place is built straight from the
        // coordinates.
        if (!Geocoder.isPresent()) {
            return Place.fromLocation(location, "current_location")
        }

        // Reverse geocoding failures fall back to the raw location.
        val addresses = kotlin.runCatching {
            // At most one address is requested. An empty list or a thrown exception falls through
            // to the coordinate-based place.
            geocoder.fromLatLng(location.latitude, location.longitude, 1)
        }.getOrNull()

        return addresses?.firstOrNull()?.let {
            Place.fromAddress(it, "current_location")
        } ?: Place.fromLocation(location, "current_location")
    }
}
