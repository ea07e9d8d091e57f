/*
 * Pairs a destination URL with a Long timestamp; both are required when decoded.
 */
package com.zenmero.api.log

import se.ansman.kotshi.JsonSerializable

@JsonSerializable
data class LogRequest(val destinationUrl: String, val timestamp: Long)
