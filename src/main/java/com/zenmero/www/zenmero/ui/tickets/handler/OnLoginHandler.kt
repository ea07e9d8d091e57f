/*
 * Starts the account splash activity from the stored context each time the handler is invoked as a
 * function.
 */
package com.zenmero.www.zenmero.ui.tickets.handler

import android.content.Context
import android.content.Intent

import com.zenmero.www.zenmero.ui.account.splash.AccountSplashActivity

class OnLoginHandler(private val context: Context) {

    operator fun invoke() {
        context.startActivity(Intent(context, AccountSplashActivity::class.java))
    }
}
