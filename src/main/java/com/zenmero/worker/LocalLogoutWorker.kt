/*
 * Clears local session data on logout: deletes stored documents and bookings, cancels pending
 * document downloads, then resets the user store. The casts require the injected stores to be the
 * external-files and file-system implementations, and any other implementation throws a
 * ClassCastException.
 */
package com.zenmero.worker

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.zenmero.documentdownloader.DocumentDownloader
import com.zenmero.store.booking.BookingStore
import com.zenmero.store.booking.FileSystemBookingStore
import com.zenmero.store.document.DocumentStore
import com.zenmero.store.document.ExternalFilesDocumentStore
import com.zenmero.www.zenmero.store.user.UserStore

class LocalLogoutWorker(
        context: Context,
        workerParams: WorkerParameters,
        private val userStore: UserStore,
        private val documentStore: DocumentStore,
        private val bookingStore: BookingStore,
        private val documentDownloader: DocumentDownloader
) : Worker(context, workerParams) {

    override fun doWork(): Result {
        (documentStore as ExternalFilesDocumentStore).clearDocuments()
        (bookingStore as FileSystemBookingStore).clearBookings()
        documentDownloader.cancelAll()
        // The session id and provider are nulled around clear(), and the job then reports success.
        userStore.run {
            currentSessionId = null
            clear()
            currentProvider = null
        }
        return Result.success()
    }
}
