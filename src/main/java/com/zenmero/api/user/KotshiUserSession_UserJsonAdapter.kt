/*
 * Converts UserSession.User to and from JSON using Moshi's streaming reader and writer. fromJson
 * matches each key against a fixed options table and keeps each field in a nullable local. Unknown
 * keys are skipped, and JSON nulls for scalar fields are skipped too. It then reports every
 * missing required field in one exception before building the object. The email-address list goes
 * through a nested Moshi adapter, and toJson uses that same adapter.
 */
package com.zenmero.api.user

import se.ansman.kotshi.KotshiUtils.appendNullableError
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import se.ansman.kotshi.KotshiUtils
import se.ansman.kotshi.NamedJsonAdapter

internal class KotshiUserSession_UserJsonAdapter(moshi: Moshi) : NamedJsonAdapter<UserSession.User>("KotshiJsonAdapter(UserSession.User)") {
  /**
   * The order of these names must match the branch numbers in fromJson's when, because selectName
   * returns each name's index and returns -1 for any key not listed here.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("email",
      "fullName",
      "emailOptIn",
      "currency",
      "units",
      "emailAddresses")

  /**
   * Looked up once when the adapter is built, and reused for both reading and writing the list.
   */
  private val userSessionUserEmailAddressListAdapter: JsonAdapter<List<UserSession.User.EmailAddress>?> = moshi.adapter(Types.newParameterizedType(List::class.java, UserSession.User.EmailAddress::class.java))

  override fun fromJson(reader: JsonReader): UserSession.User? {
    // A top-level JSON null gives a null User instead of an exception.
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull<UserSession.User>()
    }

    var _email: String? = null
    var _fullName: String? = null
    var _emailOptIn: Boolean? = null
    var _currency: String? = null
    var _units: String? = null
    var _emailAddresses: List<UserSession.User.EmailAddress>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null is consumed and the local stays null, so a null email is later
        // reported as missing, just like an absent key.
        0 -> if (reader.peek() != JsonReader.Token.NULL) { _email = _email__fromJson(reader) } else { reader.skipValue() }
        1 -> if (reader.peek() != JsonReader.Token.NULL) { _fullName = _fullName__fromJson(reader) } else { reader.skipValue() }
        2 -> if (reader.peek() != JsonReader.Token.NULL) { _emailOptIn = _emailOptIn__fromJson(reader) } else { reader.skipValue() }
        3 -> if (reader.peek() != JsonReader.Token.NULL) { _currency = _currency__fromJson(reader) } else { reader.skipValue() }
        4 -> if (reader.peek() != JsonReader.Token.NULL) { _units = _units__fromJson(reader) } else { reader.skipValue() }
        // There is no null check here: whatever the list adapter returns, null included, is
        // stored, and a null is caught by the required-field check below.
        5 -> _emailAddresses = _emailAddresses__fromJson(reader)
        -1 -> {
          // Both the name and the value must be skipped so that the reader stays aligned on the
          // next key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing fields are collected into one message instead of failing at the first one, so a body
    // without email and emailAddresses gives one exception that names both.
    var error: StringBuilder? = null
    if (_email == null) {
        error = error.appendNullableError("email")
    }
    if (_fullName == null) {
        error = error.appendNullableError("fullName")
    }
    if (_emailAddresses == null) {
        error = error.appendNullableError("emailAddresses")
    }
    error?.let { throw JsonDataException("$it (at path ${reader.path})") }

    // These !! cannot fail, because the check above throws whenever email, fullName or
    // emailAddresses is null, while emailOptIn, currency and units may stay null.
    return UserSession.User(
        email = _email!!,
        fullName = _fullName!!,
        emailOptIn = _emailOptIn,
        currency = _currency,
        units = _units,
        emailAddresses = _emailAddresses!!)
  }

  private fun _email__fromJson(reader: JsonReader): String {
    return reader.nextString()
  }

  private fun _fullName__fromJson(reader: JsonReader): String {
    return reader.nextString()
  }

  private fun _emailOptIn__fromJson(reader: JsonReader): Boolean {
    return reader.nextBoolean()
  }

  private fun _currency__fromJson(reader: JsonReader): String {
    return reader.nextString()
  }

  private fun _units__fromJson(reader: JsonReader): String {
    return reader.nextString()
  }

  private fun _emailAddresses__fromJson(reader: JsonReader): List<UserSession.User.EmailAddress>? {
    return userSessionUserEmailAddressListAdapter.fromJson(reader)
  }

  override fun toJson(writer: JsonWriter, value_: UserSession.User?) {
    if (value_ == null) {
      writer.nullValue()
    } else {
      writer.beginObject()
      writer.name("email")
      writer.value(value_.email)
      writer.name("fullName")
      writer.value(value_.fullName)
      writer.name("emailOptIn")
      // Nullable values go straight to the writer, which decides how a null is written according
      // to its own settings.
      writer.value(value_.emailOptIn)
      writer.name("currency")
      writer.value(value_.currency)
      writer.name("units")
      writer.value(value_.units)
      writer.name("emailAddresses")
      this@KotshiUserSession_UserJsonAdapter.userSessionUserEmailAddressListAdapter.toJson(writer, value_.emailAddresses)
      writer.endObject()
    }
  }
}
