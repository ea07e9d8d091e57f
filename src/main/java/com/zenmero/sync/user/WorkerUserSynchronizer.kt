/*
 * Updates the stored user's currency and, for logged-in users, queues a WorkManager sync carrying
 * it.
 */
package com.zenmero.sync.user

import androidx.work.WorkManager
import com.zenmero.www.zenmero.data.syncUserWorkRequest
import com.zenmero.www.zenmero.store.user.UserStore
import com.zenmero.www.zenmero.store.user.model.User
import java.util.Currency

class WorkerUserSynchronizer(private val userStore: UserStore) {

    fun updateCurrency(currency: Currency) {
        // Throws if there is no current user, so nothing is queued or saved then.
        val currentUser = userStore.currentUser!!
        if (userStore.isLoggedIn) {
            WorkManager.getInstance().enqueue(
                syncUserWorkRequest(
                    userStore.currentSessionId!!,
                    currency = currency
                )
            )
        }
        // Runs even when logged out, so the local currency changes without any sync.
        userStore.currentUser = currentUser.copy(
            currency = currency
        )
    }
}
