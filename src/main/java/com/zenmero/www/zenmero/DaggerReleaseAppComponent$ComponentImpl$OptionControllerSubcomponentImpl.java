/*
 * Injects an OptionController's fields from the enclosing component's graph. The constructor turns
 * parent providers into five presenter providers. Each inject call wraps those providers into
 * seven view assisted factories keyed by view class name and stores them as an
 * InflationInjectFactory in layoutFactory. The same call then sets an option presenter factory,
 * analytics and Picasso. Only an OptionController may be passed to inject.
 */
package com.zenmero.www.zenmero;

import com.zenmero.analytics.FirebaseAnalytics;
import com.zenmero.ui.option.presenter.OptionPresenter_AssistedFactory;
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
import com.zenmero.www.zenmero.ui.route.OptionController;
import com.squareup.inject.inflation.InflationInjectFactory;
import com.squareup.picasso.Picasso;

import dagger.android.AndroidInjector;
import dagger.internal.MapBuilder;

import javax.inject.Provider;

final class DaggerReleaseAppComponent$ComponentImpl$OptionControllerSubcomponentImpl implements AndroidInjector {
    /**
     * Shared parent component, and the source of every provider read here through component and
     * component.this$0.
     */
    final DaggerReleaseAppComponent$ComponentImpl component;
    /**
     * Set once in the constructor and never reassigned, so each injection hands the same provider
     * objects to the new view factories.
     */
    private Provider hotelAdUiPresenterProvider;
    private Provider ratingPromptPresenterProvider;
    private Provider historyContentPresenterProvider;
    private Provider searchFormPresenterProvider;
    private Provider featuredPairContentPresenterProvider;

    DaggerReleaseAppComponent$ComponentImpl$OptionControllerSubcomponentImpl(DaggerReleaseAppComponent$ComponentImpl component,
            OptionController controller, DaggerReleaseAppComponent$1 unused) {
        this.component = component;
        // HotelAd presenters need the routes, hotel list and user store providers, and all but the
        // rating presenter below also take realRoutesSynchronizerProvider.
        HotelAdUiPresenter_Factory create = new HotelAdUiPresenter_Factory(component.this$0.realRoutesSynchronizerProvider, component.this$0.hotelListSynchronizerProvider, component.this$0.userStore$app_releaseProvider);
        this.hotelAdUiPresenterProvider = create;
        // The rating presenter alone takes the feature flag, feedback store and analytics
        // providers.
        this.ratingPromptPresenterProvider = new RatingPromptPresenter_Factory(component.conductorNavigatorProvider, component.this$0.featureFlags$app_releaseProvider, component.this$0.feedbackStoreProvider, component.this$0.analytics$app_releaseProvider);
        this.historyContentPresenterProvider = new HistoryContentPresenter_Factory(component.this$0.historyStore$app_releaseProvider, component.this$0.realRoutesSynchronizerProvider, component.conductorNavigatorProvider);
        this.searchFormPresenterProvider = new SearchFormPresenter_Factory(component.this$0.historyStore$app_releaseProvider, component.this$0.realRoutesSynchronizerProvider, component.conductorNavigatorProvider);
        this.featuredPairContentPresenterProvider = new FeaturedPairContentPresenter_Factory(component.this$0.realRoutesSynchronizerProvider, component.conductorNavigatorProvider);
    }

    @Override
    public void inject(Object obj) {
        // Casting fails with ClassCastException for anything that is not an OptionController, so
        // no field is touched in that case.
        injectOptionController((OptionController) obj);
    }

    private OptionController injectOptionController(OptionController controller) {
        // A new seven-entry map and new view factories are made on every injection, so controllers
        // never share one map instance.
        MapBuilder mapProviderFactoryBuilder = MapBuilder.newMapBuilder(7);
        mapProviderFactoryBuilder.put("com.zenmero.ui.segment.hoteladblock.HotelAdView", new HotelAdView_AssistedFactory(component.conductorNavigatorProvider, this.hotelAdUiPresenterProvider, component.this$0.featureFlags$app_releaseProvider));
        mapProviderFactoryBuilder.put("com.zenmero.www.zenmero.ui.dashboard2.rating.RatingPromptView", new RatingPromptView_AssistedFactory(this.ratingPromptPresenterProvider));
        mapProviderFactoryBuilder.put("com.zenmero.www.zenmero.ui.dashboard2.history.HistoryContentView", new HistoryContentView_AssistedFactory(this.historyContentPresenterProvider));
        mapProviderFactoryBuilder.put("com.zenmero.www.zenmero.ui.dashboard2.search.SearchFormView", new SearchFormView_AssistedFactory(this.searchFormPresenterProvider));
        // Featured pair views get both their presenter provider and the Picasso provider, while
        // the scheduled timeline view below also takes Picasso.
        mapProviderFactoryBuilder.put("com.zenmero.www.zenmero.ui.dashboard2.featured.FeaturedPairContentView", new FeaturedPairContentView_AssistedFactory(this.featuredPairContentPresenterProvider, component.this$0.providesPicasso$app_releaseProvider));
        mapProviderFactoryBuilder.put("com.zenmero.ui.timeline.unscheduled.tronicon.UnscheduledTimelineView", new UnscheduledTimelineView_AssistedFactory(component.unscheduledTroniconTimelineUiPresenter_AssistedFactoryProvider, component.this$0.featureFlags$app_releaseProvider));
        mapProviderFactoryBuilder.put("com.zenmero.ui.widget.timeline.scheduled.tronicon.ScheduledTimelineView", new ScheduledTimelineView_AssistedFactory(component.scheduledTimelineUiPresenter_AssistedFactoryProvider, component.this$0.featureFlags$app_releaseProvider, component.this$0.providesPicasso$app_releaseProvider));
        // Layout inflation in this controller looks up a view's factory by its class name in this
        // map, so each key must match its view's fully qualified class name.
        controller.layoutFactory = new InflationInjectFactory(mapProviderFactoryBuilder.build());
        // The option presenter factory receives only the routes synchronizer provider, resolved
        // when the factory calls get, not at injection time.
        controller.presenterFactory = new OptionPresenter_AssistedFactory(component.this$0.realRoutesSynchronizerProvider);
        // Resolved now through get(), and the cast throws ClassCastException if the provider
        // returns a type other than FirebaseAnalytics.
        controller.analytics = (FirebaseAnalytics) component.this$0.analytics$app_releaseProvider.get();
        // The controller holds a Picasso instance resolved at injection time, alongside the
        // Picasso provider given to two of the view factories above.
        controller.picasso = (Picasso) component.this$0.providesPicasso$app_releaseProvider.get();
        return controller;
    }
}
