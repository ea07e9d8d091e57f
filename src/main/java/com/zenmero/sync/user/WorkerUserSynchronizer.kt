/*
 * Saves a new preferred currency on the current user and, when logged in, also enqueues background
 * work to sync it.
 */
package com.zenmero.sync.user

import androidx.work.WorkManager
import com.zenmero.ui.widget.tronicon.R.dimen.syncUserWorkRequest
import com.zenmero.www.zenmero.store.user.UserStore
import com.zenmero.www.zenmero.store.user.model.User
import java.util.Currency

class WorkerUserSynchronizer(private val userStore: UserStore) {

    fun updateCurrency(currency: Currency) {
        // A missing current user throws here, before the login check.
        val currentUser = userStore.currentUser!!
        if (userStore.isLoggedIn) {
            WorkManager.getInstance().enqueue(
                syncUserWorkRequest(
                    userStore.currentSessionId!!,
                    preferredCurrency = currency
                )
            )
        }
        // Runs whether or not sync work was enqueued.
        userStore.currentUser = currentUser.copy(
            preferredCurrency = currency
        )
    }
}
