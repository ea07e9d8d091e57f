package com.zenmero.api.user

class UpdateUser(
    firstName: String? = null,
    lastName: String? = null,
    email: String? = null,
    password: String? = null,
    phone: String? = null,
    marketingOptIn: Boolean? = null,
    val fullName: String? = null,
    val currency: String? = null,
    val distance: String? = null,
    val promotionsOptIn: Boolean? = null
)
