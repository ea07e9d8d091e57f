/*
 * Builds and connects the application's object graph with Dagger. A root component creates
 * application-wide services such as HTTP clients, API services, stores, transformers and
 * analytics. A tree of inner component classes builds per-activity and per-screen graphs on top of
 * it. Construction runs Builder.build, then the private constructor, then initialize, which
 * assigns every provider field in dependency order. The inner classes are non-static, so each
 * reaches its parents' provider fields through Outer.this and shares their cached instances. Each
 * inject method hands its target to a MembersInjector that pulls values from those providers and
 * fills the target's injected members.
 */
package com.zenmero.www.zenmero;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;
import android.util.SparseArray;
import android.util.SparseBooleanArray;

import androidx.recyclerview.widget.RecyclerView;

import com.bluelinelabs.conductor.Controller;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.SettingsClient;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.jakewharton.rxrelay2.BehaviorRelay;
import com.jakewharton.rxrelay2.Relay;
import com.zenmero.api.booking.BookingService;
import com.zenmero.currencies.Currencies;
import com.zenmero.store.booking.BookingStore;
import com.zenmero.sync.BookingSynchronizer;
import com.zenmero.www.zenmero.api.account.AccountService;
import com.zenmero.www.zenmero.api.autocomplete.AutocompleteService;
import com.zenmero.www.zenmero.api.cityid.CityIdService;
import com.zenmero.www.zenmero.api.flightschedule.FlightScheduleService;
import com.zenmero.www.zenmero.api.schedule.ScheduleService;
import com.zenmero.www.zenmero.api.search.SearchService;
import com.zenmero.www.zenmero.autocomplete.location.transformer.LocationTransformer;
import com.zenmero.www.zenmero.autocomplete.presenter.AutocompletePresenter;
import com.zenmero.www.zenmero.autocomplete.transformer.AutocompleteTransformer;
import com.zenmero.www.zenmero.booking.detail.presenter.TicketDetailPresenter;
import com.zenmero.www.zenmero.booking.ticketlist.presenter.TicketListPresenter;
import com.zenmero.www.zenmero.dashboard.presenter.DashboardPresenter;
import com.zenmero.www.zenmero.data.DataModule;
import com.zenmero.www.zenmero.data.DataModule_AccountServiceFactory;
import com.zenmero.www.zenmero.data.DataModule_AutocompleteServiceFactory;
import com.zenmero.www.zenmero.data.DataModule_BookingServiceFactory;
import com.zenmero.www.zenmero.data.DataModule_BookingStoreFactory;
import com.zenmero.www.zenmero.data.DataModule_BookingSynchronizerFactory;
import com.zenmero.www.zenmero.data.DataModule_CityIdServiceFactory;
import com.zenmero.www.zenmero.data.DataModule_CityIdTransformerFactory;
import com.zenmero.www.zenmero.data.DataModule_CurrenciesFactory;
import com.zenmero.www.zenmero.data.DataModule_FlightScheduleServiceFactory;
import com.zenmero.www.zenmero.data.DataModule_FlightScheduleTransformerFactory;
import com.zenmero.www.zenmero.data.DataModule_HistoryStoreFactory;
import com.zenmero.www.zenmero.data.DataModule_HistoryTransformerFactory;
import com.zenmero.www.zenmero.data.DataModule_LanguageCodeFactory;
import com.zenmero.www.zenmero.data.DataModule_ProvideApiKeyFactory;
import com.zenmero.www.zenmero.data.DataModule_ProvideBaseUrlFactory;
import com.zenmero.www.zenmero.data.DataModule_ProvideLocaleProviderFactory;
import com.zenmero.www.zenmero.data.DataModule_ProvideSharedPreferenceFactory;
import com.zenmero.www.zenmero.data.DataModule_ProvidesAuthorizedOkHttpFactory;
import com.zenmero.www.zenmero.data.DataModule_ProvidesMoshiFactory;
import com.zenmero.www.zenmero.data.DataModule_ProvidesOkHttpFactory;
import com.zenmero.www.zenmero.data.DataModule_ProvidesPicassoFactory;
import com.zenmero.www.zenmero.data.DataModule_ScheduleServiceFactory;
import com.zenmero.www.zenmero.data.DataModule_ScheduleTransformerFactory;
import com.zenmero.www.zenmero.data.DataModule_SearchServiceFactory;
import com.zenmero.www.zenmero.data.DataModule_SearchTransformerFactory;
import com.zenmero.www.zenmero.data.DataModule_TelephonyManagerFactory;
import com.zenmero.www.zenmero.data.DataModule_UserStoreFactory;
import com.zenmero.www.zenmero.data.LogoutWorker;
import com.zenmero.www.zenmero.data.LogoutWorker_MembersInjector;
import com.zenmero.www.zenmero.data.RefreshSessionWorker;
import com.zenmero.www.zenmero.data.RefreshSessionWorker_MembersInjector;
import com.zenmero.www.zenmero.data.SyncUserProfileWorker;
import com.zenmero.www.zenmero.data.SyncUserProfileWorker_MembersInjector;
import com.zenmero.www.zenmero.data.util.ApiKeyInterceptor;
import com.zenmero.www.zenmero.data.util.ApiKeyInterceptor_Factory;
import com.zenmero.www.zenmero.data.util.LocaleProvider;
import com.zenmero.www.zenmero.data.util.LocaleProvider_Default_Factory;
import com.zenmero.www.zenmero.history.transformer.HistoryTransformer;
import com.zenmero.www.zenmero.hotel.presenter.HotelPresenter;
import com.zenmero.www.zenmero.hotel.transformer.CityIdTransformer;
import com.zenmero.www.zenmero.route.pager.presenter.RoutePagerPresenter;
import com.zenmero.www.zenmero.rxlocation.GeocoderFunc;
import com.zenmero.www.zenmero.rxlocation.GeocoderFunc_Factory;
import com.zenmero.www.zenmero.rxlocation.RxLocation;
import com.zenmero.www.zenmero.schedule.flight.transformer.FlightScheduleTransformer;
import com.zenmero.www.zenmero.schedule.surface.transformer.ScheduleTransformer;
import com.zenmero.www.zenmero.search.presenter.SearchPresenter;
import com.zenmero.www.zenmero.search.transformer.SearchTransformer;
import com.zenmero.www.zenmero.store.history.HistoryStore;
import com.zenmero.www.zenmero.store.user.UserStore;
import com.zenmero.www.zenmero.toucan.BirdKeeper;
import com.zenmero.www.zenmero.toucan.model.Polyline;
import com.zenmero.www.zenmero.toucan.model.route.RouteViewModel;
import com.zenmero.www.zenmero.toucan.model.segment.SegmentViewModel;
import com.zenmero.www.zenmero.ui.ActivityComponent;
import com.zenmero.www.zenmero.ui.ActivityModule;
import com.zenmero.www.zenmero.ui.ActivityModule_ProvideActivityFactory;
import com.zenmero.www.zenmero.ui.ActivityModule_ProvideOnLowMemoryObservableFactory;
import com.zenmero.www.zenmero.ui.ActivityModule_ProvideOnLowMemoryRelayFactory;
import com.zenmero.www.zenmero.ui.MainActivity;
import com.zenmero.www.zenmero.ui.MainActivity_MembersInjector;
import com.zenmero.www.zenmero.ui.account.login.LoginActivity;
import com.zenmero.www.zenmero.ui.account.login.LoginActivity_MembersInjector;
import com.zenmero.www.zenmero.ui.account.login.LoginComponent;
import com.zenmero.www.zenmero.ui.account.login.LoginModule;
import com.zenmero.www.zenmero.ui.account.login.LoginModule_LoginPresenterFactory;
import com.zenmero.www.zenmero.ui.account.login.LoginModule_LoginTransformerFactory;
import com.zenmero.www.zenmero.ui.account.register.RegisterActivity;
import com.zenmero.www.zenmero.ui.account.register.RegisterActivity_MembersInjector;
import com.zenmero.www.zenmero.ui.account.register.RegisterComponent;
import com.zenmero.www.zenmero.ui.account.register.RegisterModule;
import com.zenmero.www.zenmero.ui.account.register.RegisterModule_LoginPresenterFactory;
import com.zenmero.www.zenmero.ui.account.register.RegisterModule_LoginTransformerFactory;
import com.zenmero.www.zenmero.ui.account.settings.AccountSettingsActivity;
import com.zenmero.www.zenmero.ui.account.settings.AccountSettingsActivity_MembersInjector;
import com.zenmero.www.zenmero.ui.account.settings.AccountSettingsComponent;
import com.zenmero.www.zenmero.ui.autocomplete.AutocompleteComponent;
import com.zenmero.www.zenmero.ui.autocomplete.AutocompleteController;
import com.zenmero.www.zenmero.ui.autocomplete.AutocompleteController_MembersInjector;
import com.zenmero.www.zenmero.ui.autocomplete.AutocompleteModule_AutocompletePresenterFactory;
import com.zenmero.www.zenmero.ui.autocomplete.AutocompleteModule_AutocompleteTransformerFactory;
import com.zenmero.www.zenmero.ui.autocomplete.AutocompleteModule_LocationTransformerFactory;
import com.zenmero.www.zenmero.ui.dashboard.DashboardComponent;
import com.zenmero.www.zenmero.ui.dashboard.DashboardController;
import com.zenmero.www.zenmero.ui.dashboard.DashboardController_MembersInjector;
import com.zenmero.www.zenmero.ui.dashboard.DashboardModule;
import com.zenmero.www.zenmero.ui.dashboard.DashboardModule_DashboardPresenterFactory;
import com.zenmero.www.zenmero.ui.debug.DebugActivity;
import com.zenmero.www.zenmero.ui.history.HistoryComponent;
import com.zenmero.www.zenmero.ui.history.HistoryController;
import com.zenmero.www.zenmero.ui.history.HistoryController_MembersInjector;
import com.zenmero.www.zenmero.ui.history.HistoryModule;
import com.zenmero.www.zenmero.ui.history.HistoryModule_DashboardPresenterFactory;
import com.zenmero.www.zenmero.ui.hotels.HotelModule;
import com.zenmero.www.zenmero.ui.hotels.HotelModule_HotelPresenterFactory;
import com.zenmero.www.zenmero.ui.hotels.HotelsComponent;
import com.zenmero.www.zenmero.ui.hotels.HotelsController;
import com.zenmero.www.zenmero.ui.hotels.HotelsController_MembersInjector;
import com.zenmero.www.zenmero.ui.hotels.autocomplete.HotelsAutocompleteComponent;
import com.zenmero.www.zenmero.ui.hotels.autocomplete.HotelsAutocompleteController;
import com.zenmero.www.zenmero.ui.hotels.autocomplete.HotelsAutocompleteController_MembersInjector;
import com.zenmero.www.zenmero.ui.hotels.autocomplete.HotelsAutocompleteModule_AutocompletePresenterFactory;
import com.zenmero.www.zenmero.ui.hotels.autocomplete.HotelsAutocompleteModule_AutocompleteTransformerFactory;
import com.zenmero.www.zenmero.ui.hotels.autocomplete.HotelsAutocompleteModule_LocationTransformerFactory;
import com.zenmero.www.zenmero.ui.image.TransitImageController;
import com.zenmero.www.zenmero.ui.image.TransitImageController_MembersInjector;
import com.zenmero.www.zenmero.ui.map.MapComponent;
import com.zenmero.www.zenmero.ui.map.MapController;
import com.zenmero.www.zenmero.ui.map.MapController_MembersInjector;
import com.zenmero.www.zenmero.ui.map.MapModule;
import com.zenmero.www.zenmero.ui.map.MapModule_ProvideMapDataRelayFactory;
import com.zenmero.www.zenmero.ui.map.MapModule_ProvideMapZoomDataRelayFactory;
import com.zenmero.www.zenmero.ui.map.MapModule_ProvidePeekHeightObservableFactory;
import com.zenmero.www.zenmero.ui.map.MapModule_ProvidePeekHeightRelayFactory;
import com.zenmero.www.zenmero.ui.map.MapModule_ProvidesControllerFactory;
import com.zenmero.www.zenmero.ui.route.detail.RouteComponent;
import com.zenmero.www.zenmero.ui.route.detail.RouteController;
import com.zenmero.www.zenmero.ui.route.detail.RouteController_MembersInjector;
import com.zenmero.www.zenmero.ui.route.detail.RouteModule;
import com.zenmero.www.zenmero.ui.route.detail.RouteModule_ProvideSegmentClickedRelayFactory;
import com.zenmero.www.zenmero.ui.route.detail.RouteViewModelMap;
import com.zenmero.www.zenmero.ui.route.detail.RouteViewModelMap_Factory;
import com.zenmero.www.zenmero.ui.route.pager.RoutePagerComponent;
import com.zenmero.www.zenmero.ui.route.pager.RoutePagerController;
import com.zenmero.www.zenmero.ui.route.pager.RoutePagerController_MembersInjector;
import com.zenmero.www.zenmero.ui.route.pager.RoutePagerModule;
import com.zenmero.www.zenmero.ui.route.pager.RoutePagerModule_ProvidePagePeekHeightRelayFactory;
import com.zenmero.www.zenmero.ui.route.pager.RoutePagerModule_ProvideRouteViewModelListFactory;
import com.zenmero.www.zenmero.ui.route.pager.RoutePagerModule_ProvideViewPoolFactory;
import com.zenmero.www.zenmero.ui.route.pager.RoutePagerModule_RoutePagerPresenterFactory;
import com.zenmero.www.zenmero.ui.search.SearchComponent;
import com.zenmero.www.zenmero.ui.search.SearchController;
import com.zenmero.www.zenmero.ui.search.SearchController_MembersInjector;
import com.zenmero.www.zenmero.ui.search.SearchModule;
import com.zenmero.www.zenmero.ui.search.SearchModule_ProvidesControllerFactory;
import com.zenmero.www.zenmero.ui.search.SearchModule_RootControllerFactory;
import com.zenmero.www.zenmero.ui.search.SearchModule_SearchPresenterFactory;
import com.zenmero.www.zenmero.ui.search.cell.viewholder.BestRouteViewHolderFactory_Factory;
import com.zenmero.www.zenmero.ui.search.cell.viewholder.HolderFactory;
import com.zenmero.www.zenmero.ui.search.cell.viewholder.HolderFactory_Factory;
import com.zenmero.www.zenmero.ui.search.cell.viewholder.RouteViewHolderFactory_Factory;
import com.zenmero.www.zenmero.ui.search.overview.IconLayout;
import com.zenmero.www.zenmero.ui.segment.detail.SegmentComponent;
import com.zenmero.www.zenmero.ui.segment.detail.SegmentModule;
import com.zenmero.www.zenmero.ui.segment.detail.SegmentModule_GetSegmentViewModelFactory;
import com.zenmero.www.zenmero.ui.segment.detail.SegmentModule_ProvideExpandStopsRelayFactory;
import com.zenmero.www.zenmero.ui.segment.detail.cell.viewholder.AgencyViewHolderFactory;
import com.zenmero.www.zenmero.ui.segment.detail.cell.viewholder.AgencyViewHolderFactory_Factory;
import com.zenmero.www.zenmero.ui.segment.detail.cell.viewholder.FlightHolderFactory_Factory;
import com.zenmero.www.zenmero.ui.segment.detail.cell.viewholder.SurfaceItineraryHolderFactory_Factory;
import com.zenmero.www.zenmero.ui.segment.detail.flight.DayPagerAdapter_Factory;
import com.zenmero.www.zenmero.ui.segment.detail.flight.FlightSegmentController;
import com.zenmero.www.zenmero.ui.segment.detail.flight.FlightSegmentController_MembersInjector;
import com.zenmero.www.zenmero.ui.segment.detail.surface.SegmentController;
import com.zenmero.www.zenmero.ui.segment.detail.surface.SegmentController_MembersInjector;
import com.zenmero.www.zenmero.ui.segment.overview.OverviewView;
import com.zenmero.www.zenmero.ui.segment.pager.SegmentPagerComponent;
import com.zenmero.www.zenmero.ui.segment.pager.SegmentPagerController;
import com.zenmero.www.zenmero.ui.segment.pager.SegmentPagerController_MembersInjector;
import com.zenmero.www.zenmero.ui.segment.pager.SegmentPagerModule;
import com.zenmero.www.zenmero.ui.segment.pager.SegmentPagerModule_ProvidePagePeekHeightRelayFactory;
import com.zenmero.www.zenmero.ui.segment.pager.SegmentPagerModule_ProvideViewPoolFactory;
import com.zenmero.www.zenmero.ui.segment.pager.SegmentPagerModule_ProvidesControllerFactory;
import com.zenmero.www.zenmero.ui.segment.schedule.ScheduleDetailComponent;
import com.zenmero.www.zenmero.ui.segment.schedule.ScheduleDetailController;
import com.zenmero.www.zenmero.ui.segment.schedule.ScheduleDetailController_MembersInjector;
import com.zenmero.www.zenmero.ui.segment.schedule.ScheduleDetailModule;
import com.zenmero.www.zenmero.ui.segment.schedule.ScheduleDetailModule_ControllerFactory;
import com.zenmero.www.zenmero.ui.segment.schedule.ScheduleDetailModule_ProvideExpandStopsRelayFactory;
import com.zenmero.www.zenmero.ui.settings.SettingsComponent;
import com.zenmero.www.zenmero.ui.settings.SettingsController;
import com.zenmero.www.zenmero.ui.settings.SettingsController_MembersInjector;
import com.zenmero.www.zenmero.ui.settings.currency.CurrencyComponent;
import com.zenmero.www.zenmero.ui.settings.currency.CurrencyController;
import com.zenmero.www.zenmero.ui.settings.currency.CurrencyController_MembersInjector;
import com.zenmero.www.zenmero.ui.tickets.TicketListPresenterModule_PresenterFactory;
import com.zenmero.www.zenmero.ui.tickets.TicketsComponent;
import com.zenmero.www.zenmero.ui.tickets.TicketsController;
import com.zenmero.www.zenmero.ui.tickets.TicketsController_MembersInjector;
import com.zenmero.www.zenmero.ui.tickets.detail.TicketDetailPresenterModule_PresenterFactory;
import com.zenmero.www.zenmero.ui.tickets.detail.TicketsDetailComponent;
import com.zenmero.www.zenmero.ui.tickets.detail.TicketsDetailController;
import com.zenmero.www.zenmero.ui.tickets.detail.TicketsDetailController_MembersInjector;
import com.zenmero.www.zenmero.ui.timeline.cell.CarrierCardViewHolderFactory_Factory;
import com.zenmero.www.zenmero.ui.timeline.cell.CarrierHeaderCellViewHolderFactory_Factory;
import com.zenmero.www.zenmero.ui.timeline.cell.CommonCellViewHolderFactory;
import com.zenmero.www.zenmero.ui.timeline.cell.CommonCellViewHolderFactory_Factory;
import com.zenmero.www.zenmero.ui.timeline.cell.ContentAdCellViewHolderFactory_Factory;
import com.zenmero.www.zenmero.ui.timeline.schedule.viewholder.DestinationViewHolderFactory_Factory;
import com.zenmero.www.zenmero.ui.timeline.schedule.viewholder.DetailViewHolderFactory_Factory;
import com.zenmero.www.zenmero.ui.timeline.schedule.viewholder.LayoverViewHolderFactory_Factory;
import com.zenmero.www.zenmero.ui.timeline.schedule.viewholder.OriginViewHolderFactory_Factory;
import com.zenmero.www.zenmero.ui.timeline.schedule.viewholder.TimelineViewHolderFactory;
import com.zenmero.www.zenmero.ui.timeline.schedule.viewholder.TimelineViewHolderFactory_Factory;
import com.zenmero.www.zenmero.ui.timeline.segment.viewholder.InterchangeViewHolderFactory_Factory;
import com.zenmero.www.zenmero.ui.timeline.segment.viewholder.TransferViewHolderFactory_Factory;
import com.zenmero.www.zenmero.user.login.presenter.LoginPresenter;
import com.zenmero.www.zenmero.user.login.transformer.LoginTransformer;
import com.zenmero.www.zenmero.user.register.presenter.RegisterPresenter;
import com.zenmero.www.zenmero.user.register.transformer.RegisterTransformer;
import com.zenmero.www.zenmero.util.SchedulerProvider;
import com.zenmero.www.zenmero.util.behavior.PagePeekHeight;
import com.squareup.moshi.Moshi;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;
import dagger.internal.SingleCheck;

import io.reactivex.Observable;
import io.reactivex.subjects.Subject;

import java.util.List;

import javax.inject.Provider;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

/**
 * Root of the graph, with one instance per Builder.build call. Each provider field below is
 * assigned once, inside initialize during construction. Providers wrapped in DoubleCheck hand out
 * one cached object for the lifetime of this instance. So two separately built root components
 * never share a UserStore, OkHttpClient or any other cached service, while everything inside one
 * root shares them.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * Each get() returns a new ActivityComponentBuilder with no module set, and nothing is cached.
   * Two activities calling activityComponent() therefore get independent builders and, after
   * build, independent activity graphs.
   */
  private Provider<ActivityComponent.Builder> activityComponentProvider;

  /**
   * Cached Application taken from the ApplicationModule instance. The analytics, test-device flag,
   * shared preferences, plain HTTP client, Picasso, Birdkeeper and location client providers start
   * from this value.
   */
  private Provider<Application> providesApplicationProvider;

  /**
   * Cached Boolean computed once from the Application. Only the application injector receives it.
   */
  private Provider<Boolean> isTestDeviceProvider;

  /**
   * Context taken from the ApplicationModule through a separate method from the Application
   * provider. The user store, telephony manager, geocoder, currencies and booking store are built
   * from this context rather than from the Application.
   */
  private Provider<Context> providesApplicationContextProvider;

  /**
   * One SharedPreferences per root component, built from the Application. The user store and the
   * history store are both built from this same instance.
   */
  private Provider<SharedPreferences> provideSharedPreferenceProvider;

  /**
   * Passed to the application injector, two worker injectors and many screen injectors. Because it
   * is wrapped in DoubleCheck, all of them hold the same UserStore object, so state kept in it is
   * seen by every holder.
   */
  private Provider<UserStore> userStoreProvider;

  /**
   * Fills ZenmeRoApplication's members from a locale factory, the analytics provider, the
   * test-device flag and the user store. Only inject(ZenmeRoApplication) uses it.
   */
  private MembersInjector<ZenmeRoApplication> zenmeRoApplicationMembersInjector;

  /**
   * Base URL from a DataModule provision with no inputs, cached. Every API service provider built
   * below receives this same HttpUrl, so changing it moves all services at once.
   */
  private Provider<HttpUrl> provideBaseUrlProvider;

  /**
   * Plain client built from the Application. It backs Picasso and the booking service, and it is
   * the base that the authorized client below is built on.
   */
  private Provider<OkHttpClient> providesOkHttpProvider;

  /**
   * Cached key from a DataModule provision with no inputs. Its only reader here is the interceptor
   * provider.
   */
  private Provider<String> provideApiKeyProvider;

  /**
   * Not cached, so each get() builds a new ApiKeyInterceptor around the cached key. Its only
   * consumer here is the cached authorized-client provider.
   */
  private Provider<ApiKeyInterceptor> apiKeyInterceptorProvider;

  /**
   * Client built from the plain client plus the API-key interceptor. The account, search,
   * schedule, flight-schedule, autocomplete and city-id services use it, while the booking service
   * takes the plain client instead.
   */
  private Provider<OkHttpClient> providesAuthorizedOkHttpProvider;

  /**
   * Cached account service. The three worker injectors and the login and register transformers all
   * receive this same instance.
   */
  private Provider<AccountService> accountServiceProvider;

  /**
   * Worker injectors give background workers the same cached account service, and for two of them
   * the same user store, that the screens use. Each worker instance still needs its own inject
   * call.
   */
  private MembersInjector<SyncUserProfileWorker> syncUserProfileWorkerMembersInjector;

  private MembersInjector<LogoutWorker> logoutWorkerMembersInjector;

  private MembersInjector<RefreshSessionWorker> refreshSessionWorkerMembersInjector;

  /**
   * One Subject per root component. The MainActivity injector and the RxLocation provider both
   * receive this same provider, so they end up holding the same Subject object.
   */
  private Provider<Subject<Boolean>> provideDidUserResolveLocationSettingsSubjectProvider;

  private Provider<SearchService> searchServiceProvider;

  /**
   * Cached scheduler source. The search, schedule, flight-schedule, city-id and both autocomplete
   * transformers are given it.
   */
  private Provider<SchedulerProvider> provideSchedulersProvider;

  private Provider<TelephonyManager> telephonyManagerProvider;

  /**
   * Not cached, so each get() creates a new LocaleProvider.Default from the cached
   * TelephonyManager. It is read through provideLocaleProvider, which caches the first result.
   */
  private Provider<LocaleProvider.Default> defaultProvider;

  private Provider<LocaleProvider> provideLocaleProvider;

  /**
   * Wrapped in SingleCheck instead of DoubleCheck. The value is cached after the first get(), but
   * no lock is taken, so threads racing on the first call may each compute it once.
   */
  private Provider<String> languageCodeProvider;

  /**
   * Cached search transformer that MainActivity and many controller and presenter providers share.
   * The city-id transformer is also built on top of it.
   */
  private Provider<SearchTransformer> searchTransformerProvider;

  private Provider<Picasso> providesPicassoProvider;

  private Provider<Moshi> providesMoshiProvider;

  /**
   * Cached object built from the Application and Moshi. It is given to the route and segment
   * pagers, the search screen, the schedule detail screen and the ticket detail presenter.
   */
  private Provider<BirdKeeper> provideBirdkeeperProvider;

  private Provider<ScheduleService> scheduleServiceProvider;

  private Provider<ScheduleTransformer> scheduleTransformerProvider;

  private Provider<FlightScheduleService> flightScheduleServiceProvider;

  private Provider<FlightScheduleTransformer> flightScheduleTransformerProvider;

  /**
   * History store over the shared preferences. The history transformer wraps it and feeds the
   * search controller and both dashboard-style presenters.
   */
  private Provider<HistoryStore> historyStoreProvider;

  private Provider<HistoryTransformer> historyTransformerProvider;

  private Provider<AutocompleteService> autocompleteServiceProvider;

  private Provider<FusedLocationProviderClient> provideLocationClientProvider;

  private Provider<SettingsClient> provideSettingsClientProvider;

  /**
   * Cached RxLocation built from the settings client, the location client and the
   * location-settings subject. Both autocomplete location transformers use it.
   */
  private Provider<RxLocation> provideRxLocationProvider;

  private Provider<GeocoderFunc> geocoderFuncProvider;

  private Provider<CityIdService> cityIdServiceProvider;

  /**
   * Cached transformer combining the search transformer, the city-id service and the schedulers.
   * The hotel presenter and the hotels autocomplete controller receive it.
   */
  private Provider<CityIdTransformer> cityIdTransformerProvider;

  /**
   * Cached currencies built from the context; only the currency screen injector reads it.
   */
  private Provider<Currencies> currenciesProvider;

  /**
   * Cached booking store from the context. The synchronizer and both ticket presenters read this
   * one instance.
   */
  private Provider<BookingStore> bookingStoreProvider;

  private Provider<BookingService> bookingServiceProvider;

  /**
   * Cached synchronizer joining the booking store and booking service. The login and register
   * transformers and the ticket list presenter share it.
   */
  private Provider<BookingSynchronizer> bookingSynchronizerProvider;

  /**
   * Declared last but assigned right after the Application provider in initialize, because the
   * application injector and many inner injectors take it as an argument.
   */
  private Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  /**
   * Private, so the only way in is Builder.build, which has already checked that an
   * ApplicationModule is present and put a default DataModule in place.
   */
  private DaggerApplicationComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Starts configuration. applicationModule(...) must be called before build(), or build throws
   * IllegalStateException; dataModule(...) is optional.
   */
  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Anonymous Factory with no cache; every activityComponent() call gets a brand new builder.
    this.activityComponentProvider =
        new Factory<ActivityComponent.Builder>() {
          @Override
          public ActivityComponent.Builder get() {
            return new ActivityComponentBuilder();
          }
        };
    // The ApplicationModule's method for the Application is called at most once per root
    // component. Several app-level providers below depend on this one, so it is assigned early.
    this.providesApplicationProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvidesApplicationFactory.create(builder.applicationModule));
    // Depends only on the Application, so it is ready for every injector built later in this
    // method and in the inner components.
    this.firebaseAnalyticsProvider =
        DoubleCheck.provider(
            ApplicationModule_FirebaseAnalyticsFactory.create(providesApplicationProvider));
    this.isTestDeviceProvider =
        DoubleCheck.provider(
            ApplicationModule_IsTestDeviceFactory.create(providesApplicationProvider));
    // Uses the module instance from the builder, which build() has already checked is non-null.
    this.providesApplicationContextProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvidesApplicationContextFactory.create(builder.applicationModule));
    // Must be assigned before the user store and history store providers, which capture it.
    this.provideSharedPreferenceProvider =
        DoubleCheck.provider(DataModule_ProvideSharedPreferenceFactory.create(providesApplicationProvider));
    // Needs both the context and the preferences providers, which is why it follows them.
    this.userStoreProvider =
        DoubleCheck.provider(
            DataModule_UserStoreFactory.create(
                providesApplicationContextProvider, provideSharedPreferenceProvider));
      // ApplicationModule_LocaleFactory.create() is passed without a cache wrapper, so each get()
      // on it runs the locale provision again. geocoderFuncProvider receives its own separate
      // instance of the same factory further down.
      this.zenmeRoApplicationMembersInjector =
          ZenmeRoApplication_MembersInjector.create(
                  ApplicationModule_LocaleFactory.create(),
                  firebaseAnalyticsProvider,
                  isTestDeviceProvider,
                  userStoreProvider
          );
      // The base URL and the plain client come before every service provider that captures them.
      this.provideBaseUrlProvider = DoubleCheck.provider(DataModule_ProvideBaseUrlFactory.create());
      this.providesOkHttpProvider =
          DoubleCheck.provider(DataModule_ProvidesOkHttpFactory.create(providesApplicationProvider));
    // The key is cached. The interceptor provider on the next line wraps it without caching, so a
    // new interceptor is made whenever one is asked for; here that happens when the cached
    // authorized client is first built.
    this.provideApiKeyProvider = DoubleCheck.provider(DataModule_ProvideApiKeyFactory.create());
    this.apiKeyInterceptorProvider = ApiKeyInterceptor_Factory.create(provideApiKeyProvider);
      // Built from the plain client and the interceptor, so both must already be assigned.
      this.providesAuthorizedOkHttpProvider =
          DoubleCheck.provider(
              DataModule_ProvidesAuthorizedOkHttpFactory.create(
                  providesOkHttpProvider, apiKeyInterceptorProvider));
      // Built from the base URL and the authorized client. The worker injectors below capture it,
      // so it has to come first.
      this.accountServiceProvider =
          DoubleCheck.provider(
              DataModule_AccountServiceFactory.create(
                  provideBaseUrlProvider, providesAuthorizedOkHttpProvider));
      // Only two of the three worker injectors take the user store; LogoutWorker gets the account
      // service alone.
      this.syncUserProfileWorkerMembersInjector =
          SyncUserProfileWorker_MembersInjector.create(accountServiceProvider, userStoreProvider);
      this.logoutWorkerMembersInjector = LogoutWorker_MembersInjector.create(accountServiceProvider);
      this.refreshSessionWorkerMembersInjector =
          RefreshSessionWorker_MembersInjector.create(accountServiceProvider, userStoreProvider);
      // No inputs, so it can sit anywhere before the RxLocation provider, which is the first
      // provider here that captures it.
      this.provideDidUserResolveLocationSettingsSubjectProvider =
          DoubleCheck.provider(
              ApplicationModule_ProvideDidUserResolveLocationSettingsSubjectFactory.create());
      // The search service follows the same pattern as the other API services: shared base URL
      // plus the authorized client.
      this.searchServiceProvider =
          DoubleCheck.provider(
              DataModule_SearchServiceFactory.create(
                  provideBaseUrlProvider, providesAuthorizedOkHttpProvider));
      // Schedulers take no inputs and must precede the search transformer that captures them.
      this.provideSchedulersProvider =
          DoubleCheck.provider(ApplicationModule_ProvideSchedulersFactory.create());
    // Start of a locale chain: TelephonyManager from the context, then LocaleProvider.Default from
    // it, then the cached LocaleProvider, then the language code. The first
    // languageCodeProvider.get() walks all four steps, and later calls return the cached string.
    this.telephonyManagerProvider =
        DoubleCheck.provider(
            DataModule_TelephonyManagerFactory.create(providesApplicationContextProvider));
    this.defaultProvider = LocaleProvider_Default_Factory.create(telephonyManagerProvider);
    this.provideLocaleProvider =
        DoubleCheck.provider(DataModule_ProvideLocaleProviderFactory.create(defaultProvider));
    // Unlike the other DataModule factories here, this one needs the DataModule instance from the
    // builder. Builder.build puts a default DataModule in place when none was set, so
    // builder.dataModule is never null at this point.
    this.languageCodeProvider =
        SingleCheck.provider(
            DataModule_LanguageCodeFactory.create(builder.dataModule, provideLocaleProvider));
      // Built from the search service, schedulers, language code and user store, so it must follow
      // all four. The city-id transformer below depends on it as well.
      this.searchTransformerProvider =
          DoubleCheck.provider(
              DataModule_SearchTransformerFactory.create(
                  searchServiceProvider,
                  provideSchedulersProvider,
                  languageCodeProvider,
                  userStoreProvider));
      // Picasso reuses the plain client, not the authorized one, so image requests carry no
      // interceptor from this graph.
      this.providesPicassoProvider =
          DoubleCheck.provider(
              DataModule_ProvidesPicassoFactory.create(providesApplicationProvider, providesOkHttpProvider));
      this.providesMoshiProvider = DoubleCheck.provider(DataModule_ProvidesMoshiFactory.create());
      // Moshi takes no inputs; the Birdkeeper provider needs it and the Application, so it follows
      // both.
      this.provideBirdkeeperProvider =
          DoubleCheck.provider(
              ApplicationModule_ProvideBirdkeeperFactory.create(
                  providesApplicationProvider, providesMoshiProvider));
      this.scheduleServiceProvider =
          DoubleCheck.provider(
              DataModule_ScheduleServiceFactory.create(
                  provideBaseUrlProvider, providesAuthorizedOkHttpProvider));
      // The schedule transformer combines the schedule service, the schedulers and the user store;
      // the flight-schedule pair below repeats the same shape.
      this.scheduleTransformerProvider =
          DoubleCheck.provider(
              DataModule_ScheduleTransformerFactory.create(
                  scheduleServiceProvider, provideSchedulersProvider, userStoreProvider));
      this.flightScheduleServiceProvider =
          DoubleCheck.provider(
              DataModule_FlightScheduleServiceFactory.create(provideBaseUrlProvider, providesAuthorizedOkHttpProvider));
      this.flightScheduleTransformerProvider =
          DoubleCheck.provider(
              DataModule_FlightScheduleTransformerFactory.create(
                  flightScheduleServiceProvider, provideSchedulersProvider, userStoreProvider));
      // The history store is built from the shared preferences, and the history transformer is
      // built from the history store, so this order must hold.
      this.historyStoreProvider =
          DoubleCheck.provider(DataModule_HistoryStoreFactory.create(provideSharedPreferenceProvider));
      this.historyTransformerProvider =
          DoubleCheck.provider(DataModule_HistoryTransformerFactory.create(historyStoreProvider));
      // The autocomplete service is cached here, but the transformers built on it in the
      // autocomplete components are not.
      this.autocompleteServiceProvider =
          DoubleCheck.provider(
              DataModule_AutocompleteServiceFactory.create(
                  provideBaseUrlProvider, providesAuthorizedOkHttpProvider));
      // The settings and location clients both come from ApplicationModule methods that take the
      // Application. Both must be assigned before provideRxLocationProvider, which combines them
      // with the location-settings subject.
      this.provideSettingsClientProvider =
          DoubleCheck.provider(
              ApplicationModule_ProvideSettingsClientFactory.create(
                  builder.applicationModule, providesApplicationProvider));
      this.provideLocationClientProvider =
          DoubleCheck.provider(
              ApplicationModule_ProvideLocationClientFactory.create(
                  builder.applicationModule, providesApplicationProvider));
      this.provideRxLocationProvider =
          DoubleCheck.provider(
              ApplicationModule_ProvideRxLocationFactory.create(
                  provideSettingsClientProvider,
                  provideLocationClientProvider,
                  provideDidUserResolveLocationSettingsSubjectProvider));
      // Built from the context and a fresh locale factory; both autocomplete location transformers
      // receive this cached geocoder.
      this.geocoderFuncProvider =
          DoubleCheck.provider(
              GeocoderFunc_Factory.create(
                  providesApplicationContextProvider, ApplicationModule_LocaleFactory.create()));
      this.cityIdServiceProvider =
          DoubleCheck.provider(
              DataModule_CityIdServiceFactory.create(provideBaseUrlProvider, providesAuthorizedOkHttpProvider));
      // Must follow searchTransformerProvider and cityIdServiceProvider, since it is built from
      // both.
      this.cityIdTransformerProvider =
          DoubleCheck.provider(
              DataModule_CityIdTransformerFactory.create(
                  searchTransformerProvider, cityIdServiceProvider, provideSchedulersProvider));
      this.currenciesProvider =
          DoubleCheck.provider(DataModule_CurrenciesFactory.create(providesApplicationContextProvider));
      // The booking store is built from the context, while the booking service on the next
      // statement uses the plain client. The synchronizer needs both, so it is assigned last.
      this.bookingStoreProvider =
          DoubleCheck.provider(DataModule_BookingStoreFactory.create(providesApplicationContextProvider));
      this.bookingServiceProvider =
          DoubleCheck.provider(
              DataModule_BookingServiceFactory.create(provideBaseUrlProvider, providesOkHttpProvider));
      this.bookingSynchronizerProvider =
          DoubleCheck.provider(
              DataModule_BookingSynchronizerFactory.create(bookingStoreProvider, bookingServiceProvider));
  }

  /**
   * Returns a fresh builder on each call. Callers must pass an ActivityModule through module(...)
   * before build(), otherwise build throws IllegalStateException.
   */
  @Override
  public ActivityComponent.Builder activityComponent() {
    return activityComponentProvider.get();
  }

  /**
   * Fills the application's members. The analytics, flag and store come from cached providers,
   * while the locale factory is asked again on every call.
   */
  @Override
  public void inject(ZenmeRoApplication zenmeroApplication) {
    zenmeRoApplicationMembersInjector.injectMembers(zenmeroApplication);
  }

  /**
   * Each worker instance needs its own call; the values it receives are the shared cached account
   * service and user store.
   */
  @Override
  public void inject(SyncUserProfileWorker syncUserProfileWorker) {
    syncUserProfileWorkerMembersInjector.injectMembers(syncUserProfileWorker);
  }

  @Override
  public void inject(LogoutWorker logoutWorker) {
    logoutWorkerMembersInjector.injectMembers(logoutWorker);
  }

  @Override
  public void inject(RefreshSessionWorker refreshSessionWorker) {
    refreshSessionWorkerMembersInjector.injectMembers(refreshSessionWorker);
  }

  /**
   * Activity-level graph. Each ActivityComponentBuilder.build creates one, and its DoubleCheck
   * providers cache per instance. Two activities each get their own low-memory relay and their own
   * Activity value, while both still share the root's UserStore and search transformer.
   */
  private final class ActivityComponentImpl implements ActivityComponent {
    private MembersInjector<MainActivity> mainActivityMembersInjector;

    private MembersInjector<TransitImageController> transitImageControllerMembersInjector;

    /**
     * Per-activity relay from the ActivityModule. The observable below is built on top of this
     * same relay.
     */
    private Provider<Relay<Object>> provideOnLowMemoryRelayProvider;

    /**
     * MapComponentImpl passes this observable to MapController, so maps in this activity read the
     * activity's own instance.
     */
    private Provider<Observable<Object>> provideOnLowMemoryObservableProvider;

    /**
     * Cached per activity and built from the Birdkeeper provider. Every RouteController injected
     * under this activity receives the same map.
     */
    private Provider<RouteViewModelMap> routeViewModelMapProvider;

    /**
     * The cached Activity from the module. It is used by the autocomplete location transformers
     * and by DayPagerAdapter.
     */
    private Provider<Activity> provideActivityProvider;

    /**
     * Each of these Factory fields returns a brand new builder on every get() and caches nothing.
     * The builders are inner classes, so the components they build keep a link to this activity
     * graph and its cached values.
     */
    private Provider<MapComponent.Builder> newMapComponentProvider;

    private Provider<SearchComponent.Builder> newSearchComponentProvider;

    private Provider<AutocompleteComponent.Builder> newAutocompleteComponentProvider;

    private Provider<HistoryComponent.Builder> newHistoryComponentProvider;

    private Provider<HotelsComponent.Builder> newHotelsComponentProvider;

    private Provider<HotelsAutocompleteComponent.Builder> newHotelsAutocompleteComponentProvider;

    private Provider<DashboardComponent.Builder> newDashboardComponentProvider;

    private Provider<SettingsComponent.Builder> newSettingsComponentProvider;

    private Provider<CurrencyComponent.Builder> newCurrencyComponentProvider;

    private Provider<ScheduleDetailComponent.Builder> newScheduleDetailComponentProvider;

    private Provider<LoginComponent.Builder> loginComponentProvider;

    private Provider<RegisterComponent.Builder> registerComponentProvider;

    private Provider<AccountSettingsComponent.Builder> accountSettingsComponentProvider;

    private Provider<TicketsComponent.Builder> ticketsComponentProvider;

    private Provider<TicketsDetailComponent.Builder> ticketsDetailComponentProvider;

    private ActivityComponentImpl(ActivityComponentBuilder builder) {
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ActivityComponentBuilder builder) {
      // Needs the root's subject, search transformer, analytics and user store. All of them are
      // assigned before any ActivityComponentImpl can exist, because the root constructor runs
      // initialize first.
      this.mainActivityMembersInjector =
          MainActivity_MembersInjector.create(
              DaggerApplicationComponent.this.provideDidUserResolveLocationSettingsSubjectProvider,
              DaggerApplicationComponent.this.searchTransformerProvider,
              DaggerApplicationComponent.this.firebaseAnalyticsProvider,
              DaggerApplicationComponent.this.userStoreProvider);
      this.transitImageControllerMembersInjector =
          TransitImageController_MembersInjector.create(DaggerApplicationComponent.this.providesPicassoProvider);
      // Relay first, then the observable that wraps it; these two statements must stay in this
      // order. Both read builder.activityModule, which the builder has already checked is
      // non-null.
      this.provideOnLowMemoryRelayProvider =
          DoubleCheck.provider(ActivityModule_ProvideOnLowMemoryRelayFactory.create(builder.activityModule));
      this.provideOnLowMemoryObservableProvider =
          DoubleCheck.provider(
              ActivityModule_ProvideOnLowMemoryObservableFactory.create(
                  builder.activityModule, provideOnLowMemoryRelayProvider));
      this.routeViewModelMapProvider =
          DoubleCheck.provider(RouteViewModelMap_Factory.create(provideBirdkeeperProvider));
      this.provideActivityProvider =
          DoubleCheck.provider(ActivityModule_ProvideActivityFactory.create(builder.activityModule));
      // MapComponentBuilder demands a MapModule before build, unlike HistoryComponentBuilder,
      // which creates a default module on its own.
      this.newMapComponentProvider =
          new Factory<MapComponent.Builder>() {
            @Override
            public MapComponent.Builder get() {
              return new MapComponentBuilder();
            }
          };
      this.newSearchComponentProvider =
          new Factory<SearchComponent.Builder>() {
            @Override
            public SearchComponent.Builder get() {
              return new SearchComponentBuilder();
            }
          };
      this.newAutocompleteComponentProvider =
          new Factory<AutocompleteComponent.Builder>() {
            @Override
            public AutocompleteComponent.Builder get() {
              return new AutocompleteComponentBuilder();
            }
          };
      this.newHistoryComponentProvider =
          new Factory<HistoryComponent.Builder>() {
            @Override
            public HistoryComponent.Builder get() {
              return new HistoryComponentBuilder();
            }
          };
      this.newHotelsComponentProvider =
          new Factory<HotelsComponent.Builder>() {
            @Override
            public HotelsComponent.Builder get() {
              return new HotelsComponentBuilder();
            }
          };
      this.newHotelsAutocompleteComponentProvider =
          new Factory<HotelsAutocompleteComponent.Builder>() {
            @Override
            public HotelsAutocompleteComponent.Builder get() {
              return new HotelsAutocompleteComponentBuilder();
            }
          };
      this.newDashboardComponentProvider =
          new Factory<DashboardComponent.Builder>() {
            @Override
            public DashboardComponent.Builder get() {
              return new DashboardComponentBuilder();
            }
          };
      this.newSettingsComponentProvider =
          new Factory<SettingsComponent.Builder>() {
            @Override
            public SettingsComponent.Builder get() {
              return new SettingsComponentBuilder();
            }
          };
      this.newCurrencyComponentProvider =
          new Factory<CurrencyComponent.Builder>() {
            @Override
            public CurrencyComponent.Builder get() {
              return new CurrencyComponentBuilder();
            }
          };
      this.newScheduleDetailComponentProvider =
          new Factory<ScheduleDetailComponent.Builder>() {
            @Override
            public ScheduleDetailComponent.Builder get() {
              return new ScheduleDetailComponentBuilder();
            }
          };
      this.loginComponentProvider =
          new Factory<LoginComponent.Builder>() {
            @Override
            public LoginComponent.Builder get() {
              return new LoginComponentBuilder();
            }
          };
      this.registerComponentProvider =
          new Factory<RegisterComponent.Builder>() {
            @Override
            public RegisterComponent.Builder get() {
              return new RegisterComponentBuilder();
            }
          };
      this.accountSettingsComponentProvider =
          new Factory<AccountSettingsComponent.Builder>() {
            @Override
            public AccountSettingsComponent.Builder get() {
              return new AccountSettingsComponentBuilder();
            }
          };
      this.ticketsComponentProvider =
          new Factory<TicketsComponent.Builder>() {
            @Override
            public TicketsComponent.Builder get() {
              return new TicketsComponentBuilder();
            }
          };
      this.ticketsDetailComponentProvider =
          new Factory<TicketsDetailComponent.Builder>() {
            @Override
            public TicketsDetailComponent.Builder get() {
              return new TicketsDetailComponentBuilder();
            }
          };
    }

    /**
     * These methods forward to the Factory fields above, so every call yields a separate builder.
     * For example, calling newSearchComponent() twice and building both gives two SearchPresenter
     * instances, because that presenter is cached per search component.
     */
    @Override
    public MapComponent.Builder newMapComponent() {
      return newMapComponentProvider.get();
    }

    @Override
    public SearchComponent.Builder newSearchComponent() {
      return newSearchComponentProvider.get();
    }

    @Override
    public AutocompleteComponent.Builder newAutocompleteComponent() {
      return newAutocompleteComponentProvider.get();
    }

    @Override
    public HistoryComponent.Builder newHistoryComponent() {
      return newHistoryComponentProvider.get();
    }

    @Override
    public HotelsComponent.Builder newHotelsComponent() {
      return newHotelsComponentProvider.get();
    }

    @Override
    public HotelsAutocompleteComponent.Builder newHotelsAutocompleteComponent() {
      return newHotelsAutocompleteComponentProvider.get();
    }

    @Override
    public DashboardComponent.Builder newDashboardComponent() {
      return newDashboardComponentProvider.get();
    }

    @Override
    public SettingsComponent.Builder newSettingsComponent() {
      return newSettingsComponentProvider.get();
    }

    @Override
    public CurrencyComponent.Builder newCurrencyComponent() {
      return newCurrencyComponentProvider.get();
    }

    @Override
    public ScheduleDetailComponent.Builder newScheduleDetailComponent() {
      return newScheduleDetailComponentProvider.get();
    }

    @Override
    public LoginComponent.Builder loginComponent() {
      return loginComponentProvider.get();
    }

    @Override
    public RegisterComponent.Builder registerComponent() {
      return registerComponentProvider.get();
    }

    @Override
    public AccountSettingsComponent.Builder accountSettingsComponent() {
      return accountSettingsComponentProvider.get();
    }

    @Override
    public TicketsComponent.Builder ticketsComponent() {
      return ticketsComponentProvider.get();
    }

    @Override
    public TicketsDetailComponent.Builder ticketsDetailComponent() {
      return ticketsDetailComponentProvider.get();
    }

    /**
     * No members are filled. The no-op injector ignores its argument, so the call returns without
     * touching the activity.
     */
    @Override
    public void inject(DebugActivity debugActivity) {
      MembersInjectors.<DebugActivity>noOp().injectMembers(debugActivity);
    }

    @Override
    public void inject(MainActivity mainActivity) {
      mainActivityMembersInjector.injectMembers(mainActivity);
    }

    /**
     * Same as the DebugActivity case: the no-op injector leaves the view unchanged.
     */
    @Override
    public void inject(OverviewView overviewView) {
      MembersInjectors.<OverviewView>noOp().injectMembers(overviewView);
    }

    @Override
    public void inject(IconLayout iconLayout) {
      MembersInjectors.<IconLayout>noOp().injectMembers(iconLayout);
    }

    @Override
    public void inject(TransitImageController transitImageController) {
      transitImageControllerMembersInjector.injectMembers(transitImageController);
    }

    /**
     * Map graph inside an activity. It owns the map relays and a peek-height relay, then exposes
     * builders for the route-pager and segment-pager graphs. Their injectors are handed these same
     * relay instances, which is how a pager and the MapController end up holding shared objects.
     */
    private final class MapComponentImpl implements MapComponent {
      private MembersInjector<MapController> mapControllerMembersInjector;

      /**
       * Controller taken from the MapModule. RouteComponentImpl and SegmentComponentImpl both pass
       * it to CarrierCardViewHolderFactory.
       */
      private Provider<Controller> providesControllerProvider;

      /**
       * Two distinct relays of the same type: one for map data and one for map zoom data. Because
       * their types match, the injector calls below tell them apart only by argument position, so
       * swapping them would compile but mix the two streams.
       */
      private Provider<BehaviorRelay<List<Polyline>>> provideMapDataRelayProvider;

      private Provider<BehaviorRelay<List<Polyline>>> provideMapZoomDataRelayProvider;

      /**
       * The pagers receive the relay itself, while MapController receives the observable built
       * from it.
       */
      private Provider<Relay<Integer>> providePeekHeightRelayProvider;

      private Provider<Observable<Integer>> providePeekHeightObservableProvider;

      private Provider<RoutePagerComponent.Builder> newRouteComponentProvider;

      private Provider<SegmentPagerComponent.Builder> newSegmentPagerComponentProvider;

      private MapComponentImpl(MapComponentBuilder builder) {
        initialize(builder);
      }

      @SuppressWarnings("unchecked")
      private void initialize(final MapComponentBuilder builder) {
        this.newRouteComponentProvider =
            new Factory<RoutePagerComponent.Builder>() {
              @Override
              public RoutePagerComponent.Builder get() {
                return new RoutePagerComponentBuilder();
              }
            };
        this.newSegmentPagerComponentProvider =
            new Factory<SegmentPagerComponent.Builder>() {
              @Override
              public SegmentPagerComponent.Builder get() {
                return new SegmentPagerComponentBuilder();
              }
            };
        // Each is created at most once per map component. MapController, RoutePagerController and
        // SegmentPagerController all receive these same two relay instances.
        this.provideMapDataRelayProvider =
            DoubleCheck.provider(MapModule_ProvideMapDataRelayFactory.create());
        this.provideMapZoomDataRelayProvider =
            DoubleCheck.provider(MapModule_ProvideMapZoomDataRelayFactory.create());
        this.providePeekHeightRelayProvider =
            DoubleCheck.provider(MapModule_ProvidePeekHeightRelayFactory.create());
        // Must follow the relay provider it wraps; a null relay provider would be captured
        // otherwise.
        this.providePeekHeightObservableProvider =
            DoubleCheck.provider(
                MapModule_ProvidePeekHeightObservableFactory.create(providePeekHeightRelayProvider));
        // MapController reaches one level up for the activity's low-memory observable; the three
        // map-level providers it uses are assigned just above.
        this.mapControllerMembersInjector =
            MapController_MembersInjector.create(
                ActivityComponentImpl.this.provideOnLowMemoryObservableProvider,
                provideMapDataRelayProvider,
                provideMapZoomDataRelayProvider,
                providePeekHeightObservableProvider);
        // Assigned last, but only deeper components built later read it, so the map injector above
        // does not depend on this position.
        this.providesControllerProvider =
            DoubleCheck.provider(MapModule_ProvidesControllerFactory.create(builder.mapModule));
      }

      @Override
      public RoutePagerComponent.Builder newRouteComponent() {
        return newRouteComponentProvider.get();
      }

      @Override
      public SegmentPagerComponent.Builder newSegmentPagerComponent() {
        return newSegmentPagerComponentProvider.get();
      }

      @Override
      public void inject(MapController mapController) {
        mapControllerMembersInjector.injectMembers(mapController);
      }

      /**
       * Route-pager graph. Its cached page-peek-height relay, presenter, view-model list and view
       * pool are shared by every RouteComponentImpl it builds, so all route pages in one pager
       * work against one presenter and one recycled view pool.
       */
      private final class RoutePagerComponentImpl implements RoutePagerComponent {
        private MembersInjector<RoutePagerController> routePagerControllerMembersInjector;

        private Provider<Relay<PagePeekHeight>> providePagePeekHeightRelayProvider;

        private Provider<RoutePagerPresenter> routePagerPresenterProvider;

        private Provider<BehaviorRelay<SparseArray<RouteViewModel>>> provideRouteViewModelListProvider;

        private Provider<RouteComponent.Builder> newRouteSummaryComponentProvider;

        private Provider<RecyclerView.RecycledViewPool> provideViewPoolProvider;

        private RoutePagerComponentImpl(RoutePagerComponentBuilder builder) {
          initialize(builder);
        }

        @SuppressWarnings("unchecked")
        private void initialize(final RoutePagerComponentBuilder builder) {
          // Per-pager relay of PagePeekHeight, separate from the map's Integer peek-height relay.
          // RoutePagerController and each RouteController receive this one.
          this.providePagePeekHeightRelayProvider =
              DoubleCheck.provider(RoutePagerModule_ProvidePagePeekHeightRelayFactory.create());
          // Cached presenter built from the root's Birdkeeper and search transformer providers;
          // RoutePagerController and every RouteController here get the same instance.
          this.routePagerPresenterProvider =
              DoubleCheck.provider(
                  RoutePagerModule_RoutePagerPresenterFactory.create(
                      DaggerApplicationComponent.this.provideBirdkeeperProvider,
                      DaggerApplicationComponent.this.searchTransformerProvider));
          // BehaviorRelay holding a SparseArray of route view models, cached per pager and shared
          // by the pager controller and each route controller.
          this.provideRouteViewModelListProvider =
              DoubleCheck.provider(RoutePagerModule_ProvideRouteViewModelListFactory.create());
          // Six positional arguments: three relays from the map level, then the page-peek relay,
          // presenter and view-model list from this pager.
          this.routePagerControllerMembersInjector =
              RoutePagerController_MembersInjector.create(
                  MapComponentImpl.this.provideMapDataRelayProvider,
                  MapComponentImpl.this.provideMapZoomDataRelayProvider,
                  MapComponentImpl.this.providePeekHeightRelayProvider,
                  providePagePeekHeightRelayProvider,
                  routePagerPresenterProvider,
                  provideRouteViewModelListProvider);
          this.newRouteSummaryComponentProvider =
              new Factory<RouteComponent.Builder>() {
                @Override
                public RouteComponent.Builder get() {
                  return new RouteComponentBuilder();
                }
              };
          // Cached per pager and handed to every RouteController under it, so their lists recycle
          // views from one pool.
          this.provideViewPoolProvider =
              DoubleCheck.provider(RoutePagerModule_ProvideViewPoolFactory.create());
        }

        @Override
        public void inject(RoutePagerController routePagerController) {
          routePagerControllerMembersInjector.injectMembers(routePagerController);
        }

        @Override
        public RouteComponent.Builder newRouteSummaryComponent() {
          return newRouteSummaryComponentProvider.get();
        }

        /**
         * Per-route graph that reaches every enclosing level: the root for services and stores,
         * the activity for the route view-model map, the map for its controller and the pager for
         * the shared presenter, relays and pool.
         */
        private final class RouteComponentImpl implements RouteComponent {
          private MembersInjector<RouteController> routeControllerMembersInjector;

          private Provider<CommonCellViewHolderFactory> commonCellViewHolderFactoryProvider;

          /**
           * Cached per route; the detail view-holder factory and RouteController share this relay.
           */
          private Provider<Relay<Integer>> provideSegmentClickedRelayProvider;

          /**
           * Declared without a type argument. It is built from the segment-clicked relay and the
           * user store, then passed positionally into the timeline factory.
           */
          private Provider detailViewHolderFactoryProvider;

          /**
           * Written with full package names because the imported TimelineViewHolderFactory belongs
           * to the schedule viewholder package, and the route package has classes with the same
           * simple names.
           */
          private Provider<com.zenmero.www.zenmero.ui.timeline.route.viewholder.TimelineViewHolderFactory>
              timelineViewHolderFactoryProvider;

          private RouteComponentImpl(RouteComponentBuilder builder) {
            initialize(builder);
          }

          @SuppressWarnings("unchecked")
          private void initialize(final RouteComponentBuilder builder) {
            // Must come before detailViewHolderFactoryProvider, which captures it.
            this.provideSegmentClickedRelayProvider =
                DoubleCheck.provider(RouteModule_ProvideSegmentClickedRelayFactory.create());
            this.detailViewHolderFactoryProvider =
                com.zenmero.www.zenmero.ui.timeline.route.viewholder.DetailViewHolderFactory_Factory.create(
                    provideSegmentClickedRelayProvider,
                    DaggerApplicationComponent.this.userStoreProvider);
            // Carrier header and content ad factories get Picasso, and the carrier card factory
            // also gets the map's controller. Nothing here is cached, so each get() assembles a
            // new CommonCellViewHolderFactory.
            this.commonCellViewHolderFactoryProvider =
                CommonCellViewHolderFactory_Factory.create(
                    CarrierHeaderCellViewHolderFactory_Factory.create(
                        DaggerApplicationComponent.this.providesPicassoProvider),
                    ContentAdCellViewHolderFactory_Factory.create(
                        DaggerApplicationComponent.this.providesPicassoProvider),
                    CarrierCardViewHolderFactory_Factory.create(
                        DaggerApplicationComponent.this.providesPicassoProvider,
                        MapComponentImpl.this.providesControllerProvider));
            // The origin, destination, interchange and transfer factories take no inputs. The
            // detail and common cell factories come from the statements above, which therefore
            // must stay before this one.
            this.timelineViewHolderFactoryProvider =
                com.zenmero.www.zenmero.ui.timeline.route.viewholder.TimelineViewHolderFactory_Factory.create(
                    com.zenmero.www.zenmero.ui.timeline.route.viewholder.OriginViewHolderFactory_Factory
                        .create(),
                    com.zenmero.www.zenmero.ui.timeline.route.viewholder.DestinationViewHolderFactory_Factory
                        .create(),
                    detailViewHolderFactoryProvider,
                    com.zenmero.www.zenmero.ui.timeline.route.viewholder.InterchangeViewHolderFactory_Factory
                        .create(),
                    com.zenmero.www.zenmero.ui.timeline.route.viewholder.TransferViewHolderFactory_Factory
                        .create(),
                    commonCellViewHolderFactoryProvider);
            // RouteController pulls from every level. The route-level providers it needs are all
            // assigned above in this method, and the outer levels were set when their components
            // were built.
            this.routeControllerMembersInjector =
                RouteController_MembersInjector.create(
                    timelineViewHolderFactoryProvider,
                    DaggerApplicationComponent.this.searchTransformerProvider,
                    ActivityComponentImpl.this.routeViewModelMapProvider,
                    RoutePagerComponentImpl.this.providePagePeekHeightRelayProvider,
                    RoutePagerComponentImpl.this.routePagerPresenterProvider,
                    RoutePagerComponentImpl.this.provideViewPoolProvider,
                    RoutePagerComponentImpl.this.provideRouteViewModelListProvider,
                    provideSegmentClickedRelayProvider,
                    DaggerApplicationComponent.this.firebaseAnalyticsProvider,
                    DaggerApplicationComponent.this.userStoreProvider);
          }

          @Override
          public void inject(RouteController routeController) {
            routeControllerMembersInjector.injectMembers(routeController);
          }
        }

        /**
         * module(...) returns this without keeping its argument, and build() checks nothing.
         * Everything RouteComponentImpl.initialize uses is reachable without a RouteModule
         * instance.
         */
        private final class RouteComponentBuilder implements RouteComponent.Builder {
          @Override
          public RouteComponent build() {
            return new RouteComponentImpl(this);
          }

          @Override
          public RouteComponentBuilder module(RouteModule module) {
            return this;
          }
        }
      }

      /**
       * Same shape as RouteComponentBuilder: the RoutePagerModule argument is not kept, since
       * every RoutePagerModule factory above is created without one.
       */
      private final class RoutePagerComponentBuilder implements RoutePagerComponent.Builder {
        @Override
        public RoutePagerComponent build() {
          return new RoutePagerComponentImpl(this);
        }

        @Override
        public RoutePagerComponentBuilder module(RoutePagerModule module) {
          return this;
        }
      }

      /**
       * Segment-pager graph, parallel to the route pager, but it requires a SegmentPagerModule.
       * That module supplies the controller the flight and surface itinerary holder factories
       * receive.
       */
      private final class SegmentPagerComponentImpl implements SegmentPagerComponent {
        private Provider<Controller> providesControllerProvider;

        private Provider<Relay<PagePeekHeight>> providePagePeekHeightRelayProvider;

        private Provider<RecyclerView.RecycledViewPool> provideViewPoolProvider;

        private MembersInjector<SegmentPagerController> segmentPagerControllerMembersInjector;

        private Provider<SegmentComponent.Builder> newSegmentComponentProvider;

        private SegmentPagerComponentImpl(SegmentPagerComponentBuilder builder) {
          initialize(builder);
        }

        @SuppressWarnings("unchecked")
        private void initialize(final SegmentPagerComponentBuilder builder) {
          // This pager's own PagePeekHeight relay, separate from the route pager's and from the
          // map's Integer relay.
          this.providePagePeekHeightRelayProvider =
              DoubleCheck.provider(SegmentPagerModule_ProvidePagePeekHeightRelayFactory.create());
          // Six positional arguments drawn from the map, the root and this pager. The map data
          // relay is first and the zoom relay fourth here, unlike the route pager injector, where
          // they are first and second.
          this.segmentPagerControllerMembersInjector =
              SegmentPagerController_MembersInjector.create(
                  MapComponentImpl.this.provideMapDataRelayProvider,
                  DaggerApplicationComponent.this.searchTransformerProvider,
                  MapComponentImpl.this.providePeekHeightRelayProvider,
                  MapComponentImpl.this.provideMapZoomDataRelayProvider,
                  providePagePeekHeightRelayProvider,
                  DaggerApplicationComponent.this.provideBirdkeeperProvider);
          this.newSegmentComponentProvider =
              new Factory<SegmentComponent.Builder>() {
                @Override
                public SegmentComponent.Builder get() {
                  return new SegmentComponentBuilder();
                }
              };
          // Assigned after the segment-pager injector, which does not use it; only
          // SegmentComponentImpl, built later, reads it.
          this.providesControllerProvider =
              DoubleCheck.provider(
                  SegmentPagerModule_ProvidesControllerFactory.create(builder.segmentPagerModule));
          // Cached per pager; SegmentController and DayPagerAdapter both receive this one pool.
          this.provideViewPoolProvider =
              DoubleCheck.provider(SegmentPagerModule_ProvideViewPoolFactory.create());
        }

        @Override
        public void inject(SegmentPagerController segmentPagerController) {
          segmentPagerControllerMembersInjector.injectMembers(segmentPagerController);
        }

        @Override
        public SegmentComponent.Builder newSegmentComponent() {
          return newSegmentComponentProvider.get();
        }

        /**
         * Per-segment graph serving two controller kinds. SegmentController gets the agency holder
         * factory directly, while FlightSegmentController gets a DayPagerAdapter provider that
         * wraps that same agency factory.
         */
        private final class SegmentComponentImpl implements SegmentComponent {
          private Provider<CommonCellViewHolderFactory> commonCellViewHolderFactoryProvider;

          private Provider<com.zenmero.www.zenmero.ui.timeline.segment.viewholder.TimelineViewHolderFactory>
              timelineViewHolderFactoryProvider;

          /**
           * Not cached, so each get() calls the SegmentModule's method again. The flight and
           * surface itinerary factories read it.
           */
          private Provider<SegmentViewModel> getSegmentViewModelProvider;

          private Provider flightHolderFactoryProvider;

          private Provider surfaceItineraryHolderFactoryProvider;

          /**
           * Per-segment Boolean relay. The detail view-holder factory and SegmentController share
           * it.
           */
          private Provider<BehaviorRelay<Boolean>> provideExpandStopsRelayProvider;

          private Provider detailViewHolderFactoryProvider;

          private Provider<AgencyViewHolderFactory> agencyViewHolderFactoryProvider;

          private MembersInjector<SegmentController> segmentControllerMembersInjector;

          private Provider dayPagerAdapterProvider;

          private MembersInjector<FlightSegmentController> flightSegmentControllerMembersInjector;

          private SegmentComponentImpl(SegmentComponentBuilder builder) {
            initialize(builder);
          }

          @SuppressWarnings("unchecked")
          private void initialize(final SegmentComponentBuilder builder) {
            // Assigned first because the detail view-holder factory on the next statement captures
            // it.
            this.provideExpandStopsRelayProvider =
                DoubleCheck.provider(SegmentModule_ProvideExpandStopsRelayFactory.create());
            // The segment version of the detail factory takes the expand-stops relay and the user
            // store, not the segment-clicked relay used on the route side.
            this.detailViewHolderFactoryProvider =
                com.zenmero.www.zenmero.ui.timeline.segment.viewholder.DetailViewHolderFactory_Factory.create(
                    provideExpandStopsRelayProvider,
                    DaggerApplicationComponent.this.userStoreProvider);
            // Carrier cards here use the map-level controller, while the flight and surface
            // itinerary factories below use the segment pager's controller.
            this.commonCellViewHolderFactoryProvider =
                CommonCellViewHolderFactory_Factory.create(
                    CarrierHeaderCellViewHolderFactory_Factory.create(
                        DaggerApplicationComponent.this.providesPicassoProvider),
                    ContentAdCellViewHolderFactory_Factory.create(
                        DaggerApplicationComponent.this.providesPicassoProvider),
                    CarrierCardViewHolderFactory_Factory.create(
                        DaggerApplicationComponent.this.providesPicassoProvider,
                        MapComponentImpl.this.providesControllerProvider));
            // Origin and destination factories come from the segment package by full name. The
            // interchange and transfer factories are the ones imported from that same package.
            this.timelineViewHolderFactoryProvider =
                com.zenmero.www.zenmero.ui.timeline.segment.viewholder.TimelineViewHolderFactory_Factory.create(
                    com.zenmero.www.zenmero.ui.timeline.segment.viewholder.OriginViewHolderFactory_Factory
                        .create(),
                    com.zenmero.www.zenmero.ui.timeline.segment.viewholder.DestinationViewHolderFactory_Factory
                        .create(),
                    detailViewHolderFactoryProvider,
                    InterchangeViewHolderFactory_Factory.create(),
                    TransferViewHolderFactory_Factory.create(),
                    commonCellViewHolderFactoryProvider);
            // Needs builder.segmentModule, which SegmentComponentBuilder.build guarantees is
            // non-null.
            this.getSegmentViewModelProvider =
                SegmentModule_GetSegmentViewModelFactory.create(builder.segmentModule);
            // The flight and surface itinerary factories take the same three inputs: Picasso, the
            // segment pager's controller and the segment view model.
            this.flightHolderFactoryProvider =
                FlightHolderFactory_Factory.create(
                    DaggerApplicationComponent.this.providesPicassoProvider,
                    SegmentPagerComponentImpl.this.providesControllerProvider,
                    getSegmentViewModelProvider);
            this.surfaceItineraryHolderFactoryProvider =
                SurfaceItineraryHolderFactory_Factory.create(
                    DaggerApplicationComponent.this.providesPicassoProvider,
                    SegmentPagerComponentImpl.this.providesControllerProvider,
                    getSegmentViewModelProvider);
            // Combines the timeline, flight and surface itinerary factories. SegmentController and
            // DayPagerAdapter both build on it, so it must be assigned before either.
            this.agencyViewHolderFactoryProvider =
                AgencyViewHolderFactory_Factory.create(
                    timelineViewHolderFactoryProvider,
                    flightHolderFactoryProvider,
                    surfaceItineraryHolderFactoryProvider);
            // Nine positional arguments; all the segment-level providers among them are assigned
            // above.
            this.segmentControllerMembersInjector =
                SegmentController_MembersInjector.create(
                    provideExpandStopsRelayProvider,
                    agencyViewHolderFactoryProvider,
                    SegmentPagerComponentImpl.this.providePagePeekHeightRelayProvider,
                    SegmentPagerComponentImpl.this.provideViewPoolProvider,
                    DaggerApplicationComponent.this.searchTransformerProvider,
                    DaggerApplicationComponent.this.scheduleTransformerProvider,
                    DaggerApplicationComponent.this.provideBirdkeeperProvider,
                    DaggerApplicationComponent.this.firebaseAnalyticsProvider,
                    DaggerApplicationComponent.this.userStoreProvider);
            // Takes a no-op members injector first, then the activity, the agency factory and the
            // view pool. It is not cached, so each get() constructs a new adapter.
            this.dayPagerAdapterProvider =
                DayPagerAdapter_Factory.create(
                    MembersInjectors.noOp(),
                    ActivityComponentImpl.this.provideActivityProvider,
                    agencyViewHolderFactoryProvider,
                    SegmentPagerComponentImpl.this.provideViewPoolProvider);
            // FlightSegmentController receives the adapter provider rather than the agency
            // factory, plus the flight-schedule transformer in place of the schedule transformer
            // used by SegmentController.
            this.flightSegmentControllerMembersInjector =
                FlightSegmentController_MembersInjector.create(
                    SegmentPagerComponentImpl.this.providePagePeekHeightRelayProvider,
                    dayPagerAdapterProvider,
                    DaggerApplicationComponent.this.searchTransformerProvider,
                    DaggerApplicationComponent.this.flightScheduleTransformerProvider,
                    DaggerApplicationComponent.this.provideBirdkeeperProvider,
                    DaggerApplicationComponent.this.userStoreProvider,
                    DaggerApplicationComponent.this.firebaseAnalyticsProvider);
          }

          @Override
          public void inject(SegmentController segmentController) {
            segmentControllerMembersInjector.injectMembers(segmentController);
          }

          @Override
          public void inject(FlightSegmentController controller) {
            flightSegmentControllerMembersInjector.injectMembers(controller);
          }
        }

        /**
         * Requires a SegmentModule. For example, build() without module(...) throws
         * IllegalStateException naming SegmentModule, and module(null) throws NullPointerException
         * from checkNotNull.
         */
        private final class SegmentComponentBuilder implements SegmentComponent.Builder {
          private SegmentModule segmentModule;

          @Override
          public SegmentComponent build() {
            if (segmentModule == null) {
              throw new IllegalStateException(SegmentModule.class.getCanonicalName() + " must be set");
            }
            return new SegmentComponentImpl(this);
          }

          @Override
          public SegmentComponentBuilder module(SegmentModule segmentModule) {
            // checkNotNull throws at once, so a null never reaches the field or build.
            this.segmentModule = Preconditions.checkNotNull(segmentModule);
            return this;
          }
        }
      }

      /**
       * Requires a SegmentPagerModule, with the same two failure cases as the segment builder.
       */
      private final class SegmentPagerComponentBuilder implements SegmentPagerComponent.Builder {
        private SegmentPagerModule segmentPagerModule;

        @Override
        public SegmentPagerComponent build() {
          if (segmentPagerModule == null) {
            throw new IllegalStateException(SegmentPagerModule.class.getCanonicalName() + " must be set");
          }
          return new SegmentPagerComponentImpl(this);
        }

        @Override
        public SegmentPagerComponentBuilder module(SegmentPagerModule segmentPagerModule) {
          this.segmentPagerModule = Preconditions.checkNotNull(segmentPagerModule);
          return this;
        }
      }
    }

    /**
     * Requires a MapModule. A missing module fails at build with IllegalStateException, and a null
     * one fails at module(...) with NullPointerException.
     */
    private final class MapComponentBuilder implements MapComponent.Builder {
      private MapModule mapModule;

      @Override
      public MapComponent build() {
        if (mapModule == null) {
          throw new IllegalStateException(MapModule.class.getCanonicalName() + " must be set");
        }
        return new MapComponentImpl(this);
      }

      @Override
      public MapComponentBuilder module(MapModule mapModule) {
        this.mapModule = Preconditions.checkNotNull(mapModule);
        return this;
      }
    }

    /**
     * Search graph. Its SearchModule supplies two controllers: the root controller, used by the
     * carrier card factory, and a second controller used by the best-route and route holder
     * factories.
     */
    private final class SearchComponentImpl implements SearchComponent {
      private Provider<Controller> rootControllerProvider;

      private Provider<Controller> providesControllerProvider;

      private MembersInjector<SearchController> searchControllerMembersInjector;

      private Provider<CommonCellViewHolderFactory> commonCellViewHolderFactoryProvider;

      private Provider bestRouteViewHolderFactoryProvider;

      private Provider routeViewHolderFactoryProvider;

      private Provider<HolderFactory> holderFactoryProvider;

      private Provider<SearchPresenter> searchPresenterProvider;

      private SearchComponentImpl(SearchComponentBuilder builder) {
        initialize(builder);
      }

      @SuppressWarnings("unchecked")
      private void initialize(final SearchComponentBuilder builder) {
        // Cached per search component and read only by the carrier card factory here; it must be
        // assigned before the common cell factory that captures it.
        this.rootControllerProvider =
            DoubleCheck.provider(SearchModule_RootControllerFactory.create(builder.searchModule));
        this.commonCellViewHolderFactoryProvider =
            CommonCellViewHolderFactory_Factory.create(
                CarrierHeaderCellViewHolderFactory_Factory.create(
                    DaggerApplicationComponent.this.providesPicassoProvider),
                ContentAdCellViewHolderFactory_Factory.create(
                    DaggerApplicationComponent.this.providesPicassoProvider),
                CarrierCardViewHolderFactory_Factory.create(
                    DaggerApplicationComponent.this.providesPicassoProvider,
                    rootControllerProvider));
        // A separate SearchModule method from the root controller; both are cached per search
        // component.
        this.providesControllerProvider =
            DoubleCheck.provider(SearchModule_ProvidesControllerFactory.create(builder.searchModule));
        this.bestRouteViewHolderFactoryProvider =
            BestRouteViewHolderFactory_Factory.create(
                providesControllerProvider,
                DaggerApplicationComponent.this.firebaseAnalyticsProvider,
                DaggerApplicationComponent.this.userStoreProvider);
        this.routeViewHolderFactoryProvider =
            RouteViewHolderFactory_Factory.create(
                providesControllerProvider,
                DaggerApplicationComponent.this.firebaseAnalyticsProvider,
                DaggerApplicationComponent.this.userStoreProvider);
        // Combines the common cell, best-route and route factories. It is not cached, so each
        // get() builds a new HolderFactory.
        this.holderFactoryProvider =
            HolderFactory_Factory.create(
                commonCellViewHolderFactoryProvider,
                bestRouteViewHolderFactoryProvider,
                routeViewHolderFactoryProvider);
        // Cached presenter per search component. It is the only provider here that needs both the
        // SearchModule and root-level values.
        this.searchPresenterProvider =
            DoubleCheck.provider(
                SearchModule_SearchPresenterFactory.create(
                    builder.searchModule,
                    DaggerApplicationComponent.this.provideBirdkeeperProvider,
                    DaggerApplicationComponent.this.searchTransformerProvider));
        // The controller gets the search and history transformers, the presenter, the holder
        // factory, analytics and the Birdkeeper object.
        this.searchControllerMembersInjector =
            SearchController_MembersInjector.create(
                DaggerApplicationComponent.this.searchTransformerProvider,
                DaggerApplicationComponent.this.historyTransformerProvider,
                searchPresenterProvider,
                holderFactoryProvider,
                DaggerApplicationComponent.this.firebaseAnalyticsProvider,
                DaggerApplicationComponent.this.provideBirdkeeperProvider);
      }

      @Override
      public void inject(SearchController searchController) {
        searchControllerMembersInjector.injectMembers(searchController);
      }
    }

    /**
     * Requires a SearchModule; build fails with IllegalStateException without one.
     */
    private final class SearchComponentBuilder implements SearchComponent.Builder {
      private SearchModule searchModule;

      @Override
      public SearchComponent build() {
        if (searchModule == null) {
          throw new IllegalStateException(SearchModule.class.getCanonicalName() + " must be set");
        }
        return new SearchComponentImpl(this);
      }

      @Override
      public SearchComponentBuilder module(SearchModule searchModule) {
        this.searchModule = Preconditions.checkNotNull(searchModule);
        return this;
      }
    }

    /**
     * Autocomplete graph. The root controller is passed directly to the builder instead of coming
     * from a module. Transformers and presenter are not cached, so each get() on the presenter
     * builds a fresh presenter with fresh transformers.
     */
    private final class AutocompleteComponentImpl implements AutocompleteComponent {
      private Provider<Controller> rootControllerProvider;

      private MembersInjector<AutocompleteController> autocompleteControllerMembersInjector;

      private Provider<AutocompleteTransformer> autocompleteTransformerProvider;

      private Provider<LocationTransformer> locationTransformerProvider;

      private Provider<AutocompletePresenter> autocompletePresenterProvider;

      private Provider<CommonCellViewHolderFactory> commonCellViewHolderFactoryProvider;

      private AutocompleteComponentImpl(AutocompleteComponentBuilder builder) {
        initialize(builder);
      }

      @SuppressWarnings("unchecked")
      private void initialize(final AutocompleteComponentBuilder builder) {
        // InstanceFactory returns the exact controller passed to rootController(...) on every
        // get().
        this.rootControllerProvider = InstanceFactory.create(builder.rootController);
        this.autocompleteTransformerProvider =
            AutocompleteModule_AutocompleteTransformerFactory.create(
                DaggerApplicationComponent.this.autocompleteServiceProvider,
                DaggerApplicationComponent.this.provideSchedulersProvider,
                DaggerApplicationComponent.this.languageCodeProvider);
        // Combines the root's RxLocation and geocoder with the activity's Activity provider.
        this.locationTransformerProvider =
            AutocompleteModule_LocationTransformerFactory.create(
                DaggerApplicationComponent.this.provideRxLocationProvider,
                DaggerApplicationComponent.this.geocoderFuncProvider,
                ActivityComponentImpl.this.provideActivityProvider);
        this.autocompletePresenterProvider =
            AutocompleteModule_AutocompletePresenterFactory.create(
                autocompleteTransformerProvider, locationTransformerProvider);
        this.commonCellViewHolderFactoryProvider =
            CommonCellViewHolderFactory_Factory.create(
                CarrierHeaderCellViewHolderFactory_Factory.create(
                    DaggerApplicationComponent.this.providesPicassoProvider),
                ContentAdCellViewHolderFactory_Factory.create(
                    DaggerApplicationComponent.this.providesPicassoProvider),
                CarrierCardViewHolderFactory_Factory.create(
                    DaggerApplicationComponent.this.providesPicassoProvider,
                    rootControllerProvider));
        // The controller receives the presenter, search transformer, analytics and common cell
        // factory.
        this.autocompleteControllerMembersInjector =
            AutocompleteController_MembersInjector.create(
                autocompletePresenterProvider,
                DaggerApplicationComponent.this.searchTransformerProvider,
                DaggerApplicationComponent.this.firebaseAnalyticsProvider,
                commonCellViewHolderFactoryProvider);
      }

      @Override
      public void inject(AutocompleteController autocompleteController) {
        autocompleteControllerMembersInjector.injectMembers(autocompleteController);
      }
    }

    /**
     * Requires a root controller; a missing one fails at build, a null one fails at
     * rootController(...).
     */
    private final class AutocompleteComponentBuilder implements AutocompleteComponent.Builder {
      private Controller rootController;

      @Override
      public AutocompleteComponent build() {
        if (rootController == null) {
          throw new IllegalStateException(Controller.class.getCanonicalName() + " must be set");
        }
        return new AutocompleteComponentImpl(this);
      }

      @Override
      public AutocompleteComponentBuilder rootController(Controller rootController) {
        this.rootController = Preconditions.checkNotNull(rootController);
        return this;
      }
    }

    /**
     * History graph. Its HistoryModule factory produces a DashboardPresenter from the history and
     * search transformers.
     */
    private final class HistoryComponentImpl implements HistoryComponent {
      private Provider<DashboardPresenter> dashboardPresenterProvider;

      private MembersInjector<HistoryController> historyControllerMembersInjector;

      private HistoryComponentImpl(HistoryComponentBuilder builder) {
        initialize(builder);
      }

      @SuppressWarnings("unchecked")
      private void initialize(final HistoryComponentBuilder builder) {
        // Not cached, so each get() produces a new presenter.
        this.dashboardPresenterProvider =
            HistoryModule_DashboardPresenterFactory.create(
                builder.historyModule,
                DaggerApplicationComponent.this.historyTransformerProvider,
                DaggerApplicationComponent.this.searchTransformerProvider);
        this.historyControllerMembersInjector =
            HistoryController_MembersInjector.create(dashboardPresenterProvider);
      }

      @Override
      public void inject(HistoryController historyController) {
        historyControllerMembersInjector.injectMembers(historyController);
      }
    }

    /**
     * A missing module is replaced by new HistoryModule() at build. A supplied one must be
     * non-null.
     */
    private final class HistoryComponentBuilder implements HistoryComponent.Builder {
      private HistoryModule historyModule;

      @Override
      public HistoryComponent build() {
        if (historyModule == null) {
          historyModule = new HistoryModule();
        }
        return new HistoryComponentImpl(this);
      }

      @Override
      public HistoryComponentBuilder module(HistoryModule historyModule) {
        this.historyModule = Preconditions.checkNotNull(historyModule);
        return this;
      }
    }

    /**
     * Hotels graph. Its presenter takes the city-id transformer, search transformer and user
     * store.
     */
    private final class HotelsComponentImpl implements HotelsComponent {
      private MembersInjector<HotelsController> hotelsControllerMembersInjector;

      private Provider<HotelPresenter> hotelPresenterProvider;

      private HotelsComponentImpl(HotelsComponentBuilder builder) {
        initialize(builder);
      }

      @SuppressWarnings("unchecked")
      private void initialize(final HotelsComponentBuilder builder) {
        this.hotelPresenterProvider =
            HotelModule_HotelPresenterFactory.create(
                builder.hotelModule,
                DaggerApplicationComponent.this.cityIdTransformerProvider,
                DaggerApplicationComponent.this.searchTransformerProvider,
                DaggerApplicationComponent.this.userStoreProvider);
        // The controller also gets the root's cached locale provider and analytics.
        this.hotelsControllerMembersInjector =
            HotelsController_MembersInjector.create(
                hotelPresenterProvider,
                DaggerApplicationComponent.this.provideLocaleProvider,
                DaggerApplicationComponent.this.firebaseAnalyticsProvider);
      }

      @Override
      public void inject(HotelsController hotelsController) {
        hotelsControllerMembersInjector.injectMembers(hotelsController);
      }
    }

    /**
     * build() creates a default HotelModule when none is held, and nothing else in this class
     * assigns hotelModule, so the default is the one used.
     */
    private final class HotelsComponentBuilder implements HotelsComponent.Builder {
      private HotelModule hotelModule;

      @Override
      public HotelsComponent build() {
        if (hotelModule == null) {
          hotelModule = new HotelModule();
        }
        return new HotelsComponentImpl(this);
      }
    }

    /**
     * Hotels autocomplete graph, with the same shape as the plain autocomplete graph but using
     * HotelsAutocompleteModule factories. Its controller also receives the city-id transformer.
     */
    private final class HotelsAutocompleteComponentImpl implements HotelsAutocompleteComponent {
      private Provider<Controller> rootControllerProvider;

      private MembersInjector<HotelsAutocompleteController> hotelsAutocompleteControllerMembersInjector;

      private Provider<AutocompleteTransformer> autocompleteTransformerProvider;

      private Provider<LocationTransformer> locationTransformerProvider;

      private Provider<AutocompletePresenter> autocompletePresenterProvider;

      private Provider<CommonCellViewHolderFactory> commonCellViewHolderFactoryProvider;

      private HotelsAutocompleteComponentImpl(HotelsAutocompleteComponentBuilder builder) {
        initialize(builder);
      }

      @SuppressWarnings("unchecked")
      private void initialize(final HotelsAutocompleteComponentBuilder builder) {
        this.autocompleteTransformerProvider =
            HotelsAutocompleteModule_AutocompleteTransformerFactory.create(
                DaggerApplicationComponent.this.autocompleteServiceProvider,
                DaggerApplicationComponent.this.provideSchedulersProvider,
                DaggerApplicationComponent.this.languageCodeProvider);
        this.locationTransformerProvider =
            HotelsAutocompleteModule_LocationTransformerFactory.create(
                DaggerApplicationComponent.this.provideRxLocationProvider,
                DaggerApplicationComponent.this.geocoderFuncProvider,
                ActivityComponentImpl.this.provideActivityProvider);
        this.autocompletePresenterProvider =
            HotelsAutocompleteModule_AutocompletePresenterFactory.create(
                autocompleteTransformerProvider, locationTransformerProvider);
        // Assigned here, after the presenter statements that do not need it and just before the
        // common cell factory that does.
        this.rootControllerProvider = InstanceFactory.create(builder.rootController);
        this.commonCellViewHolderFactoryProvider =
            CommonCellViewHolderFactory_Factory.create(
                CarrierHeaderCellViewHolderFactory_Factory.create(
                    DaggerApplicationComponent.this.providesPicassoProvider),
                ContentAdCellViewHolderFactory_Factory.create(
                    DaggerApplicationComponent.this.providesPicassoProvider),
                CarrierCardViewHolderFactory_Factory.create(
                    DaggerApplicationComponent.this.providesPicassoProvider,
                    rootControllerProvider));
        // The injector takes the presenter, analytics, common cell factory and the root's cached
        // city-id transformer.
        this.hotelsAutocompleteControllerMembersInjector =
            HotelsAutocompleteController_MembersInjector.create(
                autocompletePresenterProvider,
                DaggerApplicationComponent.this.firebaseAnalyticsProvider,
                commonCellViewHolderFactoryProvider,
                DaggerApplicationComponent.this.cityIdTransformerProvider);
      }

      @Override
      public void inject(HotelsAutocompleteController hotelsAutocompleteController) {
        hotelsAutocompleteControllerMembersInjector.injectMembers(hotelsAutocompleteController);
      }
    }

    /**
     * Requires a root controller, with the same failure cases as AutocompleteComponentBuilder.
     */
    private final class HotelsAutocompleteComponentBuilder
        implements HotelsAutocompleteComponent.Builder {
      private Controller rootController;

      @Override
      public HotelsAutocompleteComponent build() {
        if (rootController == null) {
          throw new IllegalStateException(Controller.class.getCanonicalName() + " must be set");
        }
        return new HotelsAutocompleteComponentImpl(this);
      }

      @Override
      public HotelsAutocompleteComponentBuilder rootController(Controller rootController) {
        this.rootController = Preconditions.checkNotNull(rootController);
        return this;
      }
    }

    /**
     * Dashboard graph. Its presenter is built from the DashboardModule and the history and search
     * transformers, and it is not cached.
     */
    private final class DashboardComponentImpl implements DashboardComponent {
      private Provider<DashboardPresenter> dashboardPresenterProvider;

      private MembersInjector<DashboardController> dashboardControllerMembersInjector;

      private DashboardComponentImpl(DashboardComponentBuilder builder) {
        initialize(builder);
      }

      @SuppressWarnings("unchecked")
      private void initialize(final DashboardComponentBuilder builder) {
        this.dashboardPresenterProvider =
            DashboardModule_DashboardPresenterFactory.create(
                builder.dashboardModule,
                DaggerApplicationComponent.this.historyTransformerProvider,
                DaggerApplicationComponent.this.searchTransformerProvider);
        this.dashboardControllerMembersInjector =
            DashboardController_MembersInjector.create(
                dashboardPresenterProvider, DaggerApplicationComponent.this.firebaseAnalyticsProvider);
      }

      @Override
      public void inject(DashboardController dashboardController) {
        dashboardControllerMembersInjector.injectMembers(dashboardController);
      }
    }

    /**
     * build() substitutes new DashboardModule() when none is held; no setter assigns it in this
     * class.
     */
    private final class DashboardComponentBuilder implements DashboardComponent.Builder {
      private DashboardModule dashboardModule;

      @Override
      public DashboardComponent build() {
        if (dashboardModule == null) {
          dashboardModule = new DashboardModule();
        }
        return new DashboardComponentImpl(this);
      }
    }

    /**
     * Settings graph with only root-level inputs: user store and analytics.
     */
    private final class SettingsComponentImpl implements SettingsComponent {
      private MembersInjector<SettingsController> settingsControllerMembersInjector;

      private SettingsComponentImpl(SettingsComponentBuilder builder) {
        initialize(builder);
      }

      @SuppressWarnings("unchecked")
      private void initialize(final SettingsComponentBuilder builder) {
        this.settingsControllerMembersInjector =
            SettingsController_MembersInjector.create(
                DaggerApplicationComponent.this.userStoreProvider,
                DaggerApplicationComponent.this.firebaseAnalyticsProvider);
      }

      @Override
      public void inject(SettingsController settingsController) {
        settingsControllerMembersInjector.injectMembers(settingsController);
      }
    }

    /**
     * Nothing is required, so build() always succeeds.
     */
    private final class SettingsComponentBuilder implements SettingsComponent.Builder {
      @Override
      public SettingsComponent build() {
        return new SettingsComponentImpl(this);
      }
    }

    /**
     * Currency graph reading the root's user store, currencies and search transformer.
     */
    private final class CurrencyComponentImpl implements CurrencyComponent {
      private MembersInjector<CurrencyController> currencyControllerMembersInjector;

      private CurrencyComponentImpl(CurrencyComponentBuilder builder) {
        initialize(builder);
      }

      @SuppressWarnings("unchecked")
      private void initialize(final CurrencyComponentBuilder builder) {
        this.currencyControllerMembersInjector =
            CurrencyController_MembersInjector.create(
                DaggerApplicationComponent.this.userStoreProvider,
                DaggerApplicationComponent.this.currenciesProvider,
                DaggerApplicationComponent.this.searchTransformerProvider);
      }

      @Override
      public void inject(CurrencyController currencyController) {
        currencyControllerMembersInjector.injectMembers(currencyController);
      }
    }

    /**
     * Nothing is required, so build() always succeeds.
     */
    private final class CurrencyComponentBuilder implements CurrencyComponent.Builder {
      @Override
      public CurrencyComponent build() {
        return new CurrencyComponentImpl(this);
      }
    }

    /**
     * Schedule-detail graph using the schedule viewholder classes imported at the top. Here the
     * cell factories are kept as separate fields and then combined.
     */
    private final class ScheduleDetailComponentImpl implements ScheduleDetailComponent {
      /**
       * The imported schedule-package TimelineViewHolderFactory, not the route or segment classes
       * of the same name.
       */
      private Provider<TimelineViewHolderFactory> timelineViewHolderFactoryProvider;

      private Provider carrierCardViewHolderFactoryProvider;

      private Provider<CommonCellViewHolderFactory> commonCellViewHolderFactoryProvider;

      private Provider<BehaviorRelay<SparseBooleanArray>> provideExpandStopsRelayProvider;

      private Provider<Controller> controllerProvider;

      private Provider detailViewHolderFactoryProvider;

      private Provider carrierHeaderCellViewHolderFactoryProvider;

      private Provider contentAdCellViewHolderFactoryProvider;

      private MembersInjector<ScheduleDetailController> scheduleDetailControllerMembersInjector;

      private ScheduleDetailComponentImpl(ScheduleDetailComponentBuilder builder) {
        initialize(builder);
      }

      @SuppressWarnings("unchecked")
      private void initialize(final ScheduleDetailComponentBuilder builder) {
        // Per-component relay of SparseBooleanArray. The detail factory and the controller share
        // it.
        this.provideExpandStopsRelayProvider =
            DoubleCheck.provider(ScheduleDetailModule_ProvideExpandStopsRelayFactory.create());
        this.carrierHeaderCellViewHolderFactoryProvider =
            CarrierHeaderCellViewHolderFactory_Factory.create(
                DaggerApplicationComponent.this.providesPicassoProvider);
        this.contentAdCellViewHolderFactoryProvider =
            ContentAdCellViewHolderFactory_Factory.create(
                DaggerApplicationComponent.this.providesPicassoProvider);
        // Not cached, so each get() asks the ScheduleDetailModule again. It must precede the
        // carrier card factory that captures it.
        this.controllerProvider =
            ScheduleDetailModule_ControllerFactory.create(builder.scheduleDetailModule);
        this.carrierCardViewHolderFactoryProvider =
            CarrierCardViewHolderFactory_Factory.create(
                DaggerApplicationComponent.this.providesPicassoProvider,
                controllerProvider);
        // Combines the three cell factories assigned just above.
        this.commonCellViewHolderFactoryProvider =
            CommonCellViewHolderFactory_Factory.create(
                carrierHeaderCellViewHolderFactoryProvider,
                contentAdCellViewHolderFactoryProvider,
                carrierCardViewHolderFactoryProvider);
        // This schedule version takes Picasso and the SparseBooleanArray relay, unlike the route
        // and segment versions.
        this.detailViewHolderFactoryProvider =
            DetailViewHolderFactory_Factory.create(
                DaggerApplicationComponent.this.providesPicassoProvider,
                provideExpandStopsRelayProvider);
        // Uses a layover factory in place of the interchange and transfer factories used on the
        // route and segment sides.
        this.timelineViewHolderFactoryProvider =
            TimelineViewHolderFactory_Factory.create(
                OriginViewHolderFactory_Factory.create(),
                DestinationViewHolderFactory_Factory.create(),
                detailViewHolderFactoryProvider,
                LayoverViewHolderFactory_Factory.create(),
                commonCellViewHolderFactoryProvider);
        // The controller receives both the flight-schedule and schedule transformers, the timeline
        // factory, the Birdkeeper object, analytics and the expand-stops relay.
        this.scheduleDetailControllerMembersInjector =
            ScheduleDetailController_MembersInjector.create(
                DaggerApplicationComponent.this.flightScheduleTransformerProvider,
                DaggerApplicationComponent.this.scheduleTransformerProvider,
                timelineViewHolderFactoryProvider,
                DaggerApplicationComponent.this.provideBirdkeeperProvider,
                DaggerApplicationComponent.this.firebaseAnalyticsProvider,
                provideExpandStopsRelayProvider);
      }

      @Override
      public void inject(ScheduleDetailController scheduleDetailController) {
        scheduleDetailControllerMembersInjector.injectMembers(scheduleDetailController);
      }
    }

    /**
     * Requires a ScheduleDetailModule; build fails with IllegalStateException without one.
     */
    private final class ScheduleDetailComponentBuilder implements ScheduleDetailComponent.Builder {
      private ScheduleDetailModule scheduleDetailModule;

      @Override
      public ScheduleDetailComponent build() {
        if (scheduleDetailModule == null) {
          throw new IllegalStateException(ScheduleDetailModule.class.getCanonicalName() + " must be set");
        }
        return new ScheduleDetailComponentImpl(this);
      }

      @Override
      public ScheduleDetailComponentBuilder module(ScheduleDetailModule scheduleDetailModule) {
        this.scheduleDetailModule = Preconditions.checkNotNull(scheduleDetailModule);
        return this;
      }
    }

    /**
     * Login graph. The transformer combines the account service, booking synchronizer and user
     * store, and the presenter is built from it plus the LoginModule.
     */
    private final class LoginComponentImpl implements LoginComponent {
      private MembersInjector<LoginActivity> loginActivityMembersInjector;

      private Provider<LoginTransformer> loginTransformerProvider;

      private Provider<LoginPresenter> loginPresenterProvider;

      private LoginComponentImpl(LoginComponentBuilder builder) {
        initialize(builder);
      }

      @SuppressWarnings("unchecked")
      private void initialize(final LoginComponentBuilder builder) {
        this.loginTransformerProvider =
            LoginModule_LoginTransformerFactory.create(
                DaggerApplicationComponent.this.accountServiceProvider,
                DaggerApplicationComponent.this.bookingSynchronizerProvider,
                DaggerApplicationComponent.this.userStoreProvider);
        this.loginPresenterProvider =
            LoginModule_LoginPresenterFactory.create(
                builder.loginModule, loginTransformerProvider);
        this.loginActivityMembersInjector =
            LoginActivity_MembersInjector.create(
                loginPresenterProvider, DaggerApplicationComponent.this.firebaseAnalyticsProvider);
      }

      @Override
      public void inject(LoginActivity loginActivity) {
        loginActivityMembersInjector.injectMembers(loginActivity);
      }
    }

    /**
     * build() substitutes new LoginModule() when none is held.
     */
    private final class LoginComponentBuilder implements LoginComponent.Builder {
      private LoginModule loginModule;

      @Override
      public LoginComponent build() {
        if (loginModule == null) {
          loginModule = new LoginModule();
        }
        return new LoginComponentImpl(this);
      }
    }

    /**
     * Register graph. Despite their names, the two login fields hold a RegisterTransformer and a
     * RegisterPresenter.
     */
    private final class RegisterComponentImpl implements RegisterComponent {
      private Provider<RegisterTransformer> loginTransformerProvider;

      private Provider<RegisterPresenter> loginPresenterProvider;

      private MembersInjector<RegisterActivity> registerActivityMembersInjector;

      private RegisterComponentImpl(RegisterComponentBuilder builder) {
        initialize(builder);
      }

      @SuppressWarnings("unchecked")
      private void initialize(final RegisterComponentBuilder builder) {
        this.loginTransformerProvider =
            RegisterModule_LoginTransformerFactory.create(
                DaggerApplicationComponent.this.accountServiceProvider,
                DaggerApplicationComponent.this.bookingSynchronizerProvider,
                DaggerApplicationComponent.this.userStoreProvider);
        this.loginPresenterProvider =
            RegisterModule_LoginPresenterFactory.create(
                builder.registerModule, loginTransformerProvider);
        // RegisterActivity also receives the user store directly, besides the presenter and
        // analytics.
        this.registerActivityMembersInjector =
            RegisterActivity_MembersInjector.create(
                DaggerApplicationComponent.this.userStoreProvider,
                loginPresenterProvider,
                DaggerApplicationComponent.this.firebaseAnalyticsProvider);
      }

      @Override
      public void inject(RegisterActivity registerActivity) {
        registerActivityMembersInjector.injectMembers(registerActivity);
      }
    }

    /**
     * build() substitutes new RegisterModule() when none is held.
     */
    private final class RegisterComponentBuilder implements RegisterComponent.Builder {
      private RegisterModule registerModule;

      @Override
      public RegisterComponent build() {
        if (registerModule == null) {
          registerModule = new RegisterModule();
        }
        return new RegisterComponentImpl(this);
      }
    }

    /**
     * Account-settings graph reading only the root's user store and analytics.
     */
    private final class AccountSettingsComponentImpl implements AccountSettingsComponent {
      private MembersInjector<AccountSettingsActivity> accountSettingsActivityMembersInjector;

      private AccountSettingsComponentImpl(AccountSettingsComponentBuilder builder) {
        initialize(builder);
      }

      @SuppressWarnings("unchecked")
      private void initialize(final AccountSettingsComponentBuilder builder) {
        this.accountSettingsActivityMembersInjector =
            AccountSettingsActivity_MembersInjector.create(
                DaggerApplicationComponent.this.userStoreProvider,
                DaggerApplicationComponent.this.firebaseAnalyticsProvider);
      }

      @Override
      public void inject(AccountSettingsActivity accountSettingsActivity) {
        accountSettingsActivityMembersInjector.injectMembers(accountSettingsActivity);
      }
    }

    private final class AccountSettingsComponentBuilder implements AccountSettingsComponent.Builder {
      @Override
      public AccountSettingsComponent build() {
        return new AccountSettingsComponentImpl(this);
      }
    }

    /**
     * Ticket list graph. The presenter is built from the user store, booking store and
     * synchronizer; it is not cached, so each get() makes a new one.
     */
    private final class TicketsComponentImpl implements TicketsComponent {
      private MembersInjector<TicketsController> ticketsControllerMembersInjector;

      private Provider<TicketListPresenter> presenterProvider;

      private TicketsComponentImpl(TicketsComponentBuilder builder) {
        initialize(builder);
      }

      @SuppressWarnings("unchecked")
      private void initialize(final TicketsComponentBuilder builder) {
        this.presenterProvider =
            TicketListPresenterModule_PresenterFactory.create(
                DaggerApplicationComponent.this.userStoreProvider,
                DaggerApplicationComponent.this.bookingStoreProvider,
                DaggerApplicationComponent.this.bookingSynchronizerProvider);
        this.ticketsControllerMembersInjector =
            TicketsController_MembersInjector.create(
                DaggerApplicationComponent.this.firebaseAnalyticsProvider, presenterProvider);
      }

      @Override
      public void inject(TicketsController ticketsController) {
        ticketsControllerMembersInjector.injectMembers(ticketsController);
      }
    }

    private final class TicketsComponentBuilder implements TicketsComponent.Builder {
      @Override
      public TicketsComponent build() {
        return new TicketsComponentImpl(this);
      }
    }

    /**
     * Ticket detail graph. The presenter is built from the booking store, the Birdkeeper object
     * and Moshi, and it is not cached.
     */
    private final class TicketsDetailComponentImpl implements TicketsDetailComponent {
      private MembersInjector<TicketsDetailController> ticketsDetailControllerMembersInjector;

      private Provider<TicketDetailPresenter> presenterProvider;

      private TicketsDetailComponentImpl(TicketsDetailComponentBuilder builder) {
        initialize(builder);
      }

      @SuppressWarnings("unchecked")
      private void initialize(final TicketsDetailComponentBuilder builder) {
        this.presenterProvider =
            TicketDetailPresenterModule_PresenterFactory.create(
                DaggerApplicationComponent.this.bookingStoreProvider,
                DaggerApplicationComponent.this.provideBirdkeeperProvider,
                DaggerApplicationComponent.this.providesMoshiProvider);
        this.ticketsDetailControllerMembersInjector =
            TicketsDetailController_MembersInjector.create(
                DaggerApplicationComponent.this.firebaseAnalyticsProvider, presenterProvider);
      }

      @Override
      public void inject(TicketsDetailController ticketsDetailController) {
        ticketsDetailControllerMembersInjector.injectMembers(ticketsDetailController);
      }
    }

    private final class TicketsDetailComponentBuilder implements TicketsDetailComponent.Builder {
      @Override
      public TicketsDetailComponent build() {
        return new TicketsDetailComponentImpl(this);
      }
    }
  }

  /**
   * Builds ActivityComponentImpl and requires an ActivityModule. A missing module fails at build
   * with IllegalStateException, and a null module fails at module(...) with NullPointerException.
   */
  private final class ActivityComponentBuilder implements ActivityComponent.Builder {
    private ActivityModule activityModule;

    @Override
    public ActivityComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      return new ActivityComponentImpl(this);
    }

    @Override
    public ActivityComponentBuilder module(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }
  }

  /**
   * Collects the modules for the root component. For example,
   * builder().applicationModule(m).build() passes the ApplicationModule check, finds no
   * DataModule, creates a default one and constructs the component with both.
   */
  public static final class Builder {
    private ApplicationModule applicationModule;

    private DataModule dataModule;

    private Builder() {}

    /**
     * The ApplicationModule check runs first, so a builder missing both modules fails on the
     * ApplicationModule and never reaches the DataModule default.
     */
    public ApplicationComponent build() {
      if (applicationModule == null) {
        throw new IllegalStateException(
            ApplicationModule.class.getCanonicalName() + " must be set");
      }
      if (dataModule == null) {
        this.dataModule = new DataModule();
      }
      return new DaggerApplicationComponent(this);
    }

    /**
     * checkNotNull rejects null immediately, so build() can only see a real module or none.
     */
    public Builder applicationModule(ApplicationModule applicationModule) {
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }

    /**
     * Optional: when never called, build() supplies new DataModule(), which languageCodeProvider
     * then uses.
     */
    public Builder dataModule(DataModule dataModule) {
      this.dataModule = Preconditions.checkNotNull(dataModule);
      return this;
    }
  }
}
