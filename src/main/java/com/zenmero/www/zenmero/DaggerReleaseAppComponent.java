/*
 * Holds the application's object graph. The Builder requires the Application, and the constructor
 * wires every provider field in initialize() before anything can be asked for. Most providers are
 * wrapped in DoubleCheck, so they build their object once and hand out that instance afterwards.
 * The three subcomponent-factory providers, baseUrl, apiUrl and locationSync are not wrapped and
 * call their factory on every get. The dispatching injector routes MainActivity,
 * ShareSenderBroadcastReceiver and DeveloperConfigActivity to their subcomponent factories, and
 * inject() fills the application's fields from the same providers.
 */
package com.zenmero.www.zenmero;

import android.app.Application;
import android.content.SharedPreferences;

import com.zenmero.analytics.FirebaseAnalytics;
import com.zenmero.api.ZenmeroApiComponent;
import com.zenmero.currencies.ResourceCurrencies_Factory;
import com.zenmero.featureflags.FeatureFlags;
import com.zenmero.sync.hotellist.HotelListSynchronizer;
import com.zenmero.sync.hotellist.HotelListSynchronizer_Factory;
import com.zenmero.sync.location.LocationSettingsSync_Factory;
import com.zenmero.sync.location.LocationSync_Factory;
import com.zenmero.sync.routes.RealRoutesSynchronizer;
import com.zenmero.sync.routes.RealRoutesSynchronizer_Factory;
import com.zenmero.sync.schedules.SchedulesSynchronizer_Factory;
import com.zenmero.uidgenerator.UidGenerator;
import com.zenmero.worker.ZenmeroWorkerFactory_Factory;
import com.zenmero.www.zenmero.api.ProductionApiModule_Api$app_releaseFactory;
import com.zenmero.www.zenmero.api.ProductionApiModule_LogService$app_releaseFactory;
import com.zenmero.www.zenmero.api.ZenmeroApiModule_ProvidesOkHttp$app_releaseFactory;
import com.zenmero.www.zenmero.data.FirebaseAnalyticsModule_Analytics$app_releaseFactory;
import com.zenmero.www.zenmero.data.IsTabletModule_IsTabletFactory;
import com.zenmero.www.zenmero.data.PicassoModule_ProvidesPicasso$app_releaseFactory;
import com.zenmero.www.zenmero.data.UserStoreModule_UserStore$app_releaseFactory;
import com.zenmero.www.zenmero.data.WorkManagerModule_WorkManager$app_releaseFactory;
import com.zenmero.www.zenmero.data.util.UserAgentInterceptor_Factory;
import com.zenmero.www.zenmero.store.user.UserStore;
import com.zenmero.www.zenmero.ui.MainActivity;
import com.zenmero.www.zenmero.ui.developerconfig.DeveloperConfigActivity;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

public final class DaggerReleaseAppComponent implements ReleaseAppComponent {
  private final Application application;

  /**
   * Wraps the one Application instance, so every get returns that object. Many providers below
   * take it as their input.
   */
  private Provider applicationProvider;

  /**
   * Fields without private are reachable from the component's other classes in this package, such
   * as the factories and subcomponents built over it.
   */
  Provider componentFactoryProvider;

  Provider shareSenderBroadcastReceiverSubcomponentFactoryProvider;

  Provider developerConfigActivitySubcomponentFactoryProvider;

  /**
   * One cached instance feeds the feedback, history and user stores.
   */
  private Provider sharedPreferencesProvider;

  Provider configStoreProvider;

  /**
   * Not cached: each get runs the factory over configStore again, and apiUrl below is built the
   * same way over it.
   */
  private Provider baseUrlProvider;

  private Provider apiUrlProvider;

  /**
   * Shared by the API and Picasso, so both use one client instance.
   */
  private Provider okHttpProvider;

  /**
   * One cached API instance, from which all six service providers below are built.
   */
  private Provider apiProvider;

  private Provider logService$app_releaseProvider;

  Provider autocompleteService$app_releaseProvider;

  private Provider hotelService$app_releaseProvider;

  Provider notificationService$app_releaseProvider;

  private Provider scheduleService$app_releaseProvider;

  private Provider searchService$app_releaseProvider;

  Provider featureFlags$app_releaseProvider;

  Provider feedbackStoreProvider;

  Provider historyStore$app_releaseProvider;

  Provider tutorialStoreProvider;

  private Provider uidGenerator$app_releaseProvider;

  Provider currenciesProvider;

  Provider userStore$app_releaseProvider;

  Provider workManager$app_releaseProvider;

  private Provider firebaseAnalyticsProvider;

  Provider analytics$app_releaseProvider;

  Provider realRoutesSynchronizerProvider;

  Provider hotelListSynchronizerProvider;

  Provider schedulesSynchronizerProvider;

  Provider providesPicasso$app_releaseProvider;

  private Provider fusedLocationProviderClientProvider;

  private Provider settingsClientProvider;

  Provider locationSettingsSyncProvider;

  Provider locationSyncProvider;

  /**
   * Private, so a component only comes from Builder.build(). initialize() runs here, so no
   * provider field is null once the object is visible.
   */
  private DaggerReleaseAppComponent(Application applicationParam) {
    this.application = applicationParam;
    initialize(applicationParam);
  }

  public static ReleaseAppComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each provider is assigned before a later line passes it on, since Java passes
   * the field's value at that moment. Moving apiProvider above apiUrlProvider or okHttpProvider
   * would hand it null.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Application applicationParam) {
    this.applicationProvider = InstanceFactory.create(applicationParam);
    // Each get() returns a new factory bound to this component. DaggerReleaseAppComponent.this is
    // needed because a plain this would be the anonymous Provider.
    this.componentFactoryProvider = new Provider() {
      @Override
      public Object get() {
        return new DaggerReleaseAppComponent$ComponentFactory(DaggerReleaseAppComponent.this, null);
      }
    };
    this.shareSenderBroadcastReceiverSubcomponentFactoryProvider = new Provider() {
      @Override
      public Object get() {
        return new DaggerReleaseAppComponent$ShareSenderBroadcastReceiverSubcomponentFactory(DaggerReleaseAppComponent.this, null);
      }
    };
    this.developerConfigActivitySubcomponentFactoryProvider = new Provider() {
      @Override
      public Object get() {
        return new DaggerReleaseAppComponent$DeveloperConfigActivitySubcomponentFactory(DaggerReleaseAppComponent.this, null);
      }
    };
    // DoubleCheck runs the factory on the first get and returns the cached result on every later
    // one, under a lock, so concurrent first calls still get one instance.
    this.sharedPreferencesProvider = DoubleCheck.provider(new IsTabletModule_IsTabletFactory(applicationProvider, 10));
    this.configStoreProvider = DoubleCheck.provider(new IsTabletModule_IsTabletFactory(applicationProvider, 2));
    this.baseUrlProvider = new ProductionApiModule_LogService$app_releaseFactory(configStoreProvider, 7);
    this.apiUrlProvider = new ProductionApiModule_LogService$app_releaseFactory(baseUrlProvider, 6);
    this.okHttpProvider = DoubleCheck.provider(new ZenmeroApiModule_ProvidesOkHttp$app_releaseFactory(applicationProvider, UserAgentInterceptor_Factory.create()));
    this.apiProvider = DoubleCheck.provider(new ProductionApiModule_Api$app_releaseFactory(apiUrlProvider, okHttpProvider));
    // The six services share one cached api and differ only in the id passed to the factory.
    this.logService$app_releaseProvider = DoubleCheck.provider(new ProductionApiModule_LogService$app_releaseFactory(apiProvider, 0));
    this.autocompleteService$app_releaseProvider = DoubleCheck.provider(new ProductionApiModule_LogService$app_releaseFactory(apiProvider, 1));
    this.hotelService$app_releaseProvider = DoubleCheck.provider(new ProductionApiModule_LogService$app_releaseFactory(apiProvider, 2));
    this.notificationService$app_releaseProvider = DoubleCheck.provider(new ProductionApiModule_LogService$app_releaseFactory(apiProvider, 3));
    this.scheduleService$app_releaseProvider = DoubleCheck.provider(new ProductionApiModule_LogService$app_releaseFactory(apiProvider, 4));
    this.searchService$app_releaseProvider = DoubleCheck.provider(new ProductionApiModule_LogService$app_releaseFactory(apiProvider, 5));
    this.featureFlags$app_releaseProvider = DoubleCheck.provider(new IsTabletModule_IsTabletFactory(applicationProvider, 3));
    // The feedback and history stores take the shared sharedPreferences provider rather than the
    // Application.
    this.feedbackStoreProvider = DoubleCheck.provider(new IsTabletModule_IsTabletFactory(sharedPreferencesProvider, 4));
    this.historyStore$app_releaseProvider = DoubleCheck.provider(new IsTabletModule_IsTabletFactory(sharedPreferencesProvider, 5));
    this.tutorialStoreProvider = DoubleCheck.provider(new IsTabletModule_IsTabletFactory(applicationProvider, 8));
    // Its factory is fed a constant Boolean.FALSE through InstanceFactory instead of the
    // Application.
    this.uidGenerator$app_releaseProvider = DoubleCheck.provider(new IsTabletModule_IsTabletFactory(InstanceFactory.create(Boolean.FALSE), 9));
    this.currenciesProvider = DoubleCheck.provider(new ResourceCurrencies_Factory(applicationProvider));
    // Its three inputs are all cached, so the store gets the same preferences, generator and
    // currencies as anything else in the graph.
    this.userStore$app_releaseProvider = DoubleCheck.provider(new UserStoreModule_UserStore$app_releaseFactory(sharedPreferencesProvider, uidGenerator$app_releaseProvider, currenciesProvider));
    // The worker factory is built over the cached log service provider.
    this.workManager$app_releaseProvider = DoubleCheck.provider(new WorkManagerModule_WorkManager$app_releaseFactory(applicationProvider, new ZenmeroWorkerFactory_Factory(logService$app_releaseProvider)));
    this.firebaseAnalyticsProvider = DoubleCheck.provider(new IsTabletModule_IsTabletFactory(applicationProvider, 1));
    this.analytics$app_releaseProvider = DoubleCheck.provider(new FirebaseAnalyticsModule_Analytics$app_releaseFactory(firebaseAnalyticsProvider, workManager$app_releaseProvider));
    // The three synchronizers share the one cached user store, each with its own service.
    this.realRoutesSynchronizerProvider = DoubleCheck.provider(new RealRoutesSynchronizer_Factory(searchService$app_releaseProvider, userStore$app_releaseProvider, analytics$app_releaseProvider));
    this.hotelListSynchronizerProvider = DoubleCheck.provider(new HotelListSynchronizer_Factory(hotelService$app_releaseProvider, userStore$app_releaseProvider));
    this.schedulesSynchronizerProvider = DoubleCheck.provider(new SchedulesSynchronizer_Factory(scheduleService$app_releaseProvider, userStore$app_releaseProvider));
    this.providesPicasso$app_releaseProvider = DoubleCheck.provider(new PicassoModule_ProvidesPicasso$app_releaseFactory(applicationProvider, okHttpProvider));
    this.fusedLocationProviderClientProvider = DoubleCheck.provider(new IsTabletModule_IsTabletFactory(applicationProvider, 6));
    this.settingsClientProvider = DoubleCheck.provider(new IsTabletModule_IsTabletFactory(applicationProvider, 7));
    this.locationSettingsSyncProvider = DoubleCheck.provider(new LocationSettingsSync_Factory(settingsClientProvider));
    // Left uncached, so each get calls the factory again, while its location client and settings
    // sync inputs stay single instances.
    this.locationSyncProvider = new LocationSync_Factory(fusedLocationProviderClientProvider, locationSettingsSyncProvider);
  }

  /**
   * Sized for exactly the three entries added. Each value is a provider, so a factory is only
   * created when that class is injected.
   */
  private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> mapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
    return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(3)
        .put(MainActivity.class, componentFactoryProvider)
        .put(ShareSenderBroadcastReceiver.class, shareSenderBroadcastReceiverSubcomponentFactoryProvider)
        .put(DeveloperConfigActivity.class, developerConfigActivitySubcomponentFactoryProvider)
        .build();
  }

  @Override
  public DispatchingAndroidInjector<Object> androidInjector() {
    // Builds a new dispatching injector on every call, keyed by class only. The string-keyed map
    // is empty.
    return DispatchingAndroidInjector_Factory.newInstance(mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
  }

  /** Controllers are injected through MainActivity's injector; the application's has none of its own. */
  @Override
  public DispatchingAndroidInjector<Object> getControllerInjector() {
    return DispatchingAndroidInjector_Factory.newInstance(Collections.<Class<?>, Provider<AndroidInjector.Factory<?>>>emptyMap(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
  }

  @Override
  public void inject(Object arg0) {
    // Anything other than a ZenmeRoApplication throws ClassCastException here.
    injectZenmeRoApplication((ZenmeRoApplication) arg0);
  }

  private ZenmeRoApplication injectZenmeRoApplication(ZenmeRoApplication instance) {
    // DoubleCheck.lazy defers building each synchronizer until the watcher first asks for it, and
    // the Lazy then returns the provider's cached instance.
    instance.hotelListWatcher = new HotelListWatcher(DoubleCheck.lazy(realRoutesSynchronizerProvider), DoubleCheck.lazy(hotelListSynchronizerProvider));
    // userStore and firebaseAnalytics are each fetched twice in this method, once here and once
    // below, but their cached providers return the same object both times.
    instance.userPropertyWatcher = new UserPropertyWatcher((UserStore) userStore$app_releaseProvider.get(), (com.google.firebase.analytics.FirebaseAnalytics) firebaseAnalyticsProvider.get());
    instance.uidGenerator = (UidGenerator) uidGenerator$app_releaseProvider.get();
    instance.userStore = (UserStore) userStore$app_releaseProvider.get();
    instance.analytics = (com.google.firebase.analytics.FirebaseAnalytics) firebaseAnalyticsProvider.get();
    return instance;
  }

  private static final class Builder implements ReleaseAppComponent.Builder {
    private Application application;

    @Override
    public Builder application(Application application) {
      // checkNotNull throws NullPointerException at once for a null application.
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    @Override
    public ReleaseAppComponent build() {
      // Calling build() without a prior application() call throws IllegalStateException.
      Preconditions.checkBuilderRequirement(application, Application.class);
      return new DaggerReleaseAppComponent(application);
    }
  }
}
