/*
 * Session returned by create, login and resume, where Kotshi rejects a response missing any
 * non-null field but currency and units may be absent.
 */
package com.zenmero.www.zenmero.api.account.model

import se.ansman.kotshi.JsonSerializable

@JsonSerializable
data class UserSession(
        val user: User,
        val sessionId: String
) {

    @JsonSerializable
    data class User(
            val email: String,
            val fullName: String,
            val emailOptIn: String,
            val currency: String?,
            val units: String?
    )
}
