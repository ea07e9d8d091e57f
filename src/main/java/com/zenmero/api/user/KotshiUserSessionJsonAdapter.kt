/*
 * Converts UserSession to and from a JSON object with user and sessionId keys, handing the nested
 * user object to a separate Moshi adapter for UserSession.User. When reading, both keys are
 * required and unknown keys are skipped. Any missing keys are reported together in one
 * JsonDataException that ends with the reader path.
 */
package com.zenmero.api.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

class KotshiUserSessionJsonAdapter(
    moshi: Moshi
) : NamedJsonAdapter<UserSession>("KotshiJsonAdapter(UserSession)") {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "user",
        "sessionId"
    )
    /**
     * Looked up once from the given Moshi at construction and reused by fromJson and toJson. That
     * Moshi must be able to supply an adapter for UserSession.User, or the lookup throws.
     */
    private val userSessionUserAdapter: JsonAdapter<UserSession.User> = moshi.adapter<UserSession.User>(UserSession.User::class.java)

    override fun fromJson(reader: JsonReader): UserSession? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        var _user_value: UserSession.User? = null
        var _sessionId_value: String? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 /* "user" */ -> {
                    // The value goes to the user adapter as it stands, including a JSON null. If
                    // that adapter returns null, the missing-user check below reports it.
                    _user_value = userSessionUserAdapter.fromJson(reader)
                }
                1 /* "sessionId" */ -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        _sessionId_value = reader.nextString()
                    }
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }


        reader.endObject()

        var errorBuilder: StringBuilder? = null
        // Example: {"sessionId":"s"} fails naming user, and {} names both user and sessionId.
        if (_user_value == null) {
            errorBuilder = errorBuilder.appendNullableError("user")
        }
        if (_sessionId_value == null) {
            errorBuilder = errorBuilder.appendNullableError("sessionId")
        }
        if (errorBuilder != null) {
            errorBuilder.append(" (at path ").append(reader.path).append(')')
            throw JsonDataException(errorBuilder.toString())
        }

        // Both !! assertions hold because the checks above threw for any null.
        return UserSession(_user_value!!, _sessionId_value!!)
    }

    override fun toJson(writer: JsonWriter, value: UserSession?) {
        if (value == null) {
            writer.nullValue()
        } else {
            writer.beginObject()
            writer.name("user")
            // Writing goes through the same nested adapter as reading, so both directions use one
            // format for the user.
            userSessionUserAdapter.toJson(writer, value.user)
            writer.name("sessionId")
            writer.value(value.sessionId)
            writer.endObject()
        }
    }
}
