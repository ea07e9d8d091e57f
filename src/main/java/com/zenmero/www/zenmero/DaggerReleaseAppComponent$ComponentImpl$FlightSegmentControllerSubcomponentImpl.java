/*
 * Injects a FlightSegmentController, drawing each dependency from the parent component or its
 * appComponent. The constructor creates five presenter factories once and keeps them in fields.
 * Each inject call then registers seven view factories under view class names and installs them
 * through an InflationInjectFactory. It also sets the flight presenter factory, analytics, Picasso
 * and the find-ticket action factory. Unlike the direct segment subcomponent, this one gives its
 * presenter factory a schedules synchronizer and sets no share action factory.
 */
package com.zenmero.www.zenmero;

import com.zenmero.featureflags.FeatureFlags;
import com.zenmero.ui.segment.flight.presenter.FlightSegmentUiPresenter_AssistedFactory;
import com.zenmero.ui.segment.hoteladblock.HotelAdUiPresenter_Factory;
import com.zenmero.ui.segment.hoteladblock.HotelAdView_AssistedFactory;
import com.zenmero.ui.timeline.unscheduled.tronicon.UnscheduledTimelineView_AssistedFactory;
import com.zenmero.ui.widget.timeline.scheduled.tronicon.ScheduledTimelineView_AssistedFactory;
import com.zenmero.www.zenmero.ui.dashboard2.featured.FeaturedPairContentPresenter_Factory;
import com.zenmero.www.zenmero.ui.dashboard2.featured.FeaturedPairContentView_AssistedFactory;
import com.zenmero.www.zenmero.ui.dashboard2.history.HistoryContentPresenter_Factory;
import com.zenmero.www.zenmero.ui.dashboard2.history.HistoryContentView_AssistedFactory;
import com.zenmero.www.zenmero.ui.dashboard2.rating.RatingPromptPresenter_Factory;
import com.zenmero.www.zenmero.ui.dashboard2.rating.RatingPromptView_AssistedFactory;
import com.zenmero.www.zenmero.ui.dashboard2.search.SearchFormPresenter_Factory;
import com.zenmero.www.zenmero.ui.dashboard2.search.SearchFormView_AssistedFactory;
import com.zenmero.www.zenmero.ui.route.FlightSegmentController;
import com.squareup.inject.inflation.InflationInjectFactory;

import dagger.android.AndroidInjector;
import dagger.internal.MapBuilder;

import javax.inject.Provider;

final class DaggerReleaseAppComponent$ComponentImpl$FlightSegmentControllerSubcomponentImpl
        implements AndroidInjector {
    /**
     * Parent component; both the constructor and inject reach all providers through it.
     */
    final DaggerReleaseAppComponent$ComponentImpl componentImpl;

    /**
     * Filled once by the constructor and shared by the view factories that every inject call
     * creates.
     */
    private Provider hotelAdUiPresenterProvider;
    private Provider ratingPromptPresenterProvider;
    private Provider historyContentPresenterProvider;
    private Provider searchFormPresenterProvider;
    private Provider featuredPairContentPresenterProvider;

    DaggerReleaseAppComponent$ComponentImpl$FlightSegmentControllerSubcomponentImpl(
            DaggerReleaseAppComponent$ComponentImpl daggerReleaseAppComponent$ComponentImpl,
            FlightSegmentController controller,
            DaggerReleaseAppComponent$1 unused) {
        // Must precede the block below, whose factory constructors all read providers via
        // componentImpl.
        this.componentImpl = daggerReleaseAppComponent$ComponentImpl;
        {
            // Hotel ad presenter factory over the routes synchronizer, hotel list synchronizer and
            // user store providers.
            this.hotelAdUiPresenterProvider =
                    new HotelAdUiPresenter_Factory(
                            this.componentImpl.appComponent.realRoutesSynchronizerProvider,
                            this.componentImpl.appComponent.hotelListSynchronizerProvider,
                            this.componentImpl.appComponent.userStore$app_releaseProvider);
            // Only this presenter factory takes the feature flags, feedback store and analytics
            // providers.
            this.ratingPromptPresenterProvider =
                    new RatingPromptPresenter_Factory(
                            this.componentImpl.conductorNavigatorProvider,
                            this.componentImpl.appComponent.featureFlags$app_releaseProvider,
                            this.componentImpl.appComponent.feedbackStoreProvider,
                            this.componentImpl.appComponent.analytics$app_releaseProvider);
            // History and search presenters are built from identical provider lists.
            this.historyContentPresenterProvider =
                    new HistoryContentPresenter_Factory(
                            this.componentImpl.appComponent.historyStore$app_releaseProvider,
                            this.componentImpl.appComponent.realRoutesSynchronizerProvider,
                            this.componentImpl.conductorNavigatorProvider);
            this.searchFormPresenterProvider =
                    new SearchFormPresenter_Factory(
                            this.componentImpl.appComponent.historyStore$app_releaseProvider,
                            this.componentImpl.appComponent.realRoutesSynchronizerProvider,
                            this.componentImpl.conductorNavigatorProvider);
            // Featured pair presenter factory over just the routes synchronizer and navigator.
            this.featuredPairContentPresenterProvider =
                    new FeaturedPairContentPresenter_Factory(
                            this.componentImpl.appComponent.realRoutesSynchronizerProvider,
                            this.componentImpl.conductorNavigatorProvider);
        }
    }

    /**
     * Throws ClassCastException unless the argument is a FlightSegmentController.
     */
    @Override
    public void inject(Object instance) {
        injectFlightSegmentController((FlightSegmentController) instance);
    }

    /**
     * Fills the controller's fields in place and hands the same object back; repeated calls
     * install newly built factories.
     */
    private FlightSegmentController injectFlightSegmentController(FlightSegmentController instance) {
        {
            // Sized for exactly the seven entries put below.
            MapBuilder mapBuilder = MapBuilder.newMapBuilder(7);
            // Each key is a full view class name; a mismatched key leaves that view without its
            // injected factory.
            mapBuilder.put(
                    "com.zenmero.ui.segment.hoteladblock.HotelAdView",
                    new HotelAdView_AssistedFactory(
                            this.componentImpl.conductorNavigatorProvider,
                            hotelAdUiPresenterProvider,
                            componentImpl.appComponent.featureFlags$app_releaseProvider));
            mapBuilder.put(
                    "com.zenmero.www.zenmero.ui.dashboard2.rating.RatingPromptView",
                    new RatingPromptView_AssistedFactory(ratingPromptPresenterProvider));
            mapBuilder.put(
                    "com.zenmero.www.zenmero.ui.dashboard2.history.HistoryContentView",
                    new HistoryContentView_AssistedFactory(historyContentPresenterProvider));
            mapBuilder.put(
                    "com.zenmero.www.zenmero.ui.dashboard2.search.SearchFormView",
                    new SearchFormView_AssistedFactory(searchFormPresenterProvider));
            // The featured pair view also receives the Picasso provider.
            mapBuilder.put(
                    "com.zenmero.www.zenmero.ui.dashboard2.featured.FeaturedPairContentView",
                    new FeaturedPairContentView_AssistedFactory(
                            featuredPairContentPresenterProvider,
                            this.componentImpl.appComponent.providesPicasso$app_releaseProvider));
            // The timeline view factories pull presenter factory providers from componentImpl
            // rather than from the fields above.
            mapBuilder.put(
                    "com.zenmero.ui.timeline.unscheduled.tronicon.UnscheduledTimelineView",
                    new UnscheduledTimelineView_AssistedFactory(
                            componentImpl.unscheduledTroniconTimelineUiPresenter_AssistedFactoryProvider,
                            componentImpl.appComponent.featureFlags$app_releaseProvider));
            mapBuilder.put(
                    "com.zenmero.ui.widget.timeline.scheduled.tronicon.ScheduledTimelineView",
                    new ScheduledTimelineView_AssistedFactory(
                            componentImpl.scheduledTimelineUiPresenter_AssistedFactoryProvider,
                            componentImpl.appComponent.featureFlags$app_releaseProvider,
                            componentImpl.appComponent.providesPicasso$app_releaseProvider));
            // The map is built only after all seven puts, so the inflation factory covers every
            // listed view.
            instance.layoutFactory = new InflationInjectFactory(mapBuilder.build());
            // Needs both the routes synchronizer and the schedules synchronizer providers.
            instance.presenterFactory =
                    new FlightSegmentUiPresenter_AssistedFactory(
                            componentImpl.appComponent.realRoutesSynchronizerProvider,
                            componentImpl.appComponent.schedulesSynchronizerProvider);
            // Analytics and Picasso are resolved immediately with get(), while view dependencies
            // stay behind providers until views are created.
            instance.analytics =
                    (com.zenmero.analytics.FirebaseAnalytics)
                            componentImpl.appComponent.analytics$app_releaseProvider.get();
            instance.picasso =
                    (com.squareup.picasso.Picasso)
                            componentImpl.appComponent.providesPicasso$app_releaseProvider.get();
            // Resolved from the provider but not stored on the controller.
            FeatureFlags featureFlags =
                    (FeatureFlags)
                            componentImpl.appComponent.featureFlags$app_releaseProvider.get();
            // Taken from componentImpl on each inject; this controller receives no share action
            // factory.
            instance.findTicketActionFactory =
                    componentImpl.findTicketAction_AssistedFactory();
            return instance;
        }
    }
}
