/*
 * Converts User to and from JSON with Moshi. fromJson reads the five known keys in any order and
 * skips unknown ones. It then requires units and currency, builds a User from those two, and
 * copies in only the optional fields that were actually read. Nested DistanceUnit, Currency and
 * EmailAddress-list values go through adapters taken from the Moshi instance at construction, and
 * toJson writes all five keys with those same adapters.
 */
package com.zenmero.www.zenmero.store.user.model

import com.zenmero.distanceunit.DistanceUnit
import com.zenmero.www.zenmero.store.user.model.User.EmailAddress
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import java.util.Currency

public class KotshiUserJsonAdapter(moshi: Moshi)
    : NamedJsonAdapter<User>("KotshiJsonAdapter(User)") {

  private val distanceUnitAdapter: JsonAdapter<DistanceUnit> =
      moshi.adapter(DistanceUnit::class.javaObjectType)

  private val currencyAdapter: JsonAdapter<Currency> =
      moshi.adapter(Currency::class.javaObjectType)

  private val userEmailAddressListAdapter: JsonAdapter<List<EmailAddress>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, EmailAddress::class.javaObjectType))

  /**
   * selectName returns a key's index in this list, so the order here must match branches 0 to 4 in
   * fromJson; any other key yields -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
    "fullName",
    "units",
    "currency",
    "emailOptIn",
    "emailAddresses"
  )

  @Suppress("DEPRECATION")
  override fun fromJson(reader: JsonReader): User? {
    var _result: User? = null
    if (reader.peek() == JsonReader.Token.NULL) {
      reader.nextNull<Unit>()
    } else {
      reader.beginObject()
      var _fullName: String? = null
      var _fullNameSet = false
      var _units: DistanceUnit? = null
      var _currency: Currency? = null
      var _emailOptIn: Boolean = false
      var _emailOptInSet = false
      var _emailAddresses: List<EmailAddress>? = null
      while (reader.hasNext()) {
        when (reader.selectName(options)) {
          0 -> {
            // A null fullName is consumed and left null, but the key still counts as seen, so the
            // copy step takes the JSON value.
            if (reader.peek() == JsonReader.Token.NULL) {
              reader.skipValue()
            } else {
              _fullName = reader.nextString()
            }
            _fullNameSet = true
          }
          1 -> {
            // If the delegate adapter yields null here, the check after endObject rejects the
            // object.
            _units = distanceUnitAdapter.fromJson(reader)
          }
          2 -> {
            _currency = currencyAdapter.fromJson(reader)
          }
          3 -> {
            // Unlike fullName, a null emailOptIn leaves _emailOptInSet false, so the User keeps
            // its default of false.
            if (reader.peek() == JsonReader.Token.NULL) {
              reader.skipValue()
            } else {
              _emailOptIn = reader.nextBoolean()
              _emailOptInSet = true
            }
          }
          4 -> {
            _emailAddresses = userEmailAddressListAdapter.fromJson(reader)
          }
          -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
          }
        }
      }
      reader.endObject()
      // Both required fields are checked before throwing, so an object lacking both gets one
      // JsonDataException naming units and currency, followed by the reader path.
      var _builder: StringBuilder? = null
      if (_units == null) {
        _builder = _builder.appendNullableError("units")
      }
      if (_currency == null) {
        _builder = _builder.appendNullableError("currency")
      }
      if (_builder != null) {
        _builder.append(" (at path ").append(reader.path).append(')')
        throw JsonDataException(_builder.toString())
      }
      // The User is first built from the two required values so that constructor defaults fill the
      // rest; copy then replaces only what was read. For example, {"units":…,"currency":…} alone
      // gives fullName null, emailOptIn false and an empty emailAddresses list.
      _result = User(
        units = _units!!,
        currency = _currency!!
      ).let {
        it.copy(
          fullName =
            if (_fullNameSet) {
              _fullName
            } else {
              it.fullName
            },
          emailOptIn =
            if (_emailOptInSet) {
              _emailOptIn
            } else {
              it.emailOptIn
            },
          emailAddresses =
            if (_emailAddresses != null) {
              _emailAddresses
            } else {
              it.emailAddresses
            }
        )
      }
    }
    return _result
  }

  override fun toJson(writer: JsonWriter, value_: User?) {
    if (value_ == null) {
      writer.nullValue()
    } else {
      writer.beginObject()
      writer.name("fullName")
      writer.value(value_.fullName)
      writer.name("units")
      distanceUnitAdapter.toJson(writer, value_.units)
      writer.name("currency")
      currencyAdapter.toJson(writer, value_.currency)
      writer.name("emailOptIn")
      writer.value(value_.emailOptIn)
      writer.name("emailAddresses")
      userEmailAddressListAdapter.toJson(writer, value_.emailAddresses)
      writer.endObject()
    }
  }
}
