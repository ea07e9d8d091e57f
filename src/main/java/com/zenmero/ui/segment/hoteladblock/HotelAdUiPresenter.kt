/*
 * Builds the hotel ad block's model from the user's currency, the locale's language and two
 * synchronizer state streams, publishing each change to subscribers. Both collectors copy the
 * shared latest model and change only their own field. The conflated channel keeps just the newest
 * model.
 */
package com.zenmero.ui.segment.hoteladblock

import com.zenmero.locales.Locales
import com.zenmero.sync.hotellist.HotelListSynchronizer
import com.zenmero.sync.routes.RealRoutesSynchronizer
import com.zenmero.ui.presentation.Presenter
import com.zenmero.www.zenmero.store.user.UserStore
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.ConflatedBroadcastChannel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.consumeEach

class HotelAdUiPresenter(private val routesSynchronizer: RealRoutesSynchronizer,
                         private val hotelListSynchronizer: HotelListSynchronizer,
                         private val userStore: UserStore) : Presenter {
    data class Model(
            val destinationShortName: String? = null,
            val cityId: String? = null,
            val currencyCode: String,
            val languageCode: String?
    )

    private val _models = ConflatedBroadcastChannel<Model>()
    /**
     * Each read opens a new subscription that starts from the latest sent model.
     */
    override val models: ReceiveChannel<Model>
        get() = _models.openSubscription()

    override suspend fun start(): Unit = coroutineScope {
        /**
         * Throws if no current user, so start needs one to exist.
         */
        var model = Model(currencyCode = userStore.currentUser!!.currency.currencyCode, languageCode = Locales.languageCode())

        /**
         * Storing before sending lets the other collector's next copy keep this field.
         */
        fun sendModel(newModel: Model) {
            model = newModel
            _models.trySend(newModel)
        }

        /**
         * UNDISPATCHED begins collecting right away, before start first suspends.
         */
        launch(start = CoroutineStart.UNDISPATCHED) {
            routesSynchronizer.state.consumeEach { sendModel(model.copy(destinationShortName = it.to?.shortName)) }
        }
        launch(start = CoroutineStart.UNDISPATCHED) {
            hotelListSynchronizer.state.consumeEach {
                // Fall back to the city of the search result when the status has none
                val cityId = it.cityId ?: it.searchResult?.cityId

                sendModel(model.copy(cityId = cityId))
            }
        }
    }
}
