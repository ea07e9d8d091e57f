package com.zenmero.app

import android.content.Context
import android.content.Intent
import com.bluelinelabs.conductor.Controller
import com.zenmero.www.zenmero.forgetWorkManager
import com.zenmero.www.zenmero.ui.MainActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import stub.StubServer
import java.nio.file.Paths

/**
 * The app as a test runs it: the stand-in server on a free port, the app pointed at it through the config
 * store's endpoint_url, and MainActivity launched as the launcher does. Call [stop] when done.
 */
class AppRun(showOnboarding: Boolean = false) {
    /**
     * Port 0 lets the system pick a free port, and the endpoint_url below reads the real one back
     * from server.address.
     */
    val server = StubServer.start(0, Paths.get("stubs/server/places.tsv"))
    val app = RuntimeEnvironment.getApplication()
    private val launched = mutableListOf<ActivityController<MainActivity>>()

    init {
        forgetWorkManager()
        startAsTheDeviceDoes()
        // commit() writes at once, so the endpoint is in place before launch() creates the
        // activity that reads it.
        app.getSharedPreferences("com.zenmero.config", Context.MODE_PRIVATE).edit()
            .putString("endpoint_url", "http://127.0.0.1:${server.address.port}/").commit()
        if (!showOnboarding) {
            app.getSharedPreferences("com.zenmero.store.tutorial", Context.MODE_PRIVATE).edit()
                .putBoolean("KEY_SHOW_ONBOARDING", false).commit()
        }
    }

    fun launch(intent: Intent? = null): MainActivity {
        // setup() takes the activity through create, start and resume, so the first screen is laid
        // out before settle().
        val controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        launched += controller
        Screen(controller.get()).settle()
        return controller.get()
    }

    /** Recreates the last launched activity from its saved state, as a rotation does. */
    fun rotate(): MainActivity = launched.last().recreate().get().also { Screen(it).settle() }

    /** Ends the last launched activity, as leaving the app does. */
    fun close() = launched.removeAt(launched.lastIndex).pause().stop().destroy()

    fun stop() {
        // Each teardown runs in runCatching, so one that throws does not stop the rest or leave
        // the server running.
        launched.forEach { runCatching { it.pause().stop().destroy() } }
        server.stop(0)
    }
}

/** The controller on top of the activity's router. */
val MainActivity.top: Controller get() = router.backstack.last().controller()

/**
 * What a device does at the start and Robolectric doesn't: the process lifecycle, which the application's
 * watchers observe, starts (on a device, lifecycle-process's start-up provider does it).
 */
fun startAsTheDeviceDoes() {
    Robolectric.setupContentProvider(androidx.lifecycle.ProcessLifecycleOwnerInitializer::class.java)
}
