/*
 * Links hotel list loading to route progress. On create it launches a coroutine on its own main
 * scope that reads each progress value from the route synchronizer's state channel. For each value
 * with a non-null destination, it sets that destination on the hotel list synchronizer and then
 * fetches. On destroy it cancels the scope.
 */
package com.zenmero.www.zenmero

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.zenmero.sync.hotellist.HotelListSynchronizer
import com.zenmero.sync.routes.RealRoutesSynchronizer
import com.zenmero.sync.routes.RoutesSynchronizer

import javax.inject.Inject

import com.zenmero.coroutines.main.async.MainAsyncScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.launch

/**
 * Both synchronizers are dagger.Lazy, so neither is built until the coroutine first calls get(),
 * and later calls return the same instance.
 */
class HotelListWatcher @Inject constructor(
    private val routeSynchronizer: dagger.Lazy<RealRoutesSynchronizer>,
    private val hotelListSync: dagger.Lazy<HotelListSynchronizer>
) : DefaultLifecycleObserver, CoroutineScope by MainAsyncScope() {

    override fun onCreate(owner: LifecycleOwner) {
        launch {
            (routeSynchronizer.get() as RealRoutesSynchronizer).state.consumeEach { progress ->
                progress.to?.let {
                    hotelListSync.get().updateDestination(it)
                    hotelListSync.get().fetch()
                }
            }
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Cancelling the scope ends consumeEach, which also cancels the consumed state channel.
        cancel()
    }
}
