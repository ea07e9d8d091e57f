/*
 * Converts NotificationLink values to and from JSON objects with the required keys url and text.
 * The reader skips unknown keys and treats a JSON null like an absent key. After closing the
 * object, it reports every missing key together in one JsonDataException that ends with the reader
 * path. The writer always emits both keys, and the constructor needs no Moshi instance because
 * both values are plain strings.
 */
package com.zenmero.api.notification

import com.zenmero.api.notification.NotificationResponse.NotificationLink
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

internal class KotshiNotificationResponse_NotificationLinkJsonAdapter : NamedJsonAdapter<NotificationLink>("KotshiJsonAdapter(NotificationResponse.NotificationLink)") {
    /**
     * selectName returns 0 for url, 1 for text, and -1 for any other name.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("url", "text")

    override fun fromJson(reader: JsonReader): NotificationLink? {
        var _token: JsonReader.Token
        _token = reader.peek()
        if (_token === JsonReader.Token.NULL) return reader.nextNull<NotificationResponse.NotificationLink?>()
        var _result: NotificationLink? = null
        var url: String? = null
        var text: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> if (reader.peek() !== JsonReader.Token.NULL) {
                    url = reader.nextString()
                } else reader.skipValue()
                1 -> if (reader.peek() !== JsonReader.Token.NULL) {
                    text = reader.nextString()
                } else reader.skipValue()
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The builder stays null until a missing key is found, so a non-null builder is the only
        // signal to throw; with only url present, the message names text alone.
        var _errorMessage: java.lang.StringBuilder? = null
        if (url == null) {
            _errorMessage = _errorMessage.appendNullableError("url")
        }
        if (text == null) {
            _errorMessage = _errorMessage.appendNullableError("text")
        }

        if (_errorMessage != null) {
            _errorMessage.append(" (at path ").append(reader.path).append(')')
            throw JsonDataException(_errorMessage.toString())
        }
        _result = NotificationLink(url!!, text!!)
        return _result
    }

    override fun toJson(writer: JsonWriter, value: NotificationLink?) {
        // A null link is written as a JSON null rather than an empty object.
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("url")
        writer.value(value.url)
        writer.name("text")
        writer.value(value.text)
        writer.endObject()
    }
}
