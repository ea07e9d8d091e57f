package com.zenmero.www.zenmero.store.history.model

import android.os.Parcelable
import com.zenmero.www.zenmero.store.history.internal.StringLocalDateTime
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.WriteWith
import org.threeten.bp.LocalDateTime

/**
 * Representation of one search. A [from] and [to] individual entries and a [dateTime] representing
 * the DateTime at which the search was done.
 */
@Parcelize
data class SearchEntry(
    val from: StorePlace,
    val to: StorePlace,
    @StringLocalDateTime val dateTime: @WriteWith<LocalDateTimeParceler> LocalDateTime
) : Parcelable
