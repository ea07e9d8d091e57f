package com.zenmero.ui.settings.email.presenter

import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.workDataOf
import com.zenmero.worker.DeleteEmailWorker

/**
 * A request for [DeleteEmailWorker] to remove [emailAddress] from the account of [sessionId] once a network
 * connection is available; the caller adds its delay and tag before building it.
 */
@Suppress("FunctionName")
fun DeleteEmailWorkRequest(sessionId: String, emailAddress: String): OneTimeWorkRequest.Builder =
    OneTimeWorkRequestBuilder<DeleteEmailWorker>()
        .setInputData(workDataOf("sessionId" to sessionId, "emailAddress" to emailAddress))
        .setConstraints(
            Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()
        )
