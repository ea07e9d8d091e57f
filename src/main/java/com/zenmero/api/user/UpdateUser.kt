/*
 * Holds optional user profile and preference fields for an update, each defaulting to null when
 * not given.
 */
package com.zenmero.api.user

class UpdateUser(
    val firstName: String? = null,
    val lastName: String? = null,
    val email: String? = null,
    val password: String? = null,
    val phone: String? = null,
    val marketingOptIn: Boolean? = null,
    val fullName: String? = null,
    val currency: String? = null,
    val distance: String? = null,
    val promotionsOptIn: Boolean? = null
)
