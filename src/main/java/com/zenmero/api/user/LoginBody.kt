package com.zenmero.api.user

/**
 * authMethod defaults to local, and the other fields stay null unless set, so withEmail sends no
 * tokens.
 */
data class LoginBody(
  val authMethod: String = "local",
  val email: String? = null,
  val password: String? = null,
  val idToken: String? = null,
  val accessToken: String? = null) {

  companion object {
    /** A body that signs in with an e-mail address and password. */
    fun withEmail(email: String, password: String) = LoginBody(email = email, password = password)
  }
}
