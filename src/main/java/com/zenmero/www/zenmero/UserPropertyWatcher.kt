/*
 * Mirrors each user value from the store into two analytics user properties while the observed
 * lifecycle is alive. onCreate starts one collector on the class's own main-thread scope, and
 * onDestroy cancels that same scope, which ends the collection.
 */
package com.zenmero.www.zenmero

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.firebase.analytics.FirebaseAnalytics
import com.zenmero.coroutines.main.async.MainAsyncScope
import com.zenmero.www.zenmero.store.user.UserStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.launch

/** Keeps the analytics user properties (currency, distance unit) in step with the user's settings. */
class UserPropertyWatcher(
    private val userStore: UserStore,
    private val firebaseAnalytics: FirebaseAnalytics
) : DefaultLifecycleObserver, CoroutineScope by MainAsyncScope() {

    override fun onCreate(owner: LifecycleOwner) {
        launch {
            // consumeEach suspends between values and cancels the channel when the loop ends, so
            // cancelling the scope in onDestroy also ends this subscription.
            userStore.user.consumeEach { user ->
                firebaseAnalytics.setUserProperty("currency", user.currency.currencyCode)
                firebaseAnalytics.setUserProperty("distance_unit", user.units.name)
            }
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        cancel()
    }
}
