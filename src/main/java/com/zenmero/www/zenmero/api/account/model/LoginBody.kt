/*
 * Login request body whose factory encodes both credentials before they are sent.
 */
package com.zenmero.www.zenmero.api.account.model

import okio.ByteString
import se.ansman.kotshi.JsonSerializable

@JsonSerializable
data class LoginBody(
        val email: String,
        val password: String
) {

    companion object {
        // The service expects both credentials Base64-encoded
        fun create(email: String, password: String): LoginBody {
            // The email is turned into UTF-8 bytes and then standard Base64, so "abc" becomes
            // "YWJj", and the primary constructor skips this step.
            val encodedUsername = ByteString.encodeUtf8(email).base64()
            val encodedPassword = ByteString.encodeUtf8(password).base64()
            return LoginBody(encodedUsername, encodedPassword)
        }
    }
}
