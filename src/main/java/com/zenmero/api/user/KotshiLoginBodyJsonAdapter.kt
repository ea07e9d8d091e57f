/*
 * Reads and writes three unrelated JSON object shapes through one Moshi adapter, choosing the
 * shape from the classId passed at construction. That one value selects the adapter name, the key
 * list in options, and the branch taken in both fromJson and toJson. The numbered branches in
 * fromJson must therefore match each key's position in options. Reading puts each known key into a
 * local variable and skips unknown keys. It then either builds the object or throws one
 * JsonDataException that names every missing required field and gives the reader path. Writing
 * emits every property under a fixed key order.
 */
package com.zenmero.api.user

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

/**
 * Shared adapter: classId 0 handles [LoginBody], 1 handles [CreateUserBody]
 * and 2 handles [UserSession.User.EmailAddress].
 */
class KotshiLoginBodyJsonAdapter(
    @JvmField val classId: Int
) : NamedJsonAdapter<Any>(
    when (classId) {
        /**
         * Any classId other than 1 or 2 gets the LoginBody name.
         */
        1 -> "KotshiJsonAdapter(CreateUserBody)"
        2 -> "KotshiJsonAdapter(UserSession.User.EmailAddress)"
        else -> "KotshiJsonAdapter(LoginBody)"
    }
) {
    // selectName returns a key's index in this list, or -1 for a name not in it. The numbers on
    // the fromJson branches are these positions, so reordering keys without renumbering the
    // branches would store values in the wrong fields.
    private val options: JsonReader.Options = when (classId) {
        1 -> JsonReader.Options.of(
            "email",
            "password",
            "full",
            "display",
            "currency",
            "units",
            "emailOptIn",
            "language",
            "signature",
            "timestamp",
            "method"
        )
        // For EmailAddress, selectName yields 0 for address, 1 for isVerified and 2 for isPrimary.
        2 -> JsonReader.Options.of(
            "address",
            "isVerified",
            "isPrimary"
        )
        else -> JsonReader.Options.of(
            "authMethod",
            "email",
            "password",
            "idToken",
            "accessToken"
        )
    }

    // A top-level JSON null returns null before any branch, so each branch can assume an object
    // follows. Moshi's beginObject throws a JsonDataException on any other token.
    override fun fromJson(reader: JsonReader): Any? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        when (classId) {
            0 -> {
                // Each value stays null when its key is absent or holds a JSON null.
                var _authMethod_value: String? = null
                var _email_value: String? = null
                var _password_value: String? = null
                var _idToken_value: String? = null
                var _accessToken_value: String? = null

                // A _set flag records that a key appeared at all, even with a null value. An
                // explicit null then overrides the LoginBody default, while an absent key keeps
                // the default. authMethod has no flag and falls back to its default whenever its
                // value ends up null.
                var __email_set = false
                var __password_set = false
                var __idToken_set = false
                var __accessToken_set = false

                reader.beginObject()

                while (reader.hasNext()) {
                    when (reader.selectName(options)) {
                        0 /* "authMethod" */ -> {
                            if (reader.peek() == JsonReader.Token.NULL) {
                                reader.skipValue()
                            } else {
                                _authMethod_value = reader.nextString()
                            }
                        }
                        // The flag is raised on both paths, so {"email": null} gives a null email
                        // rather than the default email.
                        1 /* "email" */ -> {
                            if (reader.peek() == JsonReader.Token.NULL) {
                                reader.skipValue()
                            } else {
                                _email_value = reader.nextString()
                            }
                            __email_set = true
                        }
                        2 /* "password" */ -> {
                            if (reader.peek() == JsonReader.Token.NULL) {
                                reader.skipValue()
                            } else {
                                _password_value = reader.nextString()
                            }
                            __password_set = true
                        }
                        3 /* "idToken" */ -> {
                            if (reader.peek() == JsonReader.Token.NULL) {
                                reader.skipValue()
                            } else {
                                _idToken_value = reader.nextString()
                            }
                            __idToken_set = true
                        }
                        4 /* "accessToken" */ -> {
                            if (reader.peek() == JsonReader.Token.NULL) {
                                reader.skipValue()
                            } else {
                                _accessToken_value = reader.nextString()
                            }
                            __accessToken_set = true
                        }
                        -1 -> {
                            // A -1 result means the name is not in options. The name and its whole
                            // value, nested or not, are consumed so the loop stays on the next
                            // key.
                            reader.skipName()
                            reader.skipValue()
                        }
                    }
                }

                // Checks that the object has closed, leaving the reader after it for whoever
                // called this adapter.
                reader.endObject()

                // Properties that were absent fall back to the data class defaults
                val defaults = LoginBody()
                // Calling LoginBody() with no arguments implies every LoginBody parameter has a
                // default. For example, {"email":"a@b"} keeps "a@b" and takes the defaults for
                // authMethod, password, idToken and accessToken.
                return LoginBody(
                    _authMethod_value ?: defaults.authMethod,
                    if (__email_set) _email_value else defaults.email,
                    if (__password_set) _password_value else defaults.password,
                    if (__idToken_set) _idToken_value else defaults.idToken,
                    if (__accessToken_set) _accessToken_value else defaults.accessToken
                )
            }
            // All keys are read before any check, so every missing required field is reported in
            // one message rather than stopping at the first.
            1 -> {
                var _email_value: String? = null
                var _password_value: String? = null
                var _full_value: String? = null
                var _display_value: String? = null
                var _currency_value: String? = null
                var _units_value: String? = null
                // emailOptIn is a primitive Boolean with no null state, so whether it was present
                // is tracked in __emailOptIn_set.
                var _emailOptIn_value = false
                var _language_value: String? = null
                var _signature_value: String? = null
                var _timestamp_value: String? = null
                // Stays null when method is absent or null, which later keeps the constructor's
                // default.
                var _method_value: String? = null

                var __emailOptIn_set = false

                reader.beginObject()

                while (reader.hasNext()) {
                    when (reader.selectName(options)) {
                        -1 -> {
                            reader.skipName()
                            reader.skipValue()
                        }
                        0 /* "email" */ -> {
                            if (reader.peek() == JsonReader.Token.NULL) {
                                reader.skipValue()
                            } else {
                                _email_value = reader.nextString()
                            }
                        }
                        1 /* "password" */ -> {
                            if (reader.peek() == JsonReader.Token.NULL) {
                                reader.skipValue()
                            } else {
                                _password_value = reader.nextString()
                            }
                        }
                        2 /* "full" */ -> {
                            if (reader.peek() == JsonReader.Token.NULL) {
                                reader.skipValue()
                            } else {
                                _full_value = reader.nextString()
                            }
                        }
                        3 /* "display" */ -> {
                            if (reader.peek() == JsonReader.Token.NULL) {
                                reader.skipValue()
                            } else {
                                _display_value = reader.nextString()
                            }
                        }
                        4 /* "currency" */ -> {
                            if (reader.peek() == JsonReader.Token.NULL) {
                                reader.skipValue()
                            } else {
                                _currency_value = reader.nextString()
                            }
                        }
                        5 /* "units" */ -> {
                            if (reader.peek() == JsonReader.Token.NULL) {
                                reader.skipValue()
                            } else {
                                _units_value = reader.nextString()
                            }
                        }
                        // The flag is set only when a real boolean is read, so a JSON null for
                        // emailOptIn counts as missing.
                        6 /* "emailOptIn" */ -> {
                            if (reader.peek() == JsonReader.Token.NULL) {
                                reader.skipValue()
                            } else {
                                // Moshi's nextBoolean throws a JsonDataException on a non-boolean
                                // token such as the string "true".
                                _emailOptIn_value = reader.nextBoolean()
                                __emailOptIn_set = true
                            }
                        }
                        // language is optional: it is not checked below, and null or absent leaves
                        // it null.
                        7 /* "language" */ -> {
                            if (reader.peek() == JsonReader.Token.NULL) {
                                reader.skipValue()
                            } else {
                                _language_value = reader.nextString()
                            }
                        }
                        8 /* "signature" */ -> {
                            if (reader.peek() == JsonReader.Token.NULL) {
                                reader.skipValue()
                            } else {
                                _signature_value = reader.nextString()
                            }
                        }
                        9 /* "timestamp" */ -> {
                            if (reader.peek() == JsonReader.Token.NULL) {
                                reader.skipValue()
                            } else {
                                _timestamp_value = reader.nextString()
                            }
                        }
                        10 /* "method" */ -> {
                            if (reader.peek() == JsonReader.Token.NULL) {
                                reader.skipValue()
                            } else {
                                _method_value = reader.nextString()
                            }
                        }
                    }
                }

                reader.endObject()

                // appendNullableError creates the builder on its first call and extends it on
                // later calls, so it stays null only when every required value was found.
                var errorBuilder: StringBuilder? = null
                if (_email_value == null) {
                    errorBuilder = errorBuilder.appendNullableError("email")
                }
                if (_password_value == null) {
                    errorBuilder = errorBuilder.appendNullableError("password")
                }
                if (_full_value == null) {
                    errorBuilder = errorBuilder.appendNullableError("full")
                }
                if (_display_value == null) {
                    errorBuilder = errorBuilder.appendNullableError("display")
                }
                if (_currency_value == null) {
                    errorBuilder = errorBuilder.appendNullableError("currency")
                }
                if (_units_value == null) {
                    errorBuilder = errorBuilder.appendNullableError("units")
                }
                // Because the flag is raised only for a real boolean, this reports both an absent
                // and a null emailOptIn.
                if (!__emailOptIn_set) {
                    errorBuilder = errorBuilder.appendNullableError("emailOptIn")
                }
                if (_signature_value == null) {
                    errorBuilder = errorBuilder.appendNullableError("signature")
                }
                if (_timestamp_value == null) {
                    errorBuilder = errorBuilder.appendNullableError("timestamp")
                }
                // Example: {"email":"a"} alone names password, full, display, currency, units,
                // emailOptIn, signature and timestamp in one message, then appends the reader
                // path. language is not among them.
                if (errorBuilder != null) {
                    errorBuilder.append(" (at path ").append(reader.path).append(')')
                    throw JsonDataException(errorBuilder.toString())
                }

                // The !! assertions cannot fail here, since each null value above led to the
                // throw.
                val body = CreateUserBody(
                    _email_value!!,
                    _password_value!!,
                    _full_value!!,
                    _display_value!!,
                    _currency_value!!,
                    _units_value!!,
                    _emailOptIn_value,
                    _language_value,
                    _signature_value!!,
                    _timestamp_value!!
                )
                // The constructor call leaves out method, so body.method is the "signature"
                // default. copy replaces it only when the JSON gave a non-null method:
                // "method":"password" gives "password", while absent or null gives "signature".
                return body.copy(method = _method_value ?: body.method)
            }
            else -> {
                // Both booleans are required here. As with emailOptIn, their flags are set only by
                // a real boolean value.
                var _address_value: String? = null
                var _isVerified_value = false
                var _isPrimary_value = false

                var __isVerified_set = false
                var __isPrimary_set = false

                reader.beginObject()

                while (reader.hasNext()) {
                    when (reader.selectName(options)) {
                        0 /* "address" */ -> {
                            if (reader.peek() == JsonReader.Token.NULL) {
                                reader.skipValue()
                            } else {
                                _address_value = reader.nextString()
                            }
                        }
                        1 /* "isVerified" */ -> {
                            if (reader.peek() == JsonReader.Token.NULL) {
                                reader.skipValue()
                            } else {
                                _isVerified_value = reader.nextBoolean()
                                __isVerified_set = true
                            }
                        }
                        2 /* "isPrimary" */ -> {
                            if (reader.peek() == JsonReader.Token.NULL) {
                                reader.skipValue()
                            } else {
                                _isPrimary_value = reader.nextBoolean()
                                __isPrimary_set = true
                            }
                        }
                        -1 -> {
                            // Unknown names and their values are consumed so the loop stays on the
                            // next key.
                            reader.skipName()
                            reader.skipValue()
                        }
                    }
                }

                reader.endObject()

                var errorBuilder: StringBuilder? = null
                if (_address_value == null) {
                    errorBuilder = errorBuilder.appendNullableError("address")
                }
                // Example: {"address":"x","isPrimary":true} fails naming only isVerified, and
                // {"address":"x","isVerified":null,"isPrimary":true} fails the same way.
                if (!__isVerified_set) {
                    errorBuilder = errorBuilder.appendNullableError("isVerified")
                }
                if (!__isPrimary_set) {
                    errorBuilder = errorBuilder.appendNullableError("isPrimary")
                }
                if (errorBuilder != null) {
                    errorBuilder.append(" (at path ").append(reader.path).append(')')
                    throw JsonDataException(errorBuilder.toString())
                }

                // The checks above guarantee a non-null address at this point.
                return UserSession.User.EmailAddress(_address_value!!, _isVerified_value, _isPrimary_value)
            }
        }
    }

    // value is cast to the type picked by classId, so an object of another type makes the cast
    // throw ClassCastException. A null value writes a JSON null.
    override fun toJson(writer: JsonWriter, value: Any?) {
        when (classId) {
            0 -> {
                val body = value as LoginBody?
                if (body == null) {
                    writer.nullValue()
                } else {
                    // Every property is written, including null ones. For a null string,
                    // writer.value writes a JSON null, which Moshi drops along with its name
                    // unless the writer serializes nulls.
                    writer.beginObject()
                    writer.name("authMethod")
                    writer.value(body.authMethod)
                    writer.name("email")
                    writer.value(body.email)
                    writer.name("password")
                    writer.value(body.password)
                    writer.name("idToken")
                    writer.value(body.idToken)
                    writer.name("accessToken")
                    writer.value(body.accessToken)
                    writer.endObject()
                }
            }
            1 -> {
                // Covers classId 1 only. The cast accepts null, which is written as a JSON null
                // below.
                val body = value as CreateUserBody?
                if (body == null) {
                    writer.nullValue()
                } else {
                    writer.beginObject()
                    writer.name("email")
                    writer.value(body.email)
                    writer.name("password")
                    writer.value(body.password)
                    writer.name("full")
                    writer.value(body.full)
                    writer.name("display")
                    writer.value(body.display)
                    writer.name("currency")
                    writer.value(body.currency)
                    writer.name("units")
                    writer.value(body.units)
                    writer.name("emailOptIn")
                    // emailOptIn is a non-null Boolean, so it is always written as true or false.
                    writer.value(body.emailOptIn)
                    writer.name("language")
                    // language may be null, in which case the null handling described for the
                    // LoginBody branch applies.
                    writer.value(body.language)
                    writer.name("signature")
                    writer.value(body.signature)
                    writer.name("timestamp")
                    writer.value(body.timestamp)
                    writer.name("method")
                    // method is written even when it still holds its "signature" default, so
                    // reading this output back gives the same value.
                    writer.value(body.method)
                    writer.endObject()
                }
            }
            else -> {
                // The else branch serves classId 2 and any value other than 0 or 1.
                val address = value as UserSession.User.EmailAddress?
                if (address == null) {
                    writer.nullValue()
                } else {
                    writer.beginObject()
                    writer.name("address")
                    writer.value(address.address)
                    writer.name("isVerified")
                    // Both flags are written as plain booleans, so reading the output back always
                    // passes the presence checks in fromJson.
                    writer.value(address.isVerified)
                    writer.name("isPrimary")
                    writer.value(address.isPrimary)
                    writer.endObject()
                }
            }
        }
    }
}
