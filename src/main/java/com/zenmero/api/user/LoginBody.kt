package com.zenmero.api.user

data class LoginBody(
  val authMethod: String = "local",
  val email: String? = null,
  val password: String? = null,
  val idToken: String? = null,
  val accessToken: String? = null)
