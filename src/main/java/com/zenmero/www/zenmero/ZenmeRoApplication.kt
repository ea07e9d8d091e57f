/*
 * Entry point that plants the Crashlytics log tree, sets up the time zone library and builds the
 * Dagger component. It injects its own fields, then registers three watchers on the process
 * lifecycle. Injection must come first because the watchers, and the dependencies passed to
 * UidGeneratorWatcher, are injected fields. The component also supplies the Android and controller
 * injectors.
 */
package com.zenmero.www.zenmero

import android.app.Application

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ProcessLifecycleOwner

import com.google.firebase.analytics.FirebaseAnalytics
import com.jakewharton.threetenabp.AndroidThreeTen
import com.zenmero.dagger.android.conductor.HasControllerInjector
import com.zenmero.uidgenerator.UidGenerator
import com.zenmero.www.zenmero.store.user.UserStore
import com.zenmero.www.zenmero.util.CrashlyticsTree

import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector

import javax.inject.Inject

import timber.log.Timber

class ZenmeRoApplication : Application(), HasAndroidInjector, HasControllerInjector, LifecycleObserver {

    lateinit var appComponent: ReleaseAppComponent

    @Inject lateinit var hotelListWatcher: HotelListWatcher

    @Inject lateinit var userPropertyWatcher: UserPropertyWatcher

    @Inject lateinit var uidGenerator: UidGenerator

    @Inject lateinit var userStore: UserStore

    @Inject lateinit var analytics: FirebaseAnalytics

    override fun onCreate() {
        super.onCreate()

        Timber.plant(CrashlyticsTree())
        AndroidThreeTen.init(this)


        // appComponent is lateinit, so both injector getters throw if called before this line
        // runs.
        appComponent = DaggerReleaseAppComponent.builder().application(this).build()
        appComponent.inject(this)

        // A newly added observer receives the events up to the lifecycle's current state, so each
        // watcher's onCreate is delivered, in this registration order.
        ProcessLifecycleOwner.get().lifecycle.addObserver(
            UidGeneratorWatcher(
                this,
                userStore,
                uidGenerator,
                analytics
            )
        )
        ProcessLifecycleOwner.get().lifecycle.addObserver(
            userPropertyWatcher
        )
        ProcessLifecycleOwner.get().lifecycle.addObserver(
            hotelListWatcher
        )
    }

    override fun controllerInjector(): DispatchingAndroidInjector<Any> {
        return appComponent.controllerInjector
    }

    override fun androidInjector(): AndroidInjector<Any> {
        return appComponent.androidInjector()
    }
}
