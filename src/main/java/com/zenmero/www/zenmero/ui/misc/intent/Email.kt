/*
 * Collects an email's recipients, subject and body through chainable setters that each return the
 * same instance, then turns them into an ACTION_SENDTO intent on a bare mailto: URI, either as it
 * is or wrapped in a system chooser.
 */
package com.zenmero.www.zenmero.ui.misc.intent

import android.content.Intent
import android.net.Uri

/** An email to write in the user's mail app: recipients, and an optional subject and body. */
class Email(subject: String? = null) {
    private val recipients = mutableListOf<String>()
    private var subjectText: String? = subject
    private var bodyText: String? = null

    fun to(address: String): Email = apply { recipients += address }

    fun subject(subject: String): Email = apply { subjectText = subject }

    fun body(body: String): Email = apply { bodyText = body }

    fun asIntent(): Intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")).apply {
        // The mailto: URI holds no address, so recipients travel only in EXTRA_EMAIL; toTypedArray
        // makes a new array, so later to() calls do not change an intent already built.
        putExtra(Intent.EXTRA_EMAIL, recipients.toTypedArray())
        subjectText?.let { putExtra(Intent.EXTRA_SUBJECT, it) }
        bodyText?.let { putExtra(Intent.EXTRA_TEXT, it) }
    }

    fun asChooserIntent(prompt: CharSequence? = null): Intent = Intent.createChooser(asIntent(), prompt)

    companion object {
        @JvmStatic
        fun with(): Email = Email()
    }
}
