/*
 * Requests a download of a booking's document through the injected downloader. It does nothing
 * when the system download service is unavailable or a local copy already exists.
 */
package com.zenmero.www.zenmero.ui.tickets.detail.handler

import android.app.DownloadManager
import android.content.Context
import androidx.core.content.ContextCompat
import com.zenmero.api.ticket.BookingResponse.Booking
import com.zenmero.documentdownloader.DocumentDownloader
import com.zenmero.ui.ticketdetail.binder.handler.DocumentHandler
import com.zenmero.ui.ticketdetail.presenter.DocumentViewModel

class DownloadDocumentHandler(
    context: Context,
    private val documentDownloader: DocumentDownloader
) : DocumentHandler {

    /**
     * This may be null on devices without the service. It is only checked, never called, here.
     */
    private val downloadManager = ContextCompat.getSystemService(context, DownloadManager::class.java)

    override operator fun invoke(booking: Booking, document: DocumentViewModel) {
        downloadManager ?: return
        // A non-null localUri means the file is already on the device, so it is not fetched twice.
        if (document.localUri != null) return

        documentDownloader.download(booking, document.document)
    }
}
