/*
 * Scans documents from the app's external files directory and publishes the list through a
 * conflated broadcast channel, so each new subscriber first gets the latest list. The first scan
 * runs lazily on first access. It walks the DocumentStore folder, creates a FileProvider URI for
 * each file and grants read access to apps that view PDFs. clearDocuments publishes an empty list
 * at once and leaves the deletion on disk to ClearDocumentDownloadsWorker. refresh rescans and
 * publishes the new list.
 */
package com.zenmero.store.document

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager

import androidx.core.content.FileProvider
import androidx.work.Data
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager

import java.io.File

import kotlinx.coroutines.channels.ConflatedBroadcastChannel
import kotlinx.coroutines.channels.ReceiveChannel

class ExternalFilesDocumentStore(private val context: Context) : DocumentStore {

  /**
   * Seeded with the first scan on first use, so the first subscription already receives a list.
   */
  private val _documents: ConflatedBroadcastChannel<List<LocalDocument>> by lazy {
    ConflatedBroadcastChannel(list())
  }

  override fun getDocuments(): ReceiveChannel<List<LocalDocument>> =
    _documents.openSubscription()

  private fun list(): List<LocalDocument> {
    // All documents in the store are listed in a nested directory structure
    //   {kind}/{r2rReference}/{fileName}
    val documents = mutableListOf<LocalDocument>()

    context.getExternalFilesDir(null)
      ?.let { externalDir ->
        val storePath = File(externalDir, "DocumentStore")
        // Creates the store directory if it is missing and leaves an existing one unchanged.
        storePath.mkdirs()

        storePath
          .listFiles()
          .orEmpty()
          .forEach { kindPath ->
            // Only interested in directories which represent a Kind, files ignored
            if (kindPath.isDirectory) {
              val kind = kindPath.name

              kindPath.listFiles()
                .forEach { r2rReferencePath ->
                  // Only interested in directories which represent an R2R Reference, files ignored
                  if (r2rReferencePath.isDirectory) {
                    val r2rReference = r2rReferencePath.name
                    r2rReferencePath.listFiles()
                      .forEach { filePath ->
                        // Only interested in files, each of which is a document
                        if (filePath.isFile) {
                          // Content URI under this FileProvider authority, which other apps can
                          // read once permission is granted below.
                          val fileUri =
                            FileProvider.getUriForFile(
                              context,
                              "com.zenmero.store.document.provider",
                              filePath
                            )

                          // Grant PDF file access to all installed PDF reader apps
                          val queryIntent = Intent().apply {
                            action = Intent.ACTION_VIEW
                            type = "application/pdf"
                          }
                          // Permission is granted again on every scan, once per document for each
                          // matching package.
                          val packageNamesAbleToResolvePdf =
                            context.packageManager
                              .queryIntentActivities(queryIntent, PackageManager.MATCH_DEFAULT_ONLY)
                              .map { it.activityInfo.packageName }

                          packageNamesAbleToResolvePdf
                            .forEach { packageName ->
                              context.grantUriPermission(
                                packageName,
                                fileUri,
                                Intent.FLAG_GRANT_READ_URI_PERMISSION
                              )
                            }

                          documents += LocalDocument(
                            r2rReference = r2rReference,
                            fileName = filePath.name,
                            kind = kind,
                            uri = fileUri
                          )
                        }
                      }
                  }
                }
            }
          }
      }
      ?: return emptyList()

    return documents
  }

  override fun clearDocuments() {
    // Subscribers see an empty list at once, before the worker has removed the files.
    _documents.offer(emptyList())
    // The worker deletes the same DocumentStore folder that list scans, relative to the external
    // files directory, in the background.
    WorkManager.getInstance()
      .enqueue(
        OneTimeWorkRequestBuilder<ClearDocumentDownloadsWorker>()
          .setInputData(Data.Builder().putString("path", "DocumentStore").build())
          .build()
      )
  }

  /**
   * Rescans the disk and pushes the result; a conflated channel keeps only the newest list for
   * slow receivers.
   */
  fun refresh() {
    _documents.offer(list())
  }
}
