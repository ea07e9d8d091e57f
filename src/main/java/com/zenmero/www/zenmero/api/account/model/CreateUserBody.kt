/*
 * JSON body for creating a user, where properties map to same-named fields and only language may
 * be null.
 */
package com.zenmero.www.zenmero.api.account.model

import se.ansman.kotshi.JsonSerializable

@JsonSerializable
data class CreateUserBody(
        val email: String,
        val password: String,
        val full: String,
        val display: String,
        val currency: String,
        val units: String,
        val language: String?,
        val emailOptIn: String
)
