/*
 * Turns map panning into a chosen place and saves it to either the hotel search or the route
 * search pair. Each map move is reverse-geocoded into a Place, which is published through a
 * conflated model channel. Confirming the choice stores that place and navigates back. Events are
 * handled only while start() is running, and all lookups run inside its scope, so cancelling
 * start() also cancels any pending lookup.
 */
package com.zenmero.ui.autocomplete.map

import android.location.Geocoder
import com.zenmero.api.autocomplete.Place
import com.zenmero.locationcoroutines.fromLatLng
import com.zenmero.sync.hotellist.HotelListSynchronizer
import com.zenmero.sync.routes.RealRoutesSynchronizer
import com.zenmero.ui.autocomplete.fromAddress
import com.zenmero.ui.autocomplete.fromLatLng
import com.zenmero.ui.onboarding.asAutocompletePlace
import com.zenmero.ui.onboarding.asRoutePlace
import com.zenmero.ui.presentation.Presenter
import com.zenmero.www.zenmero.navigator.ConductorNavigator
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ConflatedBroadcastChannel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber

class ChooseOnMapPresenter(
  internal val navigator: ConductorNavigator,
  private val routeSynchronizer: RealRoutesSynchronizer,
  private val hotelSync: HotelListSynchronizer,
  private val geocoder: Geocoder,
  private val isUpdatingFrom: Boolean,
  private val isHotelSearch: Boolean
) : Presenter {
  sealed class Event {
    object Back : Event()
    data class MapMoved(val lat: Double, val lng: Double) : Event()
    object OnSelectPlace : Event()
  }

  data class Model(
    val place: Place? = null,
    val isLoading: Boolean = false
  )

  // The end of the search pair that is not being chosen on the map.
  private var otherPlace: Place? = null
  /**
   * Holds the lookup currently in progress, so a newer MapMoved cancels it and only the latest map
   * position updates the model.
   */
  internal var currentLocationJob: Job? = null

  internal val _models = ConflatedBroadcastChannel(Model())
  override val models: ReceiveChannel<Model>
    get() = _models.openSubscription()

  internal val _events = Channel<Event>()
  val events: SendChannel<Event>
    get() = _events

  override suspend fun start() {
    coroutineScope {
      // The lambda copies from currentModel, so each update builds on the last sent state; trySend
      // on a conflated channel never suspends and keeps only the newest model.
      var currentModel = _models.value
      val sendModel: (Model) -> Unit = { model ->
        currentModel = model
        _models.trySend(model)
      }

      launch {
        // Only the first state is received; when updating "from", the fixed other end is the
        // current "to", and vice versa.
        otherPlace = routeSynchronizer.state.receive().let {
          if (isUpdatingFrom) it.to?.asAutocompletePlace
          else it.from?.asAutocompletePlace
        }
      }

      // UNDISPATCHED begins consuming immediately, so the rendezvous event channel has a receiver
      // before start() first suspends.
      launch(start = CoroutineStart.UNDISPATCHED) {
        _events.consumeEach {
          Timber.i("Event: $it")
          when (it) {
            is Event.Back -> navigator.pop()
            is Event.MapMoved -> {
              currentLocationJob?.cancel()
              currentLocationJob = launch {
                sendModel(currentModel.copy(isLoading = true))
                // Without a platform geocoder, the place is built from the raw coordinates.
                val place = if (!Geocoder.isPresent()) {
                  Place.fromLatLng(
                    it.lat,
                    it.lng,
                    "select_on_map"
                  )
                } else {
                  // Geocoder exceptions become null, so both a failure and an empty result fall
                  // back to coordinates.
                  val address = runCatching {
                    geocoder.fromLatLng(it.lat, it.lng, 1)
                  }.getOrNull()?.firstOrNull()
                  if (address != null) {
                    Place.fromAddress(
                      address,
                      "select_on_map"
                    )
                  } else {
                    Place.fromLatLng(
                      it.lat,
                      it.lng,
                      "select_on_map"
                    )
                  }
                }
                sendModel(currentModel.copy(place = place, isLoading = false))
              }
            }
            is Event.OnSelectPlace -> {
              // If no lookup has finished yet, place is null and the selection is ignored.
              currentModel.place?.let { place -> placeSelected(place) }
            }
          }
        }
      }
    }
  }

  internal fun placeSelected(place: Place) {
    // For example, when isUpdatingFrom is true, from is the chosen place and to is otherPlace.
    val from = if (isUpdatingFrom) place else otherPlace
    val to = if (isUpdatingFrom) otherPlace else place
    // Hotel search uses only the chosen place as its destination and ignores otherPlace.
    if (isHotelSearch) {
      hotelSync.updateDestination(place.asRoutePlace)
      hotelSync.fetch()
    } else {
      routeSynchronizer.updateSearchPair(from?.asRoutePlace, to?.asRoutePlace)
    }
    // If "SearchResults" is not found, navigation falls back to the "Home" tag.
    if (!navigator.popToTag("SearchResults")) {
      navigator.popToTag("Home")
    }
  }
}
