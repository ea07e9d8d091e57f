/*
 * A Dagger module that builds TicketDetailPresenter from the booking store, BirdKeeper and Moshi,
 * passing the coroutine UI context so the presenter's work is dispatched on the Android main
 * thread.
 */
package com.zenmero.www.zenmero.ui.tickets.detail

import com.zenmero.store.booking.BookingStore
import com.zenmero.www.zenmero.booking.detail.presenter.TicketDetailPresenter
import com.zenmero.www.zenmero.toucan.BirdKeeper
import com.squareup.moshi.Moshi

import dagger.Module
import dagger.Provides

import kotlinx.coroutines.experimental.android.UI

@Module
object TicketDetailPresenterModule {

    @Provides
    @JvmStatic
    fun presenter(bookingStore: BookingStore, birdKeeper: BirdKeeper, moshi: Moshi) = TicketDetailPresenter(
            UI,
            bookingStore,
            birdKeeper,
            moshi
    )

}
