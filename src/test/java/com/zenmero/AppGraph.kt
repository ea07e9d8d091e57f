package com.zenmero

import android.app.Application
import android.content.SharedPreferences
import android.os.Looper
import com.sun.net.httpserver.HttpServer
import com.zenmero.analytics.FirebaseAnalytics
import com.zenmero.api.ZenmeroApiComponent
import com.zenmero.api.hotel.HotelService
import com.zenmero.api.log.LogService
import com.zenmero.api.schedule.ScheduleService
import com.zenmero.api.search.SearchService
import com.zenmero.currencies.ResourceCurrencies_Factory
import com.zenmero.store.config.Config
import com.zenmero.store.config.SharedPreferencesConfigStore
import com.zenmero.sync.hotellist.HotelListSynchronizer_Factory
import com.zenmero.sync.routes.RealRoutesSynchronizer_Factory
import com.zenmero.sync.schedules.SchedulesSynchronizer_Factory
import com.zenmero.worker.ZenmeroWorkerFactory_Factory
import com.zenmero.www.zenmero.`api`.`ProductionApiModule_Api$app_releaseFactory`
import com.zenmero.www.zenmero.`api`.`ProductionApiModule_LogService$app_releaseFactory`
import com.zenmero.www.zenmero.`api`.`ZenmeroApiModule_ProvidesOkHttp$app_releaseFactory`
import com.zenmero.www.zenmero.data.IsTabletModule_IsTabletFactory
import com.zenmero.www.zenmero.data.`FirebaseAnalyticsModule_Analytics$app_releaseFactory`
import com.zenmero.www.zenmero.data.`UserStoreModule_UserStore$app_releaseFactory`
import com.zenmero.www.zenmero.data.`WorkManagerModule_WorkManager$app_releaseFactory`
import com.zenmero.www.zenmero.data.util.UserAgentInterceptor_Factory
import com.zenmero.www.zenmero.store.history.SharedPreferenceHistoryStore
import com.zenmero.www.zenmero.store.user.UserStore
import dagger.internal.DoubleCheck
import dagger.internal.InstanceFactory
import okhttp3.HttpUrl
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stub.StubServer
import java.nio.file.Paths
import javax.inject.Provider

/**
 * The app's data layer wired from its own Dagger factories, as the release graph wires it, pointed at a
 * stand-in server started on a free port through the config store's endpoint_url.
 */
class AppGraph {
    val server: HttpServer = StubServer.start(0, Paths.get("stubs/server/places.tsv"))
    val app: Application = RuntimeEnvironment.getApplication()
    private val appProvider = InstanceFactory.create(app)

    private fun <T> single(factory: () -> Any): Provider<T> =
        @Suppress("UNCHECKED_CAST") (DoubleCheck.provider(Provider { factory() }) as Provider<T>)

    private fun <T> tablet(case: Int, input: Provider<*> = appProvider): Provider<T> =
        single { IsTabletModule_IsTabletFactory(input, case).get() }

    val preferences: Provider<SharedPreferences> = tablet(10)
    val configStore: Provider<SharedPreferencesConfigStore> = tablet(2)
    private val uidGenerator = tablet<Any>(9, InstanceFactory.create(false))
    val userStore: Provider<UserStore> = single {
        `UserStoreModule_UserStore$app_releaseFactory`(preferences, uidGenerator as Provider<com.zenmero.uidgenerator.UidGenerator>,
            ResourceCurrencies_Factory(appProvider)).get()
    }
    val historyStore: Provider<SharedPreferenceHistoryStore> = tablet(5, preferences)

    init {
        forgetWorkManager()
        configStore.get().save(Config("http://127.0.0.1:${server.address.port}/"))
    }

    private val baseUrl = single<HttpUrl> { `ProductionApiModule_LogService$app_releaseFactory`(configStore, 7).get() }
    private val apiUrl = single<HttpUrl> { `ProductionApiModule_LogService$app_releaseFactory`(baseUrl, 6).get() }
    private val okHttp = single<okhttp3.OkHttpClient> {
        `ZenmeroApiModule_ProvidesOkHttp$app_releaseFactory`(appProvider, UserAgentInterceptor_Factory.create()).get()
    }
    private val api = single<ZenmeroApiComponent> { `ProductionApiModule_Api$app_releaseFactory`(apiUrl, okHttp).get() }
    private fun <T> service(case: Int): Provider<T> = single { `ProductionApiModule_LogService$app_releaseFactory`(api, case).get() }
    private val logService = service<LogService>(0)
    val searchService = service<SearchService>(5)
    val hotelService = service<HotelService>(2)
    val scheduleService = service<ScheduleService>(4)

    val workManager = single<androidx.work.WorkManager> {
        `WorkManagerModule_WorkManager$app_releaseFactory`(appProvider, ZenmeroWorkerFactory_Factory(logService)).get()
    }
    val analytics: Provider<FirebaseAnalytics> = single {
        `FirebaseAnalyticsModule_Analytics$app_releaseFactory`(tablet(1), workManager).get()
    }
    val routes = single<com.zenmero.sync.routes.RealRoutesSynchronizer> {
        RealRoutesSynchronizer_Factory(searchService, userStore, analytics).get()
    }
    val hotels = single<com.zenmero.sync.hotellist.HotelListSynchronizer> { HotelListSynchronizer_Factory(hotelService, userStore).get() }
    val schedules = single<com.zenmero.sync.schedules.SchedulesSynchronizer> { SchedulesSynchronizer_Factory(scheduleService, userStore).get() }

    /** Runs the main looper until [done] holds, for at most [seconds]. */
    fun <T> awaitValue(seconds: Int = 10, value: () -> T?): T {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    fun stop() = server.stop(0)
}

/** WorkManager keeps its instance in statics, which outlive each test's application. */
fun forgetWorkManager() {
    androidx.work.impl.WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
    androidx.work.impl.WorkManagerImpl.setDelegate(null)
}
