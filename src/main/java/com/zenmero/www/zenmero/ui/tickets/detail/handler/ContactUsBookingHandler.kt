/*
 * Builds a prefilled support email about one booking and opens it through a chooser so the user
 * picks a mail app. The body carries device, OS and booking details.
 */
package com.zenmero.www.zenmero.ui.tickets.detail.handler

import android.content.Context
import android.os.Build
import com.zenmero.api.ticket.BookingResponse.Booking
import com.zenmero.www.zenmero.ui.misc.intent.Email

class ContactUsBookingHandler(private val context: Context) {
    operator fun invoke(booking: Booking) {
        val intent = Email.with().apply {
            to("tickets@company.example")
            subject("Booking Enquiry - ${booking.customerReference}")
            // Manufacturer and model are each capped at 20 characters to keep the Phone line
            // short. Shorter values pass through unchanged.
            val manufacturer = Build.MANUFACTURER.take(20)
            val model = Build.MODEL.take(20)
            body(
                """Support Information:
                    |Phone: $manufacturer $model
                    |App Version: 2.1.16 (1451)
                    |Android Version: ${Build.VERSION.RELEASE} (${Build.VERSION.SDK_INT})
                    |Booking Reference: ${booking.customerReference}
                    |
                    |
                    |""".trimMargin()
            )
        }.asChooserIntent()
        context.startActivity(intent)
    }
}
