package com.zenmero.ui.settings.editdetails.presenter

import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.workDataOf
import com.zenmero.worker.SyncUserProfileWorker

/** A request for [SyncUserProfileWorker] to send the user's name and opt-in to the server once a network connection is available. */
fun syncUserWorkRequest(sessionId: String, fullName: String, optIn: Boolean): OneTimeWorkRequest =
    OneTimeWorkRequestBuilder<SyncUserProfileWorker>()
        .setInputData(
            workDataOf(
                SyncUserProfileWorker.EXTRA_SESSION_ID to sessionId,
                SyncUserProfileWorker.EXTRA_FULL_NAME to fullName,
                SyncUserProfileWorker.EXTRA_OPT_IN to optIn
            )
        )
        .setConstraints(
            Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()
        )
        .build()
