/*
 * Holds the search parameters echoed back with a schedule; any field may be null, and the outbound
 * time is tagged StringLocalDateTime.
 */
package com.zenmero.api.schedule

import com.zenmero.api.internal.StringLocalDateTime
import org.threeten.bp.LocalDateTime

data class Request(
    val destinationCanonical: String?,
    val destinationKind: String?,
    val originCanonical: String?,
    val originKind: String?,
    @StringLocalDateTime val outboundDateTime: LocalDateTime?
)
