/*
 * Runs one command-line session of the app under Robolectric against StubServer, then prints and
 * steps through it. The server starts, saved preferences are restored, endpoint_url is pointed at
 * the server, and the activity is built. Each -Dtaps entry is then tapped, and the screen is
 * printed after every step. The preferences are written back to the state file at the end.
 * Restoring must come before endpoint_url is written, so a saved endpoint from an earlier run is
 * overwritten with the current port.
 */
package com.zenmero.app

import android.content.Context
import com.zenmero.www.zenmero.ui.MainActivity
import org.json.JSONObject
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stub.StubServer
import java.io.File
import java.nio.file.Paths

/**
 * The start command (see the README): starts the stand-in server and the app under Robolectric, pointed at
 * the server through the config store's endpoint_url, prints what the screen shows, then makes the taps
 * given in -Dtaps (comma-separated view ids or texts) and prints the screen after each. The app's
 * preferences are kept in -Dstate (default target/zenmero-state.json) from one run to the next.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    /**
     * A getter, so each use reads the current application instead of one captured when the
     * instance was made.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val stateFile = File(System.getProperty("state") ?: "target/zenmero-state.json")
    /**
     * Only these stores are saved, while restore replays every store name the file holds.
     */
    private val prefsNames = listOf("com.zenmero.config", "com.zenmero.config.features", "com.zenmero.store.tutorial",
        app.packageName + "_preferences")

    @Test
    fun run() {
        // Without -Dport, 0 is passed; the port actually used is read back from server.address
        // below.
        val server = StubServer.start(System.getProperty("port")?.toInt() ?: 0, Paths.get("stubs/server/places.tsv"))
        restorePreferences()
        startAsTheDeviceDoes()
        app.getSharedPreferences("com.zenmero.config", Context.MODE_PRIVATE).edit()
            .putString("endpoint_url", "http://127.0.0.1:${server.address.port}/").commit()

        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val screen = Screen(activity)
        screen.settle()
        print("start", screen)
        // Empty entries from trailing or doubled commas are dropped, and taps run in the given
        // order on the same Screen.
        System.getProperty("taps").orEmpty().split(',').map { it.trim() }.filter { it.isNotEmpty() }.forEach { tap ->
            screen.tap(tap)
            print("tap $tap", screen)
        }
        // A failing tap throws before this line, so the state file is left as it was.
        savePreferences()
        server.stop(0)
    }

    private fun print(step: String, screen: Screen) {
        println("== $step")
        screen.lines().forEach { println("  $it") }
    }

    private fun restorePreferences() {
        if (!stateFile.exists()) return
        val state = JSONObject(stateFile.readText())
        state.keys().forEach { name ->
            val values = state.getJSONObject(name)
            val editor = app.getSharedPreferences(name, Context.MODE_PRIVATE).edit()
            values.keys().forEach { key ->
                val entry = values.getJSONArray(key)
                // Each entry is a two-element array of type name and value, e.g. ["Boolean", true]
                // becomes putBoolean(key, true); unknown names are stored as strings.
                when (entry.getString(0)) {
                    "Boolean" -> editor.putBoolean(key, entry.getBoolean(1))
                    "Int" -> editor.putInt(key, entry.getInt(1))
                    "Long" -> editor.putLong(key, entry.getLong(1))
                    "Float" -> editor.putFloat(key, entry.getDouble(1).toFloat())
                    else -> editor.putString(key, entry.getString(1))
                }
            }
            // Committed per store, so each name is written before the next is read.
            editor.commit()
        }
    }

    private fun savePreferences() {
        val state = JSONObject()
        prefsNames.forEach { name ->
            val values = JSONObject()
            app.getSharedPreferences(name, Context.MODE_PRIVATE).all.forEach { (key, value) ->
                if (value != null && value !is Set<*>) {
                    values.put(key, org.json.JSONArray().put(value.javaClass.simpleName).put(value))
                }
            }
            state.put(name, values)
        }
        // parentFile is null for a bare file name, hence the safe call; toString(2) indents the
        // JSON.
        stateFile.parentFile?.mkdirs()
        stateFile.writeText(state.toString(2))
    }
}
