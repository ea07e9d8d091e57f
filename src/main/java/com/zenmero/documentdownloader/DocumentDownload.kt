/*
 * Describes one document to download, identified by kind, r2rReference and fileName, with a status
 * that starts as PENDING.
 */
package com.zenmero.documentdownloader

data class DocumentDownload(val kind: String,
                            val r2rReference: String,
                            val fileName: String,
                            val status: Status = Status.PENDING) {

    enum class Status {
        SUCCESSFUL, FAILED, PAUSED, RUNNING, PENDING
    }
}
