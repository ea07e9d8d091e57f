/*
 * Converts User.EmailAddress to and from JSON. fromJson reads address, isVerified and isPrimary in
 * any order and skips unknown keys. It requires a non-null address and takes each flag from the
 * JSON only when that key held a boolean. toJson writes all three keys. Unlike the User adapter,
 * it needs no Moshi instance because every field is a string or a boolean.
 */
package com.zenmero.www.zenmero.store.user.model

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

public class KotshiUser_EmailAddressJsonAdapter
    : NamedJsonAdapter<User.EmailAddress>("KotshiJsonAdapter(User.EmailAddress)") {

  private val options: JsonReader.Options = JsonReader.Options.of(
    "address",
    "isVerified",
    "isPrimary"
  )

  @Suppress("DEPRECATION")
  override fun fromJson(reader: JsonReader): User.EmailAddress? {
    var _result: User.EmailAddress? = null
    if (reader.peek() == JsonReader.Token.NULL) {
      reader.nextNull<Unit>()
    } else {
      reader.beginObject()
      var _address: String? = null
      var _isVerified: Boolean = false
      var _isVerifiedSet = false
      var _isPrimary: Boolean = false
      var _isPrimarySet = false
      while (reader.hasNext()) {
        when (reader.selectName(options)) {
          0 -> {
            // A null address is skipped, leaving _address null so the check after endObject
            // throws.
            if (reader.peek() == JsonReader.Token.NULL) {
              reader.skipValue()
            } else {
              _address = reader.nextString()
            }
          }
          1 -> {
            // A null flag is skipped without setting its Set marker, so the default false is kept.
            if (reader.peek() == JsonReader.Token.NULL) {
              reader.skipValue()
            } else {
              _isVerified = reader.nextBoolean()
              _isVerifiedSet = true
            }
          }
          2 -> {
            if (reader.peek() == JsonReader.Token.NULL) {
              reader.skipValue()
            } else {
              _isPrimary = reader.nextBoolean()
              _isPrimarySet = true
            }
          }
          -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
          }
        }
      }
      reader.endObject()
      // For example, {"isPrimary":true} fails here with a message naming address and the reader
      // path.
      var _builder: StringBuilder? = null
      if (_address == null) {
        _builder = _builder.appendNullableError("address")
      }
      if (_builder != null) {
        _builder.append(" (at path ").append(reader.path).append(')')
        throw JsonDataException(_builder.toString())
      }
      // Built with only the address so constructor defaults apply; copy then overrides just the
      // flags that were set.
      _result = User.EmailAddress(
        address = _address!!
      ).let {
        it.copy(
          isVerified =
            if (_isVerifiedSet) {
              _isVerified
            } else {
              it.isVerified
            },
          isPrimary =
            if (_isPrimarySet) {
              _isPrimary
            } else {
              it.isPrimary
            }
        )
      }
    }
    return _result
  }

  override fun toJson(writer: JsonWriter, value_: User.EmailAddress?) {
    if (value_ == null) {
      writer.nullValue()
    } else {
      writer.beginObject()
      writer.name("address")
      writer.value(value_.address)
      writer.name("isVerified")
      writer.value(value_.isVerified)
      writer.name("isPrimary")
      writer.value(value_.isPrimary)
      writer.endObject()
    }
  }
}
