/*
 * Wraps a URL in an ACTION_VIEW intent flagged to open as a new document, optionally shown through
 * a chooser with a prompt.
 */
package com.zenmero.ui.common.intent

import android.content.Intent
import android.net.Uri

class Website(private val url: String) {
    fun asChooserIntent(prompt: CharSequence? = null): Intent {
        return Intent.createChooser(asIntent(), prompt)
    }

    fun asIntent(): Intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply {
        addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
    }
}
