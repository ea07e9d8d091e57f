/*
 * Injects an UnscheduledSegmentController with its layout factory, presenter factory, analytics,
 * image loader and action factories. The constructor builds five presenter factory providers from
 * the application component (reached through componentImpl.component) and from the activity
 * component's navigator, and keeps them for every later inject call. inject maps seven view class
 * names to assisted view factories that take those providers, wraps the map in an
 * InflationInjectFactory, and assigns it together with the other fields. Every outside dependency
 * comes from componentImpl or componentImpl.component.
 */
package com.zenmero.www.zenmero;

import com.zenmero.analytics.FirebaseAnalytics;
import com.zenmero.ui.segment.hoteladblock.HotelAdUiPresenter_Factory;
import com.zenmero.ui.segment.hoteladblock.HotelAdView_AssistedFactory;
import com.zenmero.ui.segment.presenter.UnscheduledSegmentUiPresenter_AssistedFactory;
import com.zenmero.ui.timeline.unscheduled.tronicon.UnscheduledTimelineView_AssistedFactory;
import com.zenmero.ui.widget.timeline.scheduled.tronicon.ScheduledTimelineView_AssistedFactory;
import com.zenmero.www.zenmero.ui.actions.FindTicketAction_AssistedFactory;
import com.zenmero.www.zenmero.ui.actions.ShareAction_AssistedFactory;
import com.zenmero.www.zenmero.ui.dashboard2.featured.FeaturedPairContentPresenter_Factory;
import com.zenmero.www.zenmero.ui.dashboard2.featured.FeaturedPairContentView_AssistedFactory;
import com.zenmero.www.zenmero.ui.dashboard2.history.HistoryContentPresenter_Factory;
import com.zenmero.www.zenmero.ui.dashboard2.history.HistoryContentView_AssistedFactory;
import com.zenmero.www.zenmero.ui.dashboard2.rating.RatingPromptPresenter_Factory;
import com.zenmero.www.zenmero.ui.dashboard2.rating.RatingPromptView_AssistedFactory;
import com.zenmero.www.zenmero.ui.dashboard2.search.SearchFormPresenter_Factory;
import com.zenmero.www.zenmero.ui.dashboard2.search.SearchFormView_AssistedFactory;
import com.zenmero.www.zenmero.ui.route.UnscheduledSegmentController;
import com.squareup.inject.inflation.InflationInjectFactory;
import com.squareup.picasso.Picasso;

import dagger.android.AndroidInjector;
import dagger.internal.MapBuilder;

import java.util.Map;

import javax.inject.Provider;

final class DaggerReleaseAppComponent$ComponentImpl$UnscheduledSegmentControllerSubcomponentImpl implements AndroidInjector {
    /**
     * Activity-level component this injector belongs to. Its component field is the application
     * component, so providers are read at two levels, for example conductorNavigatorProvider from
     * here and featureFlags$app_releaseProvider from componentImpl.component.
     */
    final DaggerReleaseAppComponent$ComponentImpl componentImpl;
    /**
     * Built once in the constructor and shared by every inject call; each one is handed to exactly
     * one view factory in inject.
     */
    private Provider hotelAdUiPresenterProvider;
    private Provider ratingPromptPresenterProvider;
    private Provider historyContentPresenterProvider;
    private Provider searchFormPresenterProvider;
    private Provider featuredPairContentPresenterProvider;

    public void inject(Object instance) {
        // The cast throws ClassCastException if this injector is given anything other than an
        // UnscheduledSegmentController.
        UnscheduledSegmentController unscheduledSegmentController = (UnscheduledSegmentController) instance;
        // Sized for the seven entries put below; the keys are the fully qualified view class names
        // that the inflation factory looks views up by.
        MapBuilder newMapBuilder = MapBuilder.newMapBuilder(7);
        // The locals provider, provider2 and provider3 are reused between entries, so each is
        // reassigned just before the factory that reads it.
        Provider provider = this.componentImpl.conductorNavigatorProvider;
        Provider provider2 = this.hotelAdUiPresenterProvider;
        Provider provider3 = this.componentImpl.component.featureFlags$app_releaseProvider;
        newMapBuilder.put("com.zenmero.ui.segment.hoteladblock.HotelAdView", new HotelAdView_AssistedFactory(provider, provider2, provider3));
        provider = this.ratingPromptPresenterProvider;
        newMapBuilder.put("com.zenmero.www.zenmero.ui.dashboard2.rating.RatingPromptView", new RatingPromptView_AssistedFactory(provider));
        provider = this.historyContentPresenterProvider;
        newMapBuilder.put("com.zenmero.www.zenmero.ui.dashboard2.history.HistoryContentView", new HistoryContentView_AssistedFactory(provider));
        provider = this.searchFormPresenterProvider;
        newMapBuilder.put("com.zenmero.www.zenmero.ui.dashboard2.search.SearchFormView", new SearchFormView_AssistedFactory(provider));
        provider = this.featuredPairContentPresenterProvider;
        // provider3 switches from the feature flags provider to the Picasso provider here, so
        // FeaturedPairContentView gets the image loader and no flags.
        provider3 = this.componentImpl.component.providesPicasso$app_releaseProvider;
        newMapBuilder.put("com.zenmero.www.zenmero.ui.dashboard2.featured.FeaturedPairContentView", new FeaturedPairContentView_AssistedFactory(provider, provider3));
        provider = this.componentImpl.unscheduledTroniconTimelineUiPresenter_AssistedFactoryProvider;
        // Reset because provider3 still holds the Picasso provider from the featured entry;
        // without this, the timeline view's second argument would be the Picasso provider.
        provider3 = this.componentImpl.component.featureFlags$app_releaseProvider;
        newMapBuilder.put("com.zenmero.ui.timeline.unscheduled.tronicon.UnscheduledTimelineView", new UnscheduledTimelineView_AssistedFactory(provider, provider3));
        provider = this.componentImpl.scheduledTimelineUiPresenter_AssistedFactoryProvider;
        provider3 = this.componentImpl.component.featureFlags$app_releaseProvider;
        Provider provider4 = this.componentImpl.component.providesPicasso$app_releaseProvider;
        newMapBuilder.put("com.zenmero.ui.widget.timeline.scheduled.tronicon.ScheduledTimelineView", new ScheduledTimelineView_AssistedFactory(provider, provider3, provider4));
        // Dagger's MapBuilder yields an unmodifiable map, so the set of injectable views is fixed
        // once the layout factory is made.
        Map build = newMapBuilder.build();
        // Each inject call builds a new map and a new InflationInjectFactory, but the presenter
        // providers inside them are the ones made in the constructor.
        unscheduledSegmentController.layoutFactory = new InflationInjectFactory(build);
        // Receives the routes synchronizer provider rather than an instance, so resolving it is
        // left to the factory.
        unscheduledSegmentController.presenterFactory = new UnscheduledSegmentUiPresenter_AssistedFactory(this.componentImpl.component.realRoutesSynchronizerProvider);
        // Unlike the factories, analytics and Picasso are resolved with get() now, at injection
        // time.
        unscheduledSegmentController.analytics = (FirebaseAnalytics) this.componentImpl.component.analytics$app_releaseProvider.get();
        unscheduledSegmentController.picasso = (Picasso) this.componentImpl.component.providesPicasso$app_releaseProvider.get();
        // Same construction as ComponentImpl.getFindTicketActionFactory: the feature flags
        // provider first, then the navigator provider.
        unscheduledSegmentController.findTicketActionFactory = new FindTicketAction_AssistedFactory(this.componentImpl.component.featureFlags$app_releaseProvider, this.componentImpl.conductorNavigatorProvider);
        unscheduledSegmentController.shareActionFactory = new ShareAction_AssistedFactory(this.componentImpl.component.analytics$app_releaseProvider);
    }

    /**
     * The presenter factories built here capture providers rather than instances, so nothing
     * behind them is resolved while this subcomponent is being constructed.
     */
    DaggerReleaseAppComponent$ComponentImpl$UnscheduledSegmentControllerSubcomponentImpl(DaggerReleaseAppComponent$ComponentImpl daggerReleaseAppComponent$ComponentImpl, UnscheduledSegmentController unscheduledSegmentController, DaggerReleaseAppComponent$1 unused) {
        this.componentImpl = daggerReleaseAppComponent$ComponentImpl;
        // Locals are reused across factories, so trace each argument: HotelAdUiPresenter_Factory
        // gets the routes synchronizer, then the hotel list synchronizer, then the user store.
        Provider provider = daggerReleaseAppComponent$ComponentImpl.component.realRoutesSynchronizerProvider;
        Provider provider2 = daggerReleaseAppComponent$ComponentImpl.component.hotelListSynchronizerProvider;
        provider2 = new HotelAdUiPresenter_Factory(provider, provider2, daggerReleaseAppComponent$ComponentImpl.component.userStore$app_releaseProvider);
        this.hotelAdUiPresenterProvider = provider2;
        provider = daggerReleaseAppComponent$ComponentImpl.conductorNavigatorProvider;
        provider2 = daggerReleaseAppComponent$ComponentImpl.component.featureFlags$app_releaseProvider;
        Provider provider3 = daggerReleaseAppComponent$ComponentImpl.component.feedbackStoreProvider;
        provider = new RatingPromptPresenter_Factory(provider, provider2, provider3, daggerReleaseAppComponent$ComponentImpl.component.analytics$app_releaseProvider);
        this.ratingPromptPresenterProvider = provider;
        provider3 = daggerReleaseAppComponent$ComponentImpl.component.historyStore$app_releaseProvider;
        provider = daggerReleaseAppComponent$ComponentImpl.component.realRoutesSynchronizerProvider;
        provider2 = daggerReleaseAppComponent$ComponentImpl.conductorNavigatorProvider;
        // provider3 and provider were just reassigned, so the arguments are historyStore,
        // realRoutesSynchronizer and conductorNavigator, in that order;
        // SearchFormPresenter_Factory below takes the same three in the same order.
        provider = new HistoryContentPresenter_Factory(provider3, provider, provider2);
        this.historyContentPresenterProvider = provider;
        provider2 = daggerReleaseAppComponent$ComponentImpl.component.historyStore$app_releaseProvider;
        provider3 = daggerReleaseAppComponent$ComponentImpl.component.realRoutesSynchronizerProvider;
        provider = daggerReleaseAppComponent$ComponentImpl.conductorNavigatorProvider;
        provider2 = new SearchFormPresenter_Factory(provider2, provider3, provider);
        this.searchFormPresenterProvider = provider2;
        provider3 = daggerReleaseAppComponent$ComponentImpl.component.realRoutesSynchronizerProvider;
        provider = daggerReleaseAppComponent$ComponentImpl.conductorNavigatorProvider;
        // provider3 is reused to hold the factory itself, built from the routes synchronizer and
        // the navigator.
        provider3 = new FeaturedPairContentPresenter_Factory(provider3, provider);
        this.featuredPairContentPresenterProvider = provider3;
    }
}
