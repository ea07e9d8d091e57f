/*
 * Small helpers: an SDK version check, time zone parsing that yields null on bad input, and
 * element accumulation into a list.
 */
package androidx.recyclerview

import android.os.Build
import com.zenmero.api.search.Place
import org.threeten.bp.ZoneId

public fun isAtLeastO(): Boolean =
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.O

public fun Place.getZoneId(): ZoneId? {
    return timeZone?.let {
        try {
            ZoneId.of(it)
        } catch (e: Exception) {
            null
        }
    }
}

@JvmName("plus_FjFbRPM")
public fun Any?.plusElement(element: Any?): Any? =
    when (this) {
        null -> element
        is ArrayList<*> -> {
            @Suppress("UNCHECKED_CAST")
            (this as ArrayList<Any?>).add(element)
            this
        }
        else -> ArrayList<Any?>(4).apply {
            add(this@plusElement)
            add(element)
        }
    }
