/*
 * Forwards a click on the spanned text to the callback it was given.
 */
package com.zenmero.ui.register.binder

import android.text.style.ClickableSpan
import android.view.View

internal class LinkClickableSpan(private val onClickCallback: () -> Unit) : ClickableSpan() {
    override fun onClick(view: View) {
        onClickCallback()
    }
}
