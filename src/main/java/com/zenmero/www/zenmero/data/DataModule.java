/*
 * Supplies the application-wide singletons for networking, storage and data transformation to
 * Dagger. One plain OkHttpClient, with a disk cache, logging and socket tagging, is the root. The
 * @Authorized client copies it and adds the API key interceptor. Most remote services are built by
 * passing the base URL and that authorized client to a feature component's builder. Stores are
 * built from SharedPreferences or Context, and transformers combine lazily created services with
 * the IO scheduler and the user store.
 */
package com.zenmero.www.zenmero.data;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;

import androidx.annotation.Nullable;

import com.jakewharton.byteunits.DecimalByteUnit;
import com.zenmero.api.booking.BookingComponent;
import com.zenmero.api.booking.BookingService;
import com.zenmero.currencies.Currencies;
import com.zenmero.store.booking.BookingStore;
import com.zenmero.store.booking.BookingStoreComponent;
import com.zenmero.sync.BookingSynchronizer;
import com.zenmero.www.zenmero.StethoUtils;
import com.zenmero.www.zenmero.api.account.AccountComponent;
import com.zenmero.www.zenmero.api.account.AccountService;
import com.zenmero.www.zenmero.api.autocomplete.AutocompleteComponent;
import com.zenmero.www.zenmero.api.autocomplete.AutocompleteService;
import com.zenmero.www.zenmero.api.cityid.CityIdComponent;
import com.zenmero.www.zenmero.api.cityid.CityIdService;
import com.zenmero.www.zenmero.api.flightschedule.FlightScheduleComponent;
import com.zenmero.www.zenmero.api.flightschedule.FlightScheduleService;
import com.zenmero.www.zenmero.api.schedule.ScheduleComponent;
import com.zenmero.www.zenmero.api.schedule.ScheduleService;
import com.zenmero.www.zenmero.api.search.SearchComponent;
import com.zenmero.www.zenmero.api.search.SearchService;
import com.zenmero.www.zenmero.data.util.ApiKeyInterceptor;
import com.zenmero.www.zenmero.data.util.ConnectionClassInterceptor;
import com.zenmero.www.zenmero.data.util.LocaleProvider;
import com.zenmero.www.zenmero.data.util.TaggingSocketFactory;
import com.zenmero.www.zenmero.history.transformer.HistoryTransformer;
import com.zenmero.www.zenmero.hotel.transformer.CityIdTransformer;
import com.zenmero.www.zenmero.schedule.flight.transformer.FlightScheduleTransformer;
import com.zenmero.www.zenmero.schedule.surface.transformer.ScheduleTransformer;
import com.zenmero.www.zenmero.search.transformer.SearchTransformer;
import com.zenmero.www.zenmero.store.history.HistoryStore;
import com.zenmero.www.zenmero.store.history.HistoryStoreComponent;
import com.zenmero.www.zenmero.store.user.UserStore;
import com.zenmero.www.zenmero.store.user.UserStoreComponent;
import com.zenmero.www.zenmero.util.SchedulerProvider;
import com.squareup.moshi.Moshi;
import com.squareup.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;

import dagger.Lazy;
import dagger.Provides;
import dagger.Reusable;

import java.io.File;

import javax.inject.Named;
import javax.inject.Singleton;
import javax.net.SocketFactory;

import kotlinx.coroutines.experimental.CommonPool;

import okhttp3.Cache;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import org.threeten.bp.Clock;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.moshi.MoshiConverterFactory;

import timber.log.Timber;

/**
 * Main data dagger module, which provides:
 * <ul>
 *   <li>all application-level providers for remote, store, and util components</li>
 *   <li>and all transformers</li>
 * </ul>
 */
@dagger.Module
public class DataModule {

  public static final String API_KEY = "API_KEY";

  /**
   * DecimalByteUnit counts in powers of 1000, so 50 megabytes is 50,000,000 bytes. The long result
   * fits easily in an int before the cast.
   */
  static final int DISK_CACHE_SIZE = (int) DecimalByteUnit.MEGABYTES.toBytes(50);

  @Provides @Singleton static HttpUrl provideBaseUrl() {
    return HttpUrl.parse("https://services.travel-routes.example/api/1.5/json/");
  }

  @Provides @Singleton static Moshi providesMoshi() {
    return new Moshi.Builder()
        .build();
  }

  /**
   * Picasso downloads through the plain client, so images share its cache and network interceptors
   * but not the API key. Load failures are logged with their URI instead of passing silently.
   */
  @Provides @Singleton static Picasso providesPicasso(Application application, OkHttpClient client) {
    return new Picasso.Builder(application)
        .downloader(new OkHttp3Downloader(client))
        .listener((picasso, uri, e) -> Timber.e(e, "Failed to load image: %s", uri))
        .build();
  }

  @Provides @Singleton static SharedPreferences provideSharedPreference(Application application) {
    return PreferenceManager.getDefaultSharedPreferences(application);
  }

  /**
   * newBuilder copies the base client's settings, and OkHttp shares its connection pool and cache
   * with the copy. The only difference is the added application interceptor, which runs before
   * cache lookup on every call.
   */
  @Provides @Singleton @Authorized static OkHttpClient providesAuthorizedOkHttp(
      OkHttpClient client, ApiKeyInterceptor apiKeyInterceptor) {
    return client.newBuilder().addInterceptor(apiKeyInterceptor).build();
  }

  @Provides @Singleton static OkHttpClient providesOkHttp(Application application) {
    // Responses are cached in an "http" folder under the app cache directory, capped at
    // DISK_CACHE_SIZE bytes.
    File cacheDirectory = new File(application.getCacheDir(), "http");
    Cache cache = new Cache(cacheDirectory, DISK_CACHE_SIZE);

    HttpLoggingInterceptor logger = new HttpLoggingInterceptor(m -> Timber.tag("OkHttp").d(m));
    // BODY level writes the headers and full bodies of requests and responses to the log under the
    // "OkHttp" tag.
    logger.setLevel(HttpLoggingInterceptor.Level.BODY);

    // Network interceptors run only for calls that reach the network, not for cache hits, and they
    // run in the order added: logging, then Stetho, then the connection-class interceptor.
    return new OkHttpClient.Builder().cache(cache)
        .addNetworkInterceptor(logger)
        .addNetworkInterceptor(StethoUtils.interceptor())
        .addNetworkInterceptor(new ConnectionClassInterceptor())
        .socketFactory(new TaggingSocketFactory(SocketFactory.getDefault()))
        .build();
  }

  /**
   * Retrofit sends through the authorized client, decodes JSON with the shared Moshi, and lets
   * service interfaces return RxJava 2 types.
   */
  @Provides @Singleton static Retrofit provideRetrofit(
      HttpUrl baseUrl, @Authorized OkHttpClient client, Moshi moshi) {
    return new Retrofit.Builder().client(client)
        .baseUrl(baseUrl)
        .addConverterFactory(MoshiConverterFactory.create(moshi))
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build();
  }

  @Provides @Singleton @Nullable static TelephonyManager telephonyManager(Context context) {
    return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
  }

  @LanguageCode @Provides @Reusable @Nullable String languageCode(LocaleProvider localeProvider) {
    return localeProvider.languageCode();
  }

  /**
   * systemDefaultZone fixes the zone at creation, so the shared clock keeps the zone that was
   * current at first injection.
   */
  @Provides @Singleton static Clock clock() {
    return Clock.systemDefaultZone();
  }

  @Provides @Singleton
  static AutocompleteService autocompleteService(
      HttpUrl baseUrl, @Authorized OkHttpClient client) {
    return AutocompleteComponent.Companion.builder()
        .baseUrl(baseUrl)
        .client(client)
        .build()
        .autocompleteService();
  }

  @Provides @Singleton
  static SearchService searchService(HttpUrl baseUrl, @Authorized OkHttpClient client) {
    return SearchComponent.Companion.builder()
        .baseUrl(baseUrl)
        .client(client)
        .build()
        .searchService();
  }

  @Provides @Singleton
  static FlightScheduleService flightScheduleService(HttpUrl baseUrl, @Authorized OkHttpClient client) {
    return FlightScheduleComponent.Companion.builder()
        .baseUrl(baseUrl)
        .client(client)
        .build()
        .scheduleService();
  }

  @Provides @Singleton
  static ScheduleService scheduleService(HttpUrl baseUrl, @Authorized OkHttpClient client) {
    return ScheduleComponent.Companion.builder()
        .baseUrl(baseUrl)
        .client(client)
        .build()
        .scheduleService();
  }

  @Provides @Singleton
  static CityIdService cityIdService(HttpUrl baseUrl, @Authorized OkHttpClient client) {
    return CityIdComponent.Companion.builder()
        .baseUrl(baseUrl)
        .client(client)
        .build()
        .cityIdService();
  }

  @Provides @Singleton
  static AccountService accountService(HttpUrl baseUrl, @Authorized OkHttpClient client) {
    return AccountComponent.Companion.builder()
        .baseUrl(baseUrl)
        .client(client)
        .build()
        .accountService();
  }

  /**
   * Lazy defers building SearchService and its component until the transformer first uses it. The
   * transformer's work is given the IO scheduler.
   */
  @Provides @Singleton static SearchTransformer searchTransformer(
      Lazy<SearchService> serviceLazy,
      SchedulerProvider schedulers,
      @LanguageCode @Nullable String languageCode,
      UserStore userStore) {
    return new SearchTransformer(serviceLazy, schedulers.io(), languageCode, userStore);
  }

  @Provides @Singleton
  static ScheduleTransformer scheduleTransformer(
      Lazy<ScheduleService> serviceLazy, SchedulerProvider schedulerProvider, UserStore userStore) {
    return new ScheduleTransformer(serviceLazy, schedulerProvider.io(), userStore);
  }

  @Provides @Singleton
  static FlightScheduleTransformer flightScheduleTransformer(
      Lazy<FlightScheduleService> serviceLazy, SchedulerProvider schedulerProvider, UserStore userStore) {
    return new FlightScheduleTransformer(serviceLazy, schedulerProvider.io(), userStore);
  }

  /**
   * Reuses the singleton SearchTransformer, so city lookups and searches share one instance, while
   * the city-id service stays lazy.
   */
  @Provides @Singleton
  static CityIdTransformer cityIdTransformer(
      SearchTransformer searchTransformer,
      Lazy<CityIdService> cityIdServiceLazy,
      SchedulerProvider schedulerProvider) {
    return new CityIdTransformer(searchTransformer, cityIdServiceLazy, schedulerProvider.io());
  }

  @Provides @Singleton static HistoryTransformer historyTransformer(HistoryStore historyStore) {
    return new HistoryTransformer(historyStore);
  }

  /**
   * History is persisted in the same default SharedPreferences that the rest of the app injects.
   */
  @Provides @Singleton static HistoryStore historyStore(SharedPreferences sharedPreferences) {
    return HistoryStoreComponent.Companion.builder()
        .sharedPreference(sharedPreferences)
        .build()
        .historyStore();
  }

  @Provides @Singleton static UserStore userStore(
      Context context, SharedPreferences preferences) {
    return UserStoreComponent.Companion.builder()
        .context(context)
        .sharedPreference(preferences)
        .build()
        .userStore();
  }

  /**
   * Unlike the services above, booking takes the unqualified plain client, so ApiKeyInterceptor is
   * not added to its requests.
   */
  @Provides @Singleton
  static BookingService bookingService(HttpUrl baseUrl, OkHttpClient client) {
    return BookingComponent.Companion.builder()
        .baseUrl(baseUrl)
        .client(client)
        .build()
        .bookingService();
  }

  /**
   * Bookings persist in a database file named "bookings.db", with coroutine work dispatched on
   * CommonPool.
   */
  @Provides @Singleton static BookingStore bookingStore(Context context) {
    return BookingStoreComponent.Companion.builder()
        .context(context)
        .coroutineContext(CommonPool.INSTANCE)
        .filename("bookings.db")
        .build()
        .bookingStore();
  }

  @Provides @Singleton
  static BookingSynchronizer bookingSynchronizer(BookingStore store, BookingService service) {
    return new BookingSynchronizer(store, service);
  }

  @Provides @Singleton static Currencies currencies(Context context) {
    return new Currencies(context);
  }

  @Provides @Named(API_KEY) @Singleton static String provideApiKey() {
    return "YOUR_API_KEY";
  }

  /**
   * Binds the LocaleProvider interface to LocaleProvider.Default, which Dagger must be able to
   * construct on its own.
   */
  @Provides @Singleton static LocaleProvider provideLocaleProvider(LocaleProvider.Default provider) {
    return provider;
  }
}
