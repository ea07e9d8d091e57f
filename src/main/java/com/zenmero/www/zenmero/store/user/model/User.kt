/*
 * Holds a user's profile settings and email addresses; units and currency have no defaults, so
 * callers must always supply both.
 */
package com.zenmero.www.zenmero.store.user.model

import com.zenmero.distanceunit.DistanceUnit
import java.util.Currency

data class User(
  val fullName: String? = null,
  val units: DistanceUnit,
  val currency: Currency,
  val emailOptIn: Boolean = false,
  val emailAddresses: List<EmailAddress> = emptyList()
) {
  data class EmailAddress(
    val address: String,
    val isVerified: Boolean = false,
    val isPrimary: Boolean = false
  )

  /**
   * First address whose isPrimary is true, or null.
   */
  val primaryEmailAddress: EmailAddress? get() = emailAddresses.firstOrNull { it.isPrimary }
}
