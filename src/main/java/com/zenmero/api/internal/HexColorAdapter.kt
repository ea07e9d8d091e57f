/*
 * Moshi adapter mapping a @HexColor Int to and from hex text; for example "ff" reads as 255 and
 * 255 writes as "0000ff", while a null or empty string reads as null.
 */
package com.zenmero.api.internal

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

@Suppress("unused")
object HexColorAdapter {
    @FromJson @HexColor internal fun fromJson(hex: String?): Int? = hex?.takeIf(String::isNotEmpty)?.toInt(16)
    @ToJson internal fun toJson(@HexColor color: Int?) = color?.let { "%06x".format(it) }
}
