/*
 * Search-results presenter that publishes Model snapshots to the view and takes Events back
 * through a channel. start hands this presenter to SearchResultsPresenterStart, which has internal
 * access to both channels and all collaborators. Each reader of models gets its own subscription
 * to the shared latest-value stream.
 */
package com.zenmero.ui.search.presenter

import com.zenmero.api.notification.NotificationResponse
import com.zenmero.api.notification.NotificationService
import com.zenmero.distanceunit.DistanceUnit
import com.zenmero.store.tutorial.SharedPreferencesTutorialStore
import com.zenmero.sync.routes.Place
import com.zenmero.sync.routes.RealRoutesSynchronizer
import com.zenmero.ui.presentation.Presenter
import com.zenmero.www.zenmero.navigator.ConductorNavigator
import com.zenmero.www.zenmero.store.history.SharedPreferenceHistoryStore
import com.zenmero.www.zenmero.store.user.UserStore
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ConflatedBroadcastChannel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.coroutineScope

class SearchResultsPresenter(
    internal val routesSynchronizer: RealRoutesSynchronizer,
    internal val historyStore: SharedPreferenceHistoryStore,
    internal val userStore: UserStore,
    internal val tutorialStore: SharedPreferencesTutorialStore,
    internal val navigator: ConductorNavigator,
    internal val notificationService: NotificationService
) : Presenter {

    sealed class Event {
        data class OnOpenAutocomplete(val isUpdatingFrom: Boolean) : Event()
        object FlipSearchPair : Event()
        object Retry : Event()
    }

    data class Model(
        val from: Place?,
        val to: Place?,
        val isLoading: Boolean,
        val routes: List<Any>?,
        val showTicketsTutorial: Boolean,
        val distanceUnit: DistanceUnit,
        val error: Throwable?,
        val notification: NotificationResponse?,
        val destinationCountryCode: String?
    )

    /**
     * Conflated, so only the newest Model is kept: a new subscriber first gets the latest one
     * sent, and slow readers may skip intermediate models.
     */
    internal val _models = ConflatedBroadcastChannel<Model>()
    /**
     * With no buffer, each send through events suspends until the receiving side takes it.
     */
    internal val _events = Channel<Event>(Channel.RENDEZVOUS)

    /**
     * Every access opens a fresh subscription, so read it once and cancel it when done.
     */
    override val models: ReceiveChannel<Model>
        get() = _models.openSubscription()

    val events: SendChannel<Event>
        get() = _events

    override suspend fun start() {
        // coroutineScope suspends until the block and every coroutine it launches finish; any
        // failure cancels the rest and is rethrown here.
        coroutineScope(SearchResultsPresenterStart(this))
    }
}
