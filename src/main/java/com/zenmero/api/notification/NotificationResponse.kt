package com.zenmero.api.notification

import se.ansman.kotshi.JsonSerializable

/**
 * Response for notification requests, with a level, a title and a message.
 * An optional link can be also added.
 */
@JsonSerializable
data class NotificationResponse(
    val level: Int,
    val title: String,
    val message: String,
    val link: NotificationLink?
) {
    /**
     * Nested type with its own adapter. The outer adapter reads and writes link through that
     * adapter.
     */
    @JsonSerializable
    data class NotificationLink(val url: String, val text: String)
}
