package androidx.recyclerview

import android.os.Build
import com.zenmero.api.search.Place
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import okio.SegmentedByteString
import org.threeten.bp.ZoneId

public fun isAtLeastO(): Boolean =
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.O

public fun CoroutineContext.Element.minusKey(key: CoroutineContext.Key<*>): CoroutineContext =
    if (this.key == key) EmptyCoroutineContext else this

public fun <R> CoroutineContext.Element.fold(initial: R, operation: Function2<R,
    CoroutineContext.Element, R>): R = operation(initial, this)

// Resolves to the member CoroutineContext.plus, not to this extension.
public operator fun CoroutineContext.Element.plus(context: CoroutineContext): CoroutineContext = this.plus(context)

@Suppress("UNCHECKED_CAST")
public operator fun <E : CoroutineContext.Element> CoroutineContext.Element.get(key: CoroutineContext.Key<E>): E? = if (this.key ==
    key) this as E else null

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

// Binary search of the directory for the segment that holds the byte at [pos].
public fun SegmentedByteString.segment(pos: Int): Int {
    val s = pos + 1
    val directory = directory
    var min = 0
    var max = segments.size - 1

    while (min <= max) {
        val mid = max + min ushr 1
        val midVal = directory[mid]

        when {
            midVal < s -> {
                min = mid + 1
            }
            midVal > s -> {
                max = mid - 1
            }
            else -> {
                return mid
            }
        }
    }

    // Not found: the insertion point is the segment.
    return min
}
