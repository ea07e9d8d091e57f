/*
 * Drives the hotel list: start runs two coroutines side by side. One turns each synchronizer
 * status into a model of place, dates and hotels. The other handles the screen's events by
 * fetching, searching or pushing navigator transactions. Both share the latest model and search
 * status, kept as locals of start, so an event uses what the most recent status showed. Hotel info
 * is requested at most once per hotel id for the presenter's lifetime.
 */
package com.zenmero.ui.hotel.list.presenter

import android.net.Uri
import com.zenmero.api.hotel.HotelInfo
import com.zenmero.api.hotel.HotelList
import com.zenmero.locales.Locales
import com.zenmero.navigator.Navigator
import com.zenmero.sync.hotellist.HotelListSynchronizer
import com.zenmero.ui.common.intent.Hotels
import com.zenmero.ui.presentation.Presenter
import com.zenmero.www.zenmero.navigator.ConductorNavigator
import com.zenmero.www.zenmero.store.user.UserStore
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ConflatedBroadcastChannel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import org.threeten.bp.LocalDate
import timber.log.Timber

class HotelListPresenter(
  private val hotelSync: HotelListSynchronizer,
  private val userStore: UserStore,
  private val navigator: ConductorNavigator
) : Presenter {

  sealed class Event {
    data class OnOpenHotel(val hotel: Model.Hotel) : Event()
    object OnFindAdditionalHotels : Event()
    object EditHotelLocation : Event()
    object EditDateRange : Event()
    object HotelSearch : Event()
  }

  data class Model(
    val placeName: String? = null,
    val checkinDate: LocalDate? = null,
    val checkoutDate: LocalDate? = null,
    /** Null until a search has results. */
    val hotels: List<Hotel>? = null,
    val inProgress: Boolean = false
  ) {
    /** One hotel of the results; the details from its hotel info are null until that has arrived. */
    data class Hotel(
      val id: String,
      val name: String,
      val address: String?,
      val minimumRate: Double,
      val currencyCode: String,
      val reviewScore: Double,
      val starRating: Int,
      val reviewCount: Int?,
      val imageUrl: String?,
      val url: String?
    )
  }

  private val _models = ConflatedBroadcastChannel<Model>()
  override val models: ReceiveChannel<Model>
    get() = _models.openSubscription()

  private val _events = Channel<Event>()
  val events: SendChannel<Event>
    get() = _events

  // Hotels whose info has been asked for already
  private val requestedHotelInfo = mutableSetOf<String>()

  /**
   * coroutineScope keeps start suspended until both loops end or start is cancelled. UNDISPATCHED
   * runs each loop at once in the caller, so both are subscribed before start suspends.
   */
  override suspend fun start(): Unit = coroutineScope {
    var model = Model()
    var searchStatus: HotelListSynchronizer.SearchStatus? = null

    fun sendModel(newModel: Model) {
      model = newModel
      _models.trySend(newModel)
    }

    launch(start = CoroutineStart.UNDISPATCHED) {
      hotelSync.state.consumeEach { status ->
        searchStatus = status
        val response = status.searchResult
        // Hotels stay null until the status has a search result; a hotel's details are filled only
        // once its info has been fetched.
        val hotels = response?.hotelList?.map { hotel ->
          hotel.toModel(response.currencyCode, status.hotelInfo[hotel.hotelId]?.hotelInfo)
        }
        // The url check comes first, so hotels that have a url never enter the set. add is true
        // only the first time: with A and B lacking urls, the first status fetches both, and later
        // statuses fetch neither again.
        hotels?.filter { it.url == null && requestedHotelInfo.add(it.id) }
          ?.forEach { hotelSync.fetchHotelInfo(it.id) }

        sendModel(
          model.copy(
            placeName = status.destination?.longName,
            checkinDate = status.checkinDate,
            checkoutDate = status.checkoutDate,
            hotels = hotels,
            inProgress = status.isInflight
          )
        )
      }
    }

    launch(start = CoroutineStart.UNDISPATCHED) {
      _events.consumeEach { event ->
        Timber.i("Event: $event")
        when (event) {
          is Event.OnOpenHotel -> {
            val url = event.hotel.url
            // Without a url, the tap only requests the info and bypasses the once-per-id set; it
            // does not exit, so a later tap can.
            if (url == null) {
              hotelSync.fetchHotelInfo(event.hotel.id)
            } else {
              exitToHotels(Hotels(Uri.parse(url)), model)
            }
          }
          Event.OnFindAdditionalHotels -> {
            // Before any status arrives, or when neither the status nor its result has a city id,
            // the event is ignored.
            val cityId = searchStatus?.run { cityId ?: searchResult?.cityId }
            if (cityId != null) {
              exitToHotels(
                Hotels(Uri.parse("https://www.booking.com/searchresults.en.html")).destination(cityId),
                model
              )
            }
          }
          Event.EditHotelLocation -> navigator.push(
            Navigator.Transaction(
              Navigator.Screen.Autocomplete,
              mapOf(
                "ARG_IS_UPDATING_FROM" to false,
                "ARG_IS_HOTEL_SEARCH" to true
              )
            )
          )
          Event.EditDateRange -> navigator.push(Navigator.Transaction(Navigator.Screen.HotelDateRangePicker))
          Event.HotelSearch -> hotelSync.fetch()
        }
      }
    }
  }

  /**
   * Hotel info, when present, supplies the name, address, review count, image and url; without it
   * those stay null and the list's own name is used.
   */
  private fun HotelList.toModel(currencyCode: String, info: HotelInfo?) = Model.Hotel(
    id = hotelId,
    name = info?.name ?: hotelName,
    address = info?.address,
    minimumRate = minRate,
    currencyCode = currencyCode,
    reviewScore = reviewScore,
    starRating = rating,
    reviewCount = info?.numReviews,
    imageUrl = info?.imageUrl,
    url = info?.hotelUrl
  )

  /**
   * Date, currency and language parts are added only when known; the finished url goes to the exit
   * screen with the hotel_list content type.
   */
  private fun exitToHotels(hotels: Hotels, model: Model) {
    model.checkinDate?.let { hotels.checkin(it) }
    model.checkoutDate?.let { hotels.checkout(it) }
    userStore.currentUser?.currency?.currencyCode?.let { hotels.currencyCode(it) }
    Locales.languageCode()?.let { hotels.languageCode(it) }
    navigator.push(
      Navigator.Transaction(
        Navigator.Screen.HotelExit,
        mapOf("ARG_URL" to hotels.asUrl(), "ARG_CONTENT_TYPE" to "hotel_list")
      )
    )
  }
}
