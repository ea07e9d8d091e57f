/*
 * Enqueues authenticated document downloads through the Android DownloadManager and publishes the
 * statuses of those downloads to subscribers. download resolves the server URL and a target path
 * under the app's external files directory, then enqueues the request. It records the
 * DownloadManager id in a string set in the default SharedPreferences and appends a PENDING or
 * FAILED entry to a conflated broadcast channel. updateStatus later queries the DownloadManager
 * for the recorded ids, maps each row back to an entry by splitting its description, and offers
 * the updated list. cancelAll removes every recorded id from the DownloadManager and clears the
 * set, so the preference set is the state that these three methods share.
 */
package com.zenmero.documentdownloader

import android.Manifest
import android.app.Application
import android.app.DownloadManager
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Environment
import android.preference.PreferenceManager

import androidx.core.app.AppOpsManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.content.PermissionChecker
import androidx.core.content.edit
import androidx.core.net.toUri

import com.zenmero.api.ticket.BookingResponse
import com.zenmero.store.document.DocumentStore
import com.zenmero.store.document.ExternalFilesDocumentStore
import com.zenmero.www.zenmero.store.user.UserStore

import kotlinx.coroutines.channels.ConflatedBroadcastChannel
import kotlinx.coroutines.channels.ReceiveChannel

import okhttp3.HttpUrl

import timber.log.Timber

import java.io.File
import java.net.HttpURLConnection

/**
 * The status list lives only in memory in the channel, while pending download ids are kept in
 * preferences and survive a restart.
 */
class DocumentDownloader(private val context: Application,
    private val baseUrl: HttpUrl,
    private val userStore: UserStore,
    private val documentStore: DocumentStore) {

    private val sharedPreference: SharedPreferences =
        PreferenceManager.getDefaultSharedPreferences(context)
    /**
     * Construction fails with an Error when the service is absent, so the methods below use
     * downloadManager without null checks.
     */
    private val downloadManager = ContextCompat.getSystemService(context,
        DownloadManager::class.java) ?: throw Error("No DownloadManager")
    /**
     * A conflated channel keeps only the latest list. valueOrNull is null until the first offer,
     * and orEmpty turns that into an empty list.
     */
    private val _state = ConflatedBroadcastChannel<List<DocumentDownload>>()

    /**
     * Ids are stored as strings because SharedPreferences holds only string sets, so each is
     * parsed back to Long. The channel is not touched here, so entries keep their last status.
     */
    fun cancelAll() {
        val pendingIds =
            sharedPreference.getStringSet(PREF_DOCUMENTS_LIST, setOf())!!
        if (!pendingIds.isEmpty()) {
            downloadManager.remove(*pendingIds.map(String::toLong).toLongArray())
        }
        sharedPreference.edit {
            remove(PREF_DOCUMENTS_LIST)
        }
    }

    fun download(booking: BookingResponse.Booking,
        document: BookingResponse.Document): DocumentDownload {
        val url = baseUrl.resolve("/api/1.5/Booking/Document/${booking.r2rReference}/${document
            .filename}")
        val newDownload = if (url != null) {
            // Throws ClassCastException for any other DocumentStore implementation, before
            // anything is enqueued.
            documentStore as ExternalFilesDocumentStore
            // For example, type ticket, reference AB12 and filename a.pdf give
            // DocumentStore/ticket/AB12/a.pdf. The same string becomes the request description,
            // which findOrCreateDocumentDownload splits on '/'.
            val subPath = "DocumentStore/${document.type}/${booking
                .r2rReference}/${document.filename}"
            // getExternalFilesDir returns null when shared storage is unavailable. A path that
            // resolves outside DocumentStore, such as a filename of ../../x, is also rejected, and
            // in both cases nothing is enqueued.
            val baseDir = context.getExternalFilesDir(null)
            if (baseDir != null && isInsideDocumentStore(baseDir, subPath)) {
                // Used only for logging. The actual destination is set by
                // setDestinationInExternalFilesDir with the same subPath.
                val savePath = Uri.withAppendedPath(Uri.fromFile(baseDir), subPath)

                // The permission result is only logged and does not decide whether the download is
                // enqueued.
                val writeStorage = PermissionChecker.checkSelfPermission(context,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                val writeStorageStatus = when (writeStorage) {
                    PackageManager.PERMISSION_GRANTED -> "PERMISSION_GRANTED"
                    PermissionChecker.PERMISSION_DENIED_APP_OP -> "PERMISSION_DENIED_APP_OP"
                    PackageManager.PERMISSION_DENIED -> "PERMISSION_DENIED"
                    else -> ""
                }
                Timber.i("WRITE_EXTERNAL_STORAGE: $writeStorageStatus")
                Timber.i("External Dirs Emulated: ${Environment.isExternalStorageEmulated()}")
                Timber.i("Downloading document: $url")
                Timber.i("Saving Document to: $savePath")

                val request = DownloadManager.Request(url.toString().toUri()).apply {
                    setDescription(subPath)
                    // The session id is read once, at enqueue time, and sent as a bearer token
                    // with the request.
                    val jwt = userStore.currentSessionId
                    addRequestHeader("Authorization", "Bearer $jwt")
                    setNotificationVisibility(DownloadManager.Request
                        .VISIBILITY_HIDDEN)
                    setVisibleInDownloadsUi(false)
                    setDestinationInExternalFilesDir(context, null, subPath)
                }
                // The id returned here is the only link between this request and the rows that
                // updateStatus queries later.
                val id = downloadManager.enqueue(request)

                // Add to the list of ongoing downloads
                sharedPreference.edit {
                    // Builds a new set with plus instead of mutating the returned set. For
                    // example, {"5"} plus id 7 gives {"5","7"}.
                    putStringSet(PREF_DOCUMENTS_LIST,
                        sharedPreference.getStringSet(PREF_DOCUMENTS_LIST,
                            mutableSetOf())!! + id.toString())
                }

                // The entry carries no download id. updateStatus matches it later by kind,
                // reference and file name only.
                DocumentDownload(
                    kind = document.type,
                    r2rReference = booking.r2rReference,
                    fileName = document.filename,
                    status = DocumentDownload.Status.PENDING
                )
            } else {
                DocumentDownload(
                    kind = document.type,
                    r2rReference = booking.r2rReference,
                    fileName = document.filename,
                    status = DocumentDownload.Status.FAILED
                )
            }
        } else {
            // The failure is logged rather than thrown, so the caller still receives a FAILED
            // entry.
            Timber.e(IllegalArgumentException("Error resolving url: /api/1.5/Booking/Document/${booking
                .r2rReference}/${document.filename}}"))
            DocumentDownload(
                kind = document.type,
                r2rReference = booking.r2rReference,
                fileName = document.filename,
                status = DocumentDownload.Status.FAILED
            )
        }
        // Appends to the current list, so downloading the same document twice produces two
        // entries.
        _state.offer((_state.valueOrNull.orEmpty() + newDownload))
        return newDownload
    }

    /**
     * Updates the status of documents which are or have recently been downloaded.
     */
    fun updateStatus() {
        // This snapshot is used for lookups while newList is being edited.
        val previousState = _state.valueOrNull.orEmpty()
        val currentState = previousState
            .toMutableList()
            .also { newList ->
                // Copied, since the set returned by the preferences must not be modified
                val pendingDownloads = sharedPreference.getStringSet(PREF_DOCUMENTS_LIST,
                    setOf())!!.toMutableSet()

                // Update the status of all pending downloads
                if (pendingDownloads.isNotEmpty()) {
                    Timber.v("Pending Downloads: ${pendingDownloads.joinToString()}")

                    val query = DownloadManager.Query().apply {
                        // Only ids still known to the DownloadManager return rows. An id with no
                        // row stays in the set and is queried again on each call.
                        setFilterById(*pendingDownloads.map(String::toLong).toLongArray())
                    }

                    val result = downloadManager.query(query)
                    result.use {
                        while (it.moveToNext()) {
                            val downloadId = it.getLong(it.getColumnIndex(DownloadManager
                                .COLUMN_ID))
                            // This is the subPath given as the description in download.
                            val fileDescription = it.getString(it.getColumnIndexOrThrow(DownloadManager.COLUMN_DESCRIPTION))
                            val status = it.getInt(it.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS))
                            if (fileDescription != null) {
                                // Each status branch removes the entry by equality and appends a
                                // copy, so an updated entry moves to the end of the list. An entry
                                // built from the description alone is not in the list, so the
                                // remove does nothing and the copy is simply added.
                                findOrCreateDocumentDownload(fileDescription, previousState).run {

                                    Timber.v("Download $downloadId")
                                    when (status) {
                                        DownloadManager.STATUS_PENDING -> {
                                            Timber.i("Download Pending: $fileDescription")
                                            newList.remove(this)
                                            newList.add(copy(status = DocumentDownload.Status.PENDING))
                                        }

                                        DownloadManager.STATUS_RUNNING -> {
                                            Timber.i("Download Running: $fileDescription")
                                            newList.remove(this)
                                            newList.add(copy(status = DocumentDownload.Status.RUNNING))
                                        }

                                        DownloadManager.STATUS_PAUSED -> {
                                            Timber.i("Download Paused: $fileDescription")
                                            // The pause reason is read only for logging.
                                            it.getInt(it.getColumnIndex(DownloadManager.COLUMN_REASON)).run {
                                                Timber.i(" - Reason: $this")
                                                when (this) {
                                                    DownloadManager.PAUSED_QUEUED_FOR_WIFI ->
                                                        Timber.i("Waiting for WiFi")

                                                    DownloadManager.PAUSED_WAITING_FOR_NETWORK ->
                                                        Timber.i("Waiting for Network")

                                                    DownloadManager.PAUSED_WAITING_TO_RETRY ->
                                                        Timber.i("Network Error - Waiting to retry")

                                                    DownloadManager.PAUSED_UNKNOWN ->
                                                        Timber.i("Paused for Unknown Reasons")
                                                }
                                            }
                                            newList.remove(this)
                                            newList.add(copy(status = DocumentDownload.Status.PAUSED))
                                        }

                                        DownloadManager.STATUS_SUCCESSFUL -> {
                                            Timber.i("Download Successful: $fileDescription}")
                                            // Only successful ids leave the preference set. The
                                            // document store is refreshed so that it sees the new
                                            // file.
                                            pendingDownloads.remove(downloadId.toString())
                                            sharedPreference.edit {
                                                putStringSet(PREF_DOCUMENTS_LIST,
                                                    pendingDownloads)
                                            }
                                            newList.remove(this)
                                            newList.add(copy(status = DocumentDownload
                                                .Status.SUCCESSFUL))
                                            (documentStore as ExternalFilesDocumentStore).refresh()
                                        }

                                        DownloadManager.STATUS_FAILED -> {
                                            Timber.i("Download Failed: $fileDescription")
                                            // For failed rows, COLUMN_REASON holds either an HTTP
                                            // status code or one of the ERROR_ constants, which is
                                            // why 401 is compared alongside them.
                                            Timber.i(" - Reason: ${it.getInt(it.getColumnIndex(DownloadManager.COLUMN_REASON))}")
                                            when (it.getInt(it.getColumnIndex(DownloadManager
                                                .COLUMN_REASON))) {
                                                HttpURLConnection.HTTP_UNAUTHORIZED ->
                                                    Timber.i("401 Unauthorized")

                                                DownloadManager.ERROR_CANNOT_RESUME ->
                                                    Timber.i("Cannot Resume")

                                                DownloadManager.ERROR_DEVICE_NOT_FOUND ->
                                                    Timber.i("Device Not Found")

                                                DownloadManager.ERROR_FILE_ALREADY_EXISTS ->
                                                    Timber.i("File Already Exists")

                                                DownloadManager.ERROR_FILE_ERROR ->
                                                    Timber.i("File Error")

                                                DownloadManager.ERROR_HTTP_DATA_ERROR ->
                                                    Timber.i("HTTP Data Error")

                                                DownloadManager.ERROR_INSUFFICIENT_SPACE ->
                                                    Timber.i("Insufficient Space")

                                                DownloadManager.ERROR_TOO_MANY_REDIRECTS ->
                                                    Timber.i("Too Many Redirects")

                                                DownloadManager.ERROR_UNHANDLED_HTTP_CODE ->
                                                    Timber.i("Unhandled HTTP Code")

                                                DownloadManager.ERROR_UNKNOWN ->
                                                    Timber.i("Error Unknown")
                                            }
                                            newList.remove(this)
                                            newList.add(copy(status = DocumentDownload.Status
                                                .FAILED))
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        // The list is offered even when no status changed.
        _state.offer(currentState)
    }

    /**
     * canonicalFile resolves .. segments and symlinks. Adding the separator stops a sibling from
     * matching: /x/DocumentStoreX/a does not start with /x/DocumentStore/.
     */
    private fun isInsideDocumentStore(baseDir: File, subPath: String): Boolean {
        val root = File(baseDir, "DocumentStore").canonicalFile
        val target = File(baseDir, subPath).canonicalFile
        return target.path.startsWith(root.path + File.separator)
    }

    /**
     * Splits a description such as DocumentStore/ticket/AB12/a.pdf into its parts. Fewer than four
     * parts throws IndexOutOfBoundsException. Extra parts are ignored, so a file name containing
     * '/' keeps only its first segment.
     */
    private fun findOrCreateDocumentDownload(fileDescription: String,
        previousState: List<DocumentDownload>): DocumentDownload {
        val (_, kind, r2rReference, filename) = fileDescription.split('/')
        val fileName = filename
        // Status is not compared, so an entry matches whatever its current status is.
        return previousState.firstOrNull { it.kind == kind && it.r2rReference == r2rReference && it
                .fileName == fileName }
            ?: DocumentDownload(
                kind = kind, r2rReference = r2rReference, fileName = fileName)
    }

    /**
     * Each download call appends its entry to the existing list, then the offer below replaces the
     * whole state with only this booking's entries.
     */
    fun downloadAll(booking: BookingResponse.Booking): List<DocumentDownload> {
        val newDownloads = booking.documents.map {
            download(booking, it)
        }
        _state.offer(newDownloads)
        return newDownloads
    }

    /**
     * Each read opens a new subscription that starts with the latest list, if there is one. The
     * caller must cancel it.
     */
    val state: ReceiveChannel<List<DocumentDownload>>
        get() = _state.openSubscription()

    companion object {
        // Preference key for the set of DownloadManager ids that are still being tracked.
        private const val PREF_DOCUMENTS_LIST =
            "com.zenmero.documentdownloader.PREF_DOCUMENTS_LIST"
    }

}
