/*
 * Builds styled text. pushSpan records the current length as a span's start, popSpan applies the
 * most recently pushed span up to the current end, and build closes every span still open. Spans
 * therefore nest like brackets.
 */
package com.zenmero.ui.common.span

import android.text.SpannableStringBuilder
import android.text.Spanned
import java.util.ArrayDeque

class Truss {

    private val builder = SpannableStringBuilder()
    private val stack = ArrayDeque<Span>()

    fun append(string: String): Truss {
        builder.append(string)
        return this
    }

    fun build(): CharSequence {
        while (stack.isNotEmpty()) {
            popSpan()
        }
        return builder
    }

    fun popSpan(): Truss {
        // Calling this with no open span throws NoSuchElementException from ArrayDeque.
        val span = stack.removeLast()
        builder.setSpan(span.span, span.start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return this
    }

    fun pushSpan(span: Any): Truss {
        stack.addLast(Span(builder.length, span))
        return this
    }

    class Span(val start: Int, val span: Any)
}
