/*
 * Holds the fields of a new-user request; only language may be null, and method defaults to
 * "signature".
 */
package com.zenmero.api.user

data class CreateUserBody(
    val email: String,
    val password: String,
    val full: String,
    val display: String,
    val currency: String,
    val units: String,
    val emailOptIn: Boolean,
    val language: String?,
    val signature: String,
    val timestamp: String,
    val method: String = "signature"
)
