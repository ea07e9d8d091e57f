/*
 * Models a signed-in session as a user profile plus a session id. JsonSerializable marks each
 * nested class for Kotshi-generated Moshi adapters.
 */
package com.zenmero.api.user

import se.ansman.kotshi.JsonSerializable

@JsonSerializable
data class UserSession(
    val user: User,
    val sessionId: String) {

  @JsonSerializable
  data class User(
      val email: String,
      val fullName: String,
      val emailOptIn: Boolean?,
      val currency: String?,
      val units: String?,
      val emailAddresses: List<EmailAddress>) {

    @JsonSerializable
    data class EmailAddress(
        val address: String,
        val isVerified: Boolean,
        val isPrimary: Boolean)
  }
}
