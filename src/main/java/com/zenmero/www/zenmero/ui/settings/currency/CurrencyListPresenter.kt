/*
 * Drives a currency picker: start builds one view model from suggested currencies, the remaining
 * supported ones and the current selection, then runs two child coroutines until cancelled. One
 * copies each user change into the model's selected currency; the other handles view events,
 * saving a chosen currency, refreshing routes and popping navigation. Models are conflated, so
 * subscribers see only the latest.
 */
package com.zenmero.www.zenmero.ui.settings.currency

import com.zenmero.currencies.ResourceCurrencies
import com.zenmero.distanceunit.DistanceUnit
import com.zenmero.sync.routes.RealRoutesSynchronizer
import com.zenmero.ui.presentation.Presenter
import com.zenmero.www.zenmero.navigator.ConductorNavigator
import com.zenmero.www.zenmero.store.user.UserStore
import com.zenmero.www.zenmero.store.user.model.User
import java.util.Currency
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ConflatedBroadcastChannel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.launch

class CurrencyListPresenter(
    private val currencyService: ResourceCurrencies,
    private val userStore: UserStore,
    private val routeSync: RealRoutesSynchronizer,
    private val navigator: ConductorNavigator
) : Presenter {

    private val _models = ConflatedBroadcastChannel<ViewModel>()
    private val _events: Channel<Event> = Channel(capacity = Channel.UNLIMITED)

    /**
     * Each read opens a new subscription that first receives the latest model, if any.
     */
    override val models: ReceiveChannel<ViewModel>
        get() = _models.openSubscription()

    val events: SendChannel<Event>
        get() = _events

    override suspend fun start(): Unit = coroutineScope {
        val preferred = currencyService.suggested().toList()
        // Subtraction drops suggested entries, so each currency appears in only one list; e.g.
        // supported USD, EUR, GBP minus suggested USD leaves EUR and GBP, ordered by display name
        // ignoring case.
        val other = (currencyService.supported() - preferred).sortedWith(
                Comparator { one, two ->
                    one.displayName.compareTo(two.displayName, ignoreCase = true)
                })
        val selected = userStore.currentUser?.currency ?: currencyService.userDefault()
        _models.trySend(ViewModel(preferred, other, selected))

        // The first model is sent above, so _models.value here already has a model to copy.
        launch {
            userStore.user.consumeEach { user ->
                _models.trySend(_models.value.copy(selected = user.currency))
            }
        }

        launch {
            _events.consumeEach { ev ->
                when (ev) {
                    CurrencyListPresenter.Event.Back -> navigator.pop()
                    is CurrencyListPresenter.Event.CurrencySelected -> {
                        // With no stored user, a new one is made with the chosen currency and
                        // default distance units.
                        userStore.currentUser = userStore.currentUser
                            ?.copy(currency = ev.selected)
                            ?: User(currency = ev.selected, units = DistanceUnit.default)
                        // Routes are refreshed after the new currency is stored, before leaving
                        // the screen.
                        routeSync.refresh()
                        navigator.pop()
                    }
                }
            }
        }
    }

    data class ViewModel(
        val preferredCurrencies: List<Currency>,
        val otherCurrencies: List<Currency>,
        val selected: Currency
    )

    sealed class Event {
        object Back : Event()
        data class CurrencySelected(val selected: Currency) : Event()
    }
}
