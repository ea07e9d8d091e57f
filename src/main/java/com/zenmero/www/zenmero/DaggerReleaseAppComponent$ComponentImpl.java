/*
 * Activity-level injector for MainActivity, built around one activity instance and the application
 * component. The constructor first creates a factory provider for each controller subcomponent. It
 * then creates the router provider from the activity, then the navigator provider that depends on
 * the router, and then the two timeline presenter factory providers. inject fills MainActivity's
 * fields, some as Lazy wrappers and some as objects resolved at once, and gives it a dispatching
 * injector whose map sends each controller class to its subcomponent factory. Controller
 * subcomponents read this component's package-visible provider fields, and the static helpers
 * build the navigator, the action factories and the exception handler.
 */
package com.zenmero.www.zenmero;

import com.zenmero.analytics.FirebaseAnalytics;
import com.zenmero.featureflags.FeatureFlags;
import com.zenmero.store.tutorial.SharedPreferencesTutorialStore;
import com.zenmero.sync.location.LocationSettingsSync;
import com.zenmero.ui.timeline.unscheduled.tronicon.presenter.UnscheduledTroniconTimelineUiPresenter_AssistedFactory_Factory;
import com.zenmero.ui.widget.timeline.scheduled.tronicon.presenter.ScheduledTimelineUiPresenter_AssistedFactory_Factory;
import com.zenmero.www.zenmero.navigator.ConductorNavigator;
import com.zenmero.www.zenmero.navigator.ConductorNavigator_Factory;
import com.zenmero.www.zenmero.navigator.ExternalNavigation;
import com.zenmero.www.zenmero.navigator.ExternalNavigation_Factory;
import com.zenmero.www.zenmero.store.user.UserStore;
import com.zenmero.www.zenmero.ui.DeepLinkLauncher;
import com.zenmero.www.zenmero.ui.MainActivity;
import com.zenmero.www.zenmero.ui.MainActivity_Component_Dependencies_RouterFactory;
import com.zenmero.www.zenmero.ui.actions.FindTicketAction_AssistedFactory;
import com.zenmero.www.zenmero.ui.actions.ShareAction_AssistedFactory;
import com.zenmero.www.zenmero.ui.autocomplete2.ActivityResolvableApiExceptionHandler;
import com.zenmero.www.zenmero.ui.autocomplete2.Autocomplete2Controller;
import com.zenmero.www.zenmero.ui.autocomplete2.map.ChooseOnMapController;
import com.zenmero.www.zenmero.ui.dashboard2.Dashboard2Controller;
import com.zenmero.www.zenmero.ui.developerconfig.DeveloperConfigActivity;
import com.zenmero.www.zenmero.ui.history.HistoryController;
import com.zenmero.www.zenmero.ui.home.HomeController;
import com.zenmero.www.zenmero.ui.hotels.datepicker.HotelDateRangePickerController;
import com.zenmero.www.zenmero.ui.hotels.list.HotelListController;
import com.zenmero.www.zenmero.ui.onboarding.OnboardingController;
import com.zenmero.www.zenmero.ui.route.DirectSegmentController;
import com.zenmero.www.zenmero.ui.route.FlightSegmentController;
import com.zenmero.www.zenmero.ui.route.FullScreenMapController;
import com.zenmero.www.zenmero.ui.route.ItineraryController;
import com.zenmero.www.zenmero.ui.route.OptionController;
import com.zenmero.www.zenmero.ui.route.RouteController;
import com.zenmero.www.zenmero.ui.route.ScheduledSegmentController;
import com.zenmero.www.zenmero.ui.route.UnscheduledSegmentController;
import com.zenmero.www.zenmero.ui.search.SearchResultsController;
import com.zenmero.www.zenmero.ui.settings.SettingsController;
import com.zenmero.www.zenmero.ui.settings.currency.CurrencyController;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;

import java.util.Collections;

import javax.inject.Provider;

final class DaggerReleaseAppComponent$ComponentImpl implements AndroidInjector {
    /**
     * The application component; every app-wide provider is read through it.
     */
    final DaggerReleaseAppComponent component;
    // The names the subcomponents reach the application's component by
    final DaggerReleaseAppComponent this$0;
    final DaggerReleaseAppComponent appComponent;
    /**
     * The activity this component was created for; it backs both the router provider and the
     * exception handler.
     */
    private final MainActivity activity;
    /**
     * One provider per controller subcomponent factory, set in the constructor and placed in the
     * dispatching map on every inject.
     */
    private Provider settingsControllerSubcomponentFactoryProvider;
    private Provider homeControllerSubcomponentFactoryProvider;
    private Provider historyControllerSubcomponentFactoryProvider;
    private Provider searchResultsControllerSubcomponentFactoryProvider;
    private Provider currencyControllerSubcomponentFactoryProvider;
    private Provider routeControllerSubcomponentFactoryProvider;
    private Provider unscheduledSegmentControllerSubcomponentFactoryProvider;
    private Provider scheduledSegmentControllerSubcomponentFactoryProvider;
    private Provider directSegmentControllerSubcomponentFactoryProvider;
    private Provider flightSegmentControllerSubcomponentFactoryProvider;
    private Provider optionControllerSubcomponentFactoryProvider;
    private Provider itineraryControllerSubcomponentFactoryProvider;
    private Provider fullScreenMapControllerSubcomponentFactoryProvider;
    private Provider chooseOnMapControllerSubcomponentFactoryProvider;
    private Provider dashboard2ControllerSubcomponentFactoryProvider;
    private Provider autocomplete2ControllerSubcomponentFactoryProvider;
    private Provider hotelDateRangePickerControllerSubcomponentFactoryProvider;
    private Provider hotelListControllerSubcomponentFactoryProvider;
    private Provider onboardingControllerSubcomponentFactoryProvider;
    /**
     * Built from the activity instance. It is private, so other classes reach it only through
     * conductorNavigatorProvider or getConductorNavigator.
     */
    private Provider routerProvider;
    /**
     * Package-visible so controller subcomponents, such as the unscheduled segment one, can pass
     * it to their view and action factories.
     */
    Provider conductorNavigatorProvider;
    Provider unscheduledTroniconTimelineUiPresenter_AssistedFactoryProvider;
    Provider scheduledTimelineUiPresenter_AssistedFactoryProvider;

    public void inject(Object instance) {
        // The cast throws ClassCastException for anything other than a MainActivity.
        MainActivity mainActivity = (MainActivity) instance;
        // DoubleCheck.lazy defers the synchronizer until the first get() and then returns the
        // cached result, so the activity does not build it during injection.
        mainActivity.routesSynchronizer = DoubleCheck.lazy(this.component.realRoutesSynchronizerProvider);
        FirebaseAnalytics analytics = (FirebaseAnalytics) this.component.analytics$app_releaseProvider.get();
        mainActivity.historyStore = DoubleCheck.lazy(this.component.historyStore$app_releaseProvider);
        mainActivity.tutorialStore = DoubleCheck.lazy(this.component.tutorialStoreProvider);
        // Built at once, with the stored activity and a LocationSettingsSync resolved now.
        mainActivity.resolvableExceptionHandler = new ActivityResolvableApiExceptionHandler(this.activity, (LocationSettingsSync) this.component.locationSettingsSyncProvider.get());
        // Sized for the 22 entries below: three factories from the application component and
        // nineteen from this one.
        MapBuilder newMapBuilder = MapBuilder.newMapBuilder(22);
        // MainActivity, ShareSenderBroadcastReceiver and DeveloperConfigActivity map to the
        // application component's factories, so this dispatcher can hand those out too.
        newMapBuilder.put(MainActivity.class, this.component.componentFactoryProvider);
        newMapBuilder.put(ShareSenderBroadcastReceiver.class, this.component.shareSenderBroadcastReceiverSubcomponentFactoryProvider);
        newMapBuilder.put(DeveloperConfigActivity.class, this.component.developerConfigActivitySubcomponentFactoryProvider);
        newMapBuilder.put(SettingsController.class, this.settingsControllerSubcomponentFactoryProvider);
        newMapBuilder.put(HomeController.class, this.homeControllerSubcomponentFactoryProvider);
        newMapBuilder.put(HistoryController.class, this.historyControllerSubcomponentFactoryProvider);
        newMapBuilder.put(SearchResultsController.class, this.searchResultsControllerSubcomponentFactoryProvider);
        newMapBuilder.put(CurrencyController.class, this.currencyControllerSubcomponentFactoryProvider);
        newMapBuilder.put(RouteController.class, this.routeControllerSubcomponentFactoryProvider);
        newMapBuilder.put(UnscheduledSegmentController.class, this.unscheduledSegmentControllerSubcomponentFactoryProvider);
        newMapBuilder.put(ScheduledSegmentController.class, this.scheduledSegmentControllerSubcomponentFactoryProvider);
        newMapBuilder.put(DirectSegmentController.class, this.directSegmentControllerSubcomponentFactoryProvider);
        newMapBuilder.put(FlightSegmentController.class, this.flightSegmentControllerSubcomponentFactoryProvider);
        newMapBuilder.put(OptionController.class, this.optionControllerSubcomponentFactoryProvider);
        newMapBuilder.put(ItineraryController.class, this.itineraryControllerSubcomponentFactoryProvider);
        newMapBuilder.put(FullScreenMapController.class, this.fullScreenMapControllerSubcomponentFactoryProvider);
        newMapBuilder.put(ChooseOnMapController.class, this.chooseOnMapControllerSubcomponentFactoryProvider);
        newMapBuilder.put(Dashboard2Controller.class, this.dashboard2ControllerSubcomponentFactoryProvider);
        newMapBuilder.put(Autocomplete2Controller.class, this.autocomplete2ControllerSubcomponentFactoryProvider);
        newMapBuilder.put(HotelDateRangePickerController.class, this.hotelDateRangePickerControllerSubcomponentFactoryProvider);
        newMapBuilder.put(HotelListController.class, this.hotelListControllerSubcomponentFactoryProvider);
        newMapBuilder.put(OnboardingController.class, this.onboardingControllerSubcomponentFactoryProvider);
        // The second map, for string keys, is empty, so controllers are dispatched only by their
        // class; a controller class missing from the first map has no factory to be injected with.
        mainActivity.controllerInjector = DispatchingAndroidInjector_Factory.newInstance(newMapBuilder.build(), Collections.emptyMap());
        // A separate Lazy over the same provider as routesSynchronizer; each wrapper caches its
        // own first result.
        mainActivity.deeplinkLauncher = new DeepLinkLauncher(DoubleCheck.lazy(this.component.realRoutesSynchronizerProvider));
    }

    DaggerReleaseAppComponent$ComponentImpl(DaggerReleaseAppComponent daggerReleaseAppComponent, MainActivity mainActivity, DaggerReleaseAppComponent$1 unused) {
        this.component = daggerReleaseAppComponent;
        this.this$0 = daggerReleaseAppComponent;
        this.appComponent = daggerReleaseAppComponent;
        this.activity = mainActivity;
        // Each controller provider captures this component and an integer, and the same integer is
        // used with both provider classes (6 appears for both home and history). A provider is
        // therefore identified by its class and integer together.
        this.settingsControllerSubcomponentFactoryProvider = new DaggerReleaseAppComponent$ComponentImpl$1(this, 0);
        this.homeControllerSubcomponentFactoryProvider = new DaggerReleaseAppComponent$2(this, 6);
        this.historyControllerSubcomponentFactoryProvider = new DaggerReleaseAppComponent$ComponentImpl$1(this, 6);
        this.searchResultsControllerSubcomponentFactoryProvider = new DaggerReleaseAppComponent$2(this, 7);
        this.currencyControllerSubcomponentFactoryProvider = new DaggerReleaseAppComponent$ComponentImpl$1(this, 7);
        this.routeControllerSubcomponentFactoryProvider = new DaggerReleaseAppComponent$2(this, 8);
        this.unscheduledSegmentControllerSubcomponentFactoryProvider = new DaggerReleaseAppComponent$ComponentImpl$1(this, 8);
        this.scheduledSegmentControllerSubcomponentFactoryProvider = new DaggerReleaseAppComponent$2(this, 9);
        this.directSegmentControllerSubcomponentFactoryProvider = new DaggerReleaseAppComponent$ComponentImpl$1(this, 9);
        this.flightSegmentControllerSubcomponentFactoryProvider = new DaggerReleaseAppComponent$ComponentImpl$1(this, 1);
        this.optionControllerSubcomponentFactoryProvider = new DaggerReleaseAppComponent$2(this, 1);
        this.itineraryControllerSubcomponentFactoryProvider = new DaggerReleaseAppComponent$ComponentImpl$1(this, 2);
        this.fullScreenMapControllerSubcomponentFactoryProvider = new DaggerReleaseAppComponent$2(this, 2);
        this.chooseOnMapControllerSubcomponentFactoryProvider = new DaggerReleaseAppComponent$ComponentImpl$1(this, 3);
        this.dashboard2ControllerSubcomponentFactoryProvider = new DaggerReleaseAppComponent$2(this, 3);
        this.autocomplete2ControllerSubcomponentFactoryProvider = new DaggerReleaseAppComponent$ComponentImpl$1(this, 4);
        this.hotelDateRangePickerControllerSubcomponentFactoryProvider = new DaggerReleaseAppComponent$2(this, 4);
        this.hotelListControllerSubcomponentFactoryProvider = new DaggerReleaseAppComponent$ComponentImpl$1(this, 5);
        this.onboardingControllerSubcomponentFactoryProvider = new DaggerReleaseAppComponent$2(this, 5);
        // InstanceFactory.create wraps the activity itself as a provider and rejects null. The
        // router provider must exist before the navigator provider below, which captures it.
        this.routerProvider = new MainActivity_Component_Dependencies_RouterFactory(InstanceFactory.create(mainActivity));
        // The arguments are the router, a freshly built ExternalNavigation factory over feature
        // flags and analytics, the tutorial store, analytics, the user store and feature flags;
        // getConductorNavigator builds the same graph directly.
        this.conductorNavigatorProvider = new ConductorNavigator_Factory(this.routerProvider, new ExternalNavigation_Factory(this.component.featureFlags$app_releaseProvider, this.component.analytics$app_releaseProvider), this.component.tutorialStoreProvider, this.component.analytics$app_releaseProvider, this.component.userStore$app_releaseProvider, this.component.featureFlags$app_releaseProvider);
        // The unscheduled factory takes the user store first and then the routes synchronizer,
        // while the scheduled one below takes the schedules synchronizer first and then the user
        // store.
        this.unscheduledTroniconTimelineUiPresenter_AssistedFactoryProvider = new UnscheduledTroniconTimelineUiPresenter_AssistedFactory_Factory(this.component.userStore$app_releaseProvider, this.component.realRoutesSynchronizerProvider);
        this.scheduledTimelineUiPresenter_AssistedFactoryProvider = new ScheduledTimelineUiPresenter_AssistedFactory_Factory(this.component.schedulesSynchronizerProvider, this.component.userStore$app_releaseProvider);
    }

    /**
     * Builds a navigator now rather than through conductorNavigatorProvider. Every dependency
     * except the router is resolved with get() at call time, in the same order the constructor
     * uses. Analytics and feature flags are each fetched twice, so whether both uses share one
     * object depends on how those providers are scoped.
     */
    static ConductorNavigator getConductorNavigator(DaggerReleaseAppComponent$ComponentImpl componentImpl) {
        return new ConductorNavigator(componentImpl.routerProvider,
                new ExternalNavigation((FeatureFlags) componentImpl.component.featureFlags$app_releaseProvider.get(),
                (FirebaseAnalytics) componentImpl.component.analytics$app_releaseProvider.get()),
                (SharedPreferencesTutorialStore) componentImpl.component.tutorialStoreProvider.get(),
                (FirebaseAnalytics) componentImpl.component.analytics$app_releaseProvider.get(),
                (UserStore) componentImpl.component.userStore$app_releaseProvider.get(),
                (FeatureFlags) componentImpl.component.featureFlags$app_releaseProvider.get());
    }

    /**
     * Passes providers rather than instances, so feature flags and the navigator are resolved only
     * when the factory builds an action; each call returns a new factory.
     */
    static FindTicketAction_AssistedFactory getFindTicketActionFactory(DaggerReleaseAppComponent$ComponentImpl componentImpl) {
        return new FindTicketAction_AssistedFactory(componentImpl.component.featureFlags$app_releaseProvider,
                componentImpl.conductorNavigatorProvider);
    }

    /**
     * Same pattern, with the analytics provider alone.
     */
    static ShareAction_AssistedFactory getShareActionFactory(DaggerReleaseAppComponent$ComponentImpl componentImpl) {
        return new ShareAction_AssistedFactory(componentImpl.component.analytics$app_releaseProvider);
    }

    /**
     * Pairs the stored activity with a LocationSettingsSync resolved now, matching what inject
     * assigns to resolvableExceptionHandler.
     */
    static ActivityResolvableApiExceptionHandler getResolvableExceptionHandler(DaggerReleaseAppComponent$ComponentImpl componentImpl) {
        return new ActivityResolvableApiExceptionHandler(componentImpl.activity,
                (LocationSettingsSync) componentImpl.component.locationSettingsSyncProvider.get());
    }

    // The forms the subcomponents call the accessors above in
    static ConductorNavigator conductorNavigator(DaggerReleaseAppComponent$ComponentImpl componentImpl) {
        return getConductorNavigator(componentImpl);
    }

    static ConductorNavigator _access$4700(DaggerReleaseAppComponent$ComponentImpl componentImpl) {
        return getConductorNavigator(componentImpl);
    }

    static FindTicketAction_AssistedFactory _access$5200(DaggerReleaseAppComponent$ComponentImpl componentImpl) {
        return getFindTicketActionFactory(componentImpl);
    }

    static ShareAction_AssistedFactory _access$5300(DaggerReleaseAppComponent$ComponentImpl componentImpl) {
        return getShareActionFactory(componentImpl);
    }

    /**
     * Instance-method forms of the two action factory helpers; each call returns a new factory.
     */
    FindTicketAction_AssistedFactory findTicketAction_AssistedFactory() {
        return getFindTicketActionFactory(this);
    }

    ShareAction_AssistedFactory shareAction_AssistedFactory() {
        return getShareActionFactory(this);
    }

    static ActivityResolvableApiExceptionHandler _access$6600(DaggerReleaseAppComponent$ComponentImpl componentImpl) {
        return getResolvableExceptionHandler(componentImpl);
    }
}
