/*
 * Converts NotificationResponse objects to and from JSON with the keys level, title, message and
 * link. Reading fills locals from known keys and skips unknown keys and JSON nulls for the three
 * required values. The link value goes to a separate adapter that the constructor obtains from
 * Moshi and the writer also uses. After the object closes, any missing level, title or message is
 * collected into one JsonDataException with the reader path, while an absent link simply stays
 * null.
 */
package com.zenmero.api.notification

import com.zenmero.api.notification.NotificationResponse.NotificationLink
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

internal class KotshiNotificationResponseJsonAdapter(moshi: Moshi) : NamedJsonAdapter<NotificationResponse>("KotshiJsonAdapter(NotificationResponse)") {
    private val notificationResponseNotificationLinkAdapter: JsonAdapter<NotificationLink?>

    private val options: JsonReader.Options

    init {
        // The link adapter is looked up once for each instance, so the Moshi passed in must be
        // able to supply one for NotificationLink.
        this.notificationResponseNotificationLinkAdapter = moshi.adapter<NotificationLink?>(NotificationLink::class.java)
        this.options = JsonReader.Options.of("level", "title", "message", "link")
    }

    override fun fromJson(reader: JsonReader): NotificationResponse? {
        var _token: JsonReader.Token
        _token = reader.peek()
        if (_token === JsonReader.Token.NULL) return reader.nextNull<NotificationResponse?>()
        var _result: NotificationResponse? = null
        var _mask0 = 0
        // level is a primitive Int that defaults to 0, so its presence is tracked by bit 0x1 of
        // the mask rather than by null.
        var level = 0
        var title: String? = null
        var message: String? = null
        var link: NotificationLink? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    if (reader.peek() !== JsonReader.Token.NULL) {
                        level = reader.nextInt()
                        // The bit is set only after a successful read, so a JSON null for level is
                        // reported as missing.
                        _mask0 = _mask0 or 0x1
                    } else reader.skipValue()
                }

                1 -> if (reader.peek() !== JsonReader.Token.NULL) {
                    title = reader.nextString()
                } else reader.skipValue()

                2 -> if (reader.peek() !== JsonReader.Token.NULL) {
                    message = reader.nextString()
                } else reader.skipValue()

                3 -> {
                    // There is no null check here, so null handling is left to the delegate
                    // adapter, and an absent key leaves link null without error.
                    link = notificationResponseNotificationLinkAdapter.fromJson(reader)
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        var _errorMessage: java.lang.StringBuilder? = null
        // This test is the reverse of the title and message checks because an unset bit means
        // level never arrived; for {"title":"a","message":"b"} only level is named.
        if ((_mask0 and 0x1) == 0) {
            _errorMessage = _errorMessage.appendNullableError("level")
        }
        if (title == null) {
            _errorMessage = _errorMessage.appendNullableError("title")
        }
        if (message == null) {
            _errorMessage = _errorMessage.appendNullableError("message")
        }

        if (_errorMessage != null) {
            _errorMessage.append(" (at path ").append(reader.path).append(')')
            throw JsonDataException(_errorMessage.toString())
        }
        _result = NotificationResponse(level, title!!, message!!, link)
        return _result
    }

    override fun toJson(writer: JsonWriter, value: NotificationResponse?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("level")
        writer.value(value.level)
        writer.name("title")
        writer.value(value.title)
        writer.name("message")
        writer.value(value.message)
        writer.name("link")
        // The link is passed to the delegate even when it is null, so that adapter decides what is
        // written.
        notificationResponseNotificationLinkAdapter.toJson(writer, value.link)
        writer.endObject()
    }
}
