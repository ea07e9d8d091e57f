package com.zenmero.app

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.Shadows.shadowOf

/** What an activity's window shows, and taps on it, for the start command and the app's tests. */
class Screen(private val activity: Activity) {
    /**
     * Read on every use, so taps and reads always see the window's current view tree.
     */
    private val root: View get() = activity.window.decorView

    /** Runs the main looper, giving background work (the server's answers) [millis] to arrive. */
    fun settle(millis: Long = 1500) {
        val end = System.currentTimeMillis() + millis
        // A do-while idles at least once even when millis is 0. It idles for the whole window
        // rather than stopping when the queue is empty, because answers from other threads are
        // posted later.
        do {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(25)
        } while (System.currentTimeMillis() < end)
        // One more pass runs whatever was posted during the last sleep before the caller reads the
        // screen.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Runs the main looper until [condition] holds, for at most [millis]. */
    fun waitFor(millis: Long = 10_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + millis
        while (!condition()) {
            // The visible lines go into the failure message, so a timeout shows what the screen
            // had.
            if (System.currentTimeMillis() > end) throw AssertionError("timed out; the screen shows: ${lines()}")
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(25)
        }
    }

    private fun idName(view: View): String? =
        if (view.id == View.NO_ID) null else runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull()

    /**
     * A view counts only if it and every ancestor are VISIBLE. The walk ends where the parent is
     * no longer a View.
     */
    private fun visible(view: View): Boolean {
        var v: View? = view
        while (v != null) {
            if (v.visibility != View.VISIBLE) return false
            v = v.parent as? View
        }
        return true
    }

    /**
     * Parents come before their children, in child order, so "first" below means first in tree
     * order.
     */
    private fun views(view: View = root): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

    /** The visible views' texts, with their ids, one line each. */
    fun lines(): List<String> = views().filter { visible(it) }.mapNotNull { view ->
        val text = (view as? TextView)?.text?.toString()?.takeIf { it.isNotBlank() }
        val id = idName(view)
        when {
            text != null -> "${id ?: view.javaClass.simpleName}: $text"
            // Views without text are listed only when clickable and named, so an id to tap can be
            // read off the lines.
            id != null && view.isClickable -> "$id [${view.javaClass.simpleName}]"
            else -> null
        }
    }

    fun texts(): List<String> = views().filter { visible(it) }.mapNotNull { (it as? TextView)?.text?.toString() }

    /** Taps the visible view with id [target], or else the one showing [target] as its text. */
    fun tap(target: String) {
        val candidates = views().filter { visible(it) }
        // An id match wins over a text match.
        val view = candidates.firstOrNull { idName(it) == target }
            ?: candidates.firstOrNull { (it as? TextView)?.text?.toString() == target }
            ?: throw AssertionError("nothing to tap called '$target' on: ${lines()}")
        // Text often sits in a child that isn't clickable: the nearest clickable ancestor takes
        // the click. The view itself is clicked if none is.
        var clickable: View? = view
        while (clickable != null && !clickable.isClickable) clickable = clickable.parent as? View
        (clickable ?: view).performClick()
        settle()
    }
}
