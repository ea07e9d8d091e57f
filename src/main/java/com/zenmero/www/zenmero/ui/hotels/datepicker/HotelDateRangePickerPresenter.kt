/*
 * Drives a hotel date-range picker screen. start seeds a view model from the synchronizer's
 * current search and publishes it, then handles view events until the events channel closes or the
 * scope is cancelled. Picking dates recomputes the night count and republishes the model.
 * Confirming writes the range to the synchronizer, refetches and pops the screen, while cancelling
 * only pops. The local viewModel variable holds the state that both publishing and event handling
 * share.
 */
package com.zenmero.www.zenmero.ui.hotels.datepicker

import com.zenmero.sync.hotellist.HotelListSynchronizer
import com.zenmero.ui.presentation.Presenter
import com.zenmero.www.zenmero.navigator.ConductorNavigator
import kotlinx.coroutines.CoroutineStart.UNDISPATCHED
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ConflatedBroadcastChannel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.consumeEach
import org.threeten.bp.LocalDate
import org.threeten.bp.temporal.ChronoUnit.DAYS
import timber.log.Timber
import kotlin.math.abs

class HotelDateRangePickerPresenter(
  private val navigator: ConductorNavigator,
  private val hotelSync: HotelListSynchronizer
) : Presenter {

  /**
   * Conflated, so each subscription opened through models gets only the most recent model, not the
   * full history.
   */
  private val _models = ConflatedBroadcastChannel<ViewModel>()
  private val _events = Channel<ViewEvent>()

  val events: SendChannel<ViewEvent>
    get() = _events

  override val models: ReceiveChannel<ViewModel>
    get() = _models.openSubscription()

  override suspend fun start() = coroutineScope {
    // The state channel is expected to hold the current search
    val searchStatus = hotelSync.state.poll()!!
    val selectedDates = listOf(searchStatus.checkinDate, searchStatus.checkoutDate)
    // Whole days between the two dates, made positive: check-in on the 3rd and check-out on the
    // 5th give 2, and swapped dates also give 2.
    val nightCount = abs(searchStatus.checkinDate.until(searchStatus.checkoutDate, DAYS)).toInt()
    var viewModel = ViewModel(selectedDates, nightCount, true)
    // Saves the state before publishing it, so OnSet reads the latest selection.
    val sendModel: (ViewModel) -> Unit = { newModel ->
      viewModel = newModel
      _models.trySend(newModel)
    }
    sendModel(viewModel)

    launch(start = UNDISPATCHED) {
      _events.consumeEach { event ->
        Timber.v("Event: $event")
        when (event) {
          is ViewEvent.OnSet -> {
            // If only one date is selected, check-in and check-out are the same day.
            val checkIn = viewModel.selectedDates.first()
            val checkOut = viewModel.selectedDates.last()
            hotelSync.updateDateRange(checkIn, checkOut)
            hotelSync.fetch()
            navigator.pop()
          }
          ViewEvent.OnCancel -> {
            navigator.pop()
          }
          is ViewEvent.OnDateSelected -> {
            val dates = event.selectedDates
            // A single selected date gives 0 nights and sets hasEnteredCheckoutDate to false.
            val nightCount = abs(dates.first().until(dates.last(), DAYS)).toInt()
            sendModel(viewModel.copy(
              selectedDates = dates,
              nightCount = nightCount,
              hasEnteredCheckoutDate = dates.size > 1
            ))
          }
        }
      }
    }
    // Makes start return Unit rather than the Job from launch.
    Unit
  }

  // View Model
  data class ViewModel(
    val selectedDates: List<LocalDate>,
    val nightCount: Int,
    val hasEnteredCheckoutDate: Boolean
  )

  // View Events
  sealed class ViewEvent {
    data class OnDateSelected(val selectedDates: List<LocalDate>) : ViewEvent()
    object OnSet : ViewEvent()
    object OnCancel : ViewEvent()
  }
}
