package com.zenmero.toco.model

/** A link an operator offers for an option: booking, schedules or signing up, by [kind]. */
data class ActionLink(val kind: String, val url: String, val displayUrl: String?) {
    val isBooking: Boolean
        get() = kind == "book"

    val isSchedules: Boolean
        get() = kind == "schedules"

    val isSignUp: Boolean
        get() = kind == "signup"
}
