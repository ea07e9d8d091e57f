/*
 * Test helper that starts a local HTTP server on places.tsv, clears WorkManager's statics, and
 * saves a Config holding the server's URL into the shared-preferences config store before any
 * getter below is used. The getters then pull the user, history, analytics and synchronizer
 * objects from the same Dagger component, cast to their concrete classes. awaitValue drives
 * Robolectric's main looper so posted work runs, and stop shuts the server down.
 */
package com.zenmero.www.zenmero

import android.os.Looper
import com.sun.net.httpserver.HttpServer
import com.zenmero.analytics.FirebaseAnalytics
import com.zenmero.store.config.Config
import com.zenmero.store.config.SharedPreferencesConfigStore
import com.zenmero.sync.hotellist.HotelListSynchronizer
import com.zenmero.sync.routes.RealRoutesSynchronizer
import com.zenmero.sync.schedules.SchedulesSynchronizer
import com.zenmero.www.zenmero.store.history.SharedPreferenceHistoryStore
import com.zenmero.www.zenmero.store.user.UserStore
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stub.StubServer
import java.nio.file.Paths

/**
 * The app's data layer as its release graph builds it, pointed at a stand-in server started on a free port
 * through the config store's endpoint_url.
 */
class AppGraph {
    /**
     * Port 0 lets the system pick a free port; init reads the real one back from server.address.
     */
    val server: HttpServer = StubServer.start(0, Paths.get("stubs/server/places.tsv"))
    val app = RuntimeEnvironment.getApplication()
    /**
     * The cast exposes the generated provider fields; any other component type fails here with
     * ClassCastException.
     */
    private val component = (RuntimeEnvironment.getApplication() as ZenmeRoApplication).appComponent as DaggerReleaseAppComponent

    init {
        forgetWorkManager()
        (component.configStoreProvider.get() as SharedPreferencesConfigStore)
            .save(Config("http://127.0.0.1:${server.address.port}/"))
    }

    /**
     * Each access calls the provider again, so whether the same object comes back depends on the
     * component's scoping.
     */
    val userStore get() = component.`userStore$app_releaseProvider`.get() as UserStore
    val historyStore get() = component.`historyStore$app_releaseProvider`.get() as SharedPreferenceHistoryStore
    val analytics get() = component.`analytics$app_releaseProvider`.get() as FirebaseAnalytics
    val routes get() = component.realRoutesSynchronizerProvider.get() as RealRoutesSynchronizer
    val hotels get() = component.hotelListSynchronizerProvider.get() as HotelListSynchronizer
    val schedules get() = component.schedulesSynchronizerProvider.get() as SchedulesSynchronizer

    /** Runs the main looper until [value] gives something, for at most [seconds]. */
    fun <T> awaitValue(seconds: Int = 10, value: () -> T?): T {
        // The Long literal keeps the product from overflowing Int; the default 10 gives 10000 ms.
        val end = System.currentTimeMillis() + seconds * 1000L
        while (System.currentTimeMillis() < end) {
            // Runs every task due on the main looper, so work posted by the code under test
            // completes before value is read.
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            // Each round waits 20 ms, so the default timeout allows at most about 500 checks.
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    fun stop() = server.stop(0)
}

/** WorkManager keeps its instance in statics, which outlive each test's application. */
fun forgetWorkManager() {
    // The field is static, so the receiver passed to set is null.
    androidx.work.impl.WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
    androidx.work.impl.WorkManagerImpl.setDelegate(null)
}
