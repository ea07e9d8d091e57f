/*
 * Watches a lifecycle and, when its owner is created and a user is logged in, queues one
 * RefreshUserWorker run that WorkManager holds until a network connection exists. The request is
 * enqueued without a unique name, so each such onCreate adds another separate request.
 */
package com.zenmero.www.zenmero

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager

import com.zenmero.worker.RefreshUserWorker
import com.zenmero.www.zenmero.store.user.UserStore

class RefreshUserLifecycleObserver(private val userStore: UserStore) :
    DefaultLifecycleObserver {

    override fun onCreate(owner: LifecycleOwner) {
        if (userStore.isLoggedIn()) {
            // Refresh our user data once a network connection is available
            WorkManager.getInstance().enqueue(
                OneTimeWorkRequestBuilder<RefreshUserWorker>()
                    .setConstraints(
                        Constraints.Builder()
                            .setRequiredNetworkType(NetworkType.CONNECTED)
                            .build()
                    )
                    .build()
            )
        }
    }
}
