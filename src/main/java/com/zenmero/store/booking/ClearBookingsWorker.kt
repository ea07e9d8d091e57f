/*
 * Background job that deletes a file or directory under the app's files directory, named by the
 * "path" input, and reports success only if the deletion succeeds.
 */
package com.zenmero.store.booking

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import java.io.File
import kotlin.io.deleteRecursively

class ClearBookingsWorker(
    context: Context,
    workerParams: WorkerParameters
) : Worker(context, workerParams) {

    override fun doWork(): Result {
        // If the input is missing, this throws.
        val pathToFile = inputData.getString("path")!!

        val storageDir = applicationContext.filesDir

        val rootDir = File(storageDir, pathToFile)
        // deleteRecursively gives true for a path that does not exist, and false if any entry
        // could not be deleted.
        return if (rootDir.deleteRecursively()) {
            Result.success()
        } else {
            Result.failure()
        }
    }
}
