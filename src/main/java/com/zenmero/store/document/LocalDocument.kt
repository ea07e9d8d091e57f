/*
 * One stored document, identified by its kind and reference folder names.
 */
package com.zenmero.store.document

import android.net.Uri

data class LocalDocument(val r2rReference: String, val fileName: String, val kind: String, val uri: Uri)
