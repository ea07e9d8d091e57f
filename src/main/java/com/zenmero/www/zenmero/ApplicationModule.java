/*
 * Declares the Dagger bindings that every part of the app shares. They cover the Application as
 * both Application and Context, the Rx scheduler set and the Google location clients. They also
 * cover a location wrapper built from those clients plus a shared settings subject, the
 * BirdKeeper, a test-device flag, Firebase Analytics and the current Locale. The module instance
 * holds the Application, so the bindings that need app and the two location clients are instance
 * methods, while the rest are static.
 */
package com.zenmero.www.zenmero;

import android.app.Application;
import android.content.Context;
import android.provider.Settings;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.SettingsClient;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.zenmero.locales.Locales;
import com.zenmero.www.zenmero.rxlocation.RxLocation;
import com.zenmero.www.zenmero.toucan.BirdKeeper;
import com.zenmero.www.zenmero.toucan.ToucanComponent;
import com.zenmero.www.zenmero.util.SchedulerProvider;
import com.squareup.moshi.Moshi;

import dagger.Provides;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.util.Locale;

import javax.inject.Named;
import javax.inject.Singleton;

@dagger.Module
public class ApplicationModule {

  /**
   * The same qualifier string names both the subject binding and RxLocation's parameter, so the
   * two must match for Dagger to connect them.
   */
  public static final String RESOLVED_LOCATION_SETTINGS = "RESOLVED_LOCATION_SETTINGS";

  private final Application app;

  public ApplicationModule(Application app) {
    this.app = app;
  }

  @Provides
  @Singleton
  Application providesApplication() {
    return app;
  }

  /**
   * The same Application object is bound as Context, so anything asking for Context gets the
   * application context.
   */
  @Provides
  @Singleton
  Context providesApplicationContext() {
    return app;
  }

  @Provides @Singleton
  static SchedulerProvider provideSchedulers() {
    return SchedulerProvider.STANDARD;
  }

  /**
   * As a singleton, one PublishSubject is shared by every injection point. Subscribers see only
   * the values emitted after they subscribe.
   */
  @Provides @Named(RESOLVED_LOCATION_SETTINGS) @Singleton
  static Subject<Boolean> provideDidUserResolveLocationSettingsSubject() {
    return PublishSubject.create();
  }

  @Provides @Singleton
  SettingsClient provideSettingsClient(Application activity) {
    return LocationServices.getSettingsClient(activity);
  }

  @Provides @Singleton
  FusedLocationProviderClient provideLocationClient(Application activity) {
    return LocationServices.getFusedLocationProviderClient(activity);
  }

  @Provides @Singleton
  static RxLocation provideRxLocation(SettingsClient settingsClientClient,
      FusedLocationProviderClient locationClientClient,
      @Named(RESOLVED_LOCATION_SETTINGS) Subject<Boolean> didResolveLocationSubject) {
    return new RxLocation(settingsClientClient, locationClientClient, didResolveLocationSubject);
  }

  @Provides @Singleton static BirdKeeper provideBirdkeeper(Application app, Moshi moshi) {
    return ToucanComponent.Companion.builder()
        .application(app)
        .moshi(moshi)
        .build()
        .birdkeeper();
  }

  @Provides @Singleton @IsTestDevice
  static boolean isTestDevice(Application app) {
    // The result is true only if the system setting reads exactly "true"; a missing setting or any
    // other value gives false.
    String value = Settings.System.getString(app.getContentResolver(), "firebase.test.lab");
    return "true".equals(value);
  }

  @Provides @Singleton
  static FirebaseAnalytics firebaseAnalytics(Application app) {
    return FirebaseAnalytics.getInstance(app);
  }

  /**
   * This binding is unscoped, so each injection calls Locales again and takes the first entry of
   * its list.
   */
  @Provides
  static Locale locale() {
    return Locales.locales().get(0);
  }
}
