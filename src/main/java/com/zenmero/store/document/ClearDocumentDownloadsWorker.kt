/*
 * Deletes a directory, named by the "path" input, recursively under the app's external files
 * directory, and reports success only if the whole deletion succeeded.
 */
package com.zenmero.store.document

import android.content.Context

import androidx.work.Worker
import androidx.work.WorkerParameters

import java.io.File

class ClearDocumentDownloadsWorker(
  context: Context,
  workerParams: WorkerParameters
) : Worker(context, workerParams) {

  override fun doWork(): Result {
    val path = inputData.getString("path")!!
    
    applicationContext.getExternalFilesDir(null)
      ?.let { documentStoreDir ->
        val isDeleted = File(documentStoreDir, path).deleteRecursively()
        
        // Missing external storage also ends in failure.
        return if (isDeleted) Result.success() else Result.failure()
      }
      ?: return Result.failure()
  }
}
