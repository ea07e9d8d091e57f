/*
 * Acts as an actor body that turns each load event into a model by matching the booking's
 * r2rReference and passing its JSON and the outbound flag to the view-model builder.
 */
package com.zenmero.www.zenmero.booking.detail.presenter

import com.zenmero.api.booking.BookingResponse
import kotlinx.coroutines.experimental.channels.ActorScope
import kotlinx.coroutines.experimental.channels.consumeEach
import kotlinx.coroutines.experimental.launch

// Builds a model for each load event from the stored bookings and hands it to sendModel on the presenter's context.
internal class TicketDetailPresenterStartViewmodelLoaderClosure(
  private val presenter: TicketDetailPresenter,
  internal val sendModel: suspend (TicketDetailPresenter.Model) -> Unit
) : suspend ActorScope<TicketDetailPresenter.Event.Load>.() -> Unit {

  override suspend fun invoke(scope: ActorScope<TicketDetailPresenter.Event.Load>) {
    // Events are handled one at a time until the channel closes, so a slow store read holds back
    // later loads.
    scope.consumeEach { load ->
      val bookingListStore = presenter.bookingStore.getList().receive()

      // The first matching booking wins; if none matches, an exception model is built instead.
      val model = bookingListStore.firstOrNull { it.r2rReference == load.r2rReference }?.let { booking ->
        val bookingAdapter = presenter.moshi.adapter(BookingResponse.Booking::class.java)
        TicketDetailPresenter.Model(
          timeline = presenter.birdKeeper.createTicketsDetailsScreenViewModelAndroid(bookingAdapter.toJson(booking), load.isOutbound).timeline
        )
      } ?: TicketDetailPresenter.Model(exception = Exception("Unable to find Booking with id: " + load.r2rReference))

      presenter.context.let {
        // Sending in a new coroutine lets the loop continue without waiting for delivery.
        launch(it) {
          sendModel(model)
        }
      }
    }
  }
}
