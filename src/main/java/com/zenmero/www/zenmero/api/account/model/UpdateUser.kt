/*
 * Partial user update in which every field defaults to null, and under Moshi's default settings
 * null fields are left out of the JSON.
 */
package com.zenmero.www.zenmero.api.account.model

import se.ansman.kotshi.JsonSerializable

@JsonSerializable
class UpdateUser(
        val email: String? = null,
        val full: String? = null,
        val display: String? = null,
        val currency: String? = null,
        val units: String? = null,
        val language: String? = null,
        val emailOptIn: String? = null
)
