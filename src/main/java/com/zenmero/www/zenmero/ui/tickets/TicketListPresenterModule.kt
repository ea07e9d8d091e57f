/*
 * A Dagger module that builds TicketListPresenter from the user store, booking store and booking
 * synchronizer, passing the coroutine UI context so the presenter's work is dispatched on the
 * Android main thread.
 */
package com.zenmero.www.zenmero.ui.tickets

import com.zenmero.store.booking.BookingStore
import com.zenmero.sync.BookingSynchronizer
import com.zenmero.www.zenmero.booking.ticketlist.presenter.TicketListPresenter
import com.zenmero.www.zenmero.store.user.UserStore

import dagger.Module
import dagger.Provides

import kotlinx.coroutines.experimental.android.UI

@Module
object TicketListPresenterModule {

    @Provides
    @JvmStatic
    fun presenter(userStore: UserStore, bookingStore: BookingStore, synchronizer: BookingSynchronizer) = TicketListPresenter(
            UI,
            userStore,
            bookingStore,
            synchronizer
    )

}
