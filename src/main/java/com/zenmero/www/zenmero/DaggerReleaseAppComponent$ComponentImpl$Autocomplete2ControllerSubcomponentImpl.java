/*
 * Supplies an Autocomplete2Controller with its collaborators. The constructor keeps the parent
 * component and at once builds the presenter providers that the controller's views need. inject
 * later reads those fields together with providers held by the parent and its outer component.
 * Each inject call casts the instance, builds a map from view class names to view factories, and
 * assigns the layout factory, presenter factory, analytics and exception handler to the
 * controller's fields. initialize must run before inject, and the constructor ensures this;
 * otherwise the view factories would receive null providers.
 */
package com.zenmero.www.zenmero;

import com.zenmero.analytics.FirebaseAnalytics;
import com.zenmero.interactor.autocomplete.AutocompleteInteractor_Factory;
import com.zenmero.ui.autocomplete.search.AutocompletePresenter_AssistedFactory;
import com.zenmero.ui.segment.hoteladblock.HotelAdUiPresenter_Factory;
import com.zenmero.ui.segment.hoteladblock.HotelAdView_AssistedFactory;
import com.zenmero.ui.timeline.unscheduled.tronicon.UnscheduledTimelineView_AssistedFactory;
import com.zenmero.ui.widget.timeline.scheduled.tronicon.ScheduledTimelineView_AssistedFactory;
import com.zenmero.www.zenmero.ui.autocomplete2.Autocomplete2Controller;
import com.zenmero.www.zenmero.ui.dashboard2.featured.FeaturedPairContentPresenter_Factory;
import com.zenmero.www.zenmero.ui.dashboard2.featured.FeaturedPairContentView_AssistedFactory;
import com.zenmero.www.zenmero.ui.dashboard2.history.HistoryContentPresenter_Factory;
import com.zenmero.www.zenmero.ui.dashboard2.history.HistoryContentView_AssistedFactory;
import com.zenmero.www.zenmero.ui.dashboard2.rating.RatingPromptPresenter_Factory;
import com.zenmero.www.zenmero.ui.dashboard2.rating.RatingPromptView_AssistedFactory;
import com.zenmero.www.zenmero.ui.dashboard2.search.SearchFormPresenter_Factory;
import com.zenmero.www.zenmero.ui.dashboard2.search.SearchFormView_AssistedFactory;
import com.squareup.inject.inflation.InflationInjectFactory;

import dagger.android.AndroidInjector;
import dagger.internal.MapBuilder;

import javax.inject.Provider;

/**
 * No field keeps the controller, so one injector instance can inject several
 * Autocomplete2Controller objects.
 */
final class DaggerReleaseAppComponent$ComponentImpl$Autocomplete2ControllerSubcomponentImpl implements AndroidInjector {
    /**
     * Parent component; its this$0 field reaches the outer component, which owns the app-wide
     * providers such as analytics, feature flags and the stores.
     */
    final DaggerReleaseAppComponent$ComponentImpl componentImpl;
    /**
     * Built once per subcomponent in initialize and shared by every view factory that inject
     * creates.
     */
    private Provider hotelAdUiPresenterProvider;
    private Provider ratingPromptPresenterProvider;
    private Provider historyContentPresenterProvider;
    private Provider searchFormPresenterProvider;
    private Provider featuredPairContentPresenterProvider;
    private Provider autocompleteInteractorProvider;

    DaggerReleaseAppComponent$ComponentImpl$Autocomplete2ControllerSubcomponentImpl(DaggerReleaseAppComponent$ComponentImpl impl, Autocomplete2Controller autocomplete2Controller, DaggerReleaseAppComponent$1 unused) {
        this.componentImpl = impl;
        initialize(autocomplete2Controller);
    }

    /**
     * Wraps parent providers in presenter factories; each factory can be assigned to a Provider
     * field, so the fields hold the factories directly.
     */
    private void initialize(Autocomplete2Controller autocomplete2Controller) {
        Provider provider = this.componentImpl.this$0.realRoutesSynchronizerProvider;
        Provider provider2 = this.componentImpl.this$0.hotelListSynchronizerProvider;
        // The routes and hotel-list synchronizers plus the user store feed the hotel ad presenter;
        // the locals only shorten the call.
        this.hotelAdUiPresenterProvider = new HotelAdUiPresenter_Factory(provider, provider2, this.componentImpl.this$0.userStore$app_releaseProvider);
        Provider provider3 = this.componentImpl.conductorNavigatorProvider;
        this.ratingPromptPresenterProvider = new RatingPromptPresenter_Factory(provider3, this.componentImpl.this$0.featureFlags$app_releaseProvider, this.componentImpl.this$0.feedbackStoreProvider, this.componentImpl.this$0.analytics$app_releaseProvider);
        this.historyContentPresenterProvider = new HistoryContentPresenter_Factory(this.componentImpl.this$0.historyStore$app_releaseProvider, this.componentImpl.this$0.realRoutesSynchronizerProvider, this.componentImpl.conductorNavigatorProvider);
        this.searchFormPresenterProvider = new SearchFormPresenter_Factory(this.componentImpl.this$0.historyStore$app_releaseProvider, this.componentImpl.this$0.realRoutesSynchronizerProvider, this.componentImpl.conductorNavigatorProvider);
        this.featuredPairContentPresenterProvider = new FeaturedPairContentPresenter_Factory(this.componentImpl.this$0.realRoutesSynchronizerProvider, this.componentImpl.conductorNavigatorProvider);
        // Only this screen builds the interactor provider, and inject passes it to the presenter
        // factory, not to any view factory.
        this.autocompleteInteractorProvider = new AutocompleteInteractor_Factory(this.componentImpl.this$0.autocompleteService$app_releaseProvider);
    }

    /**
     * The map and the view factories are built again on every call, while the presenter providers
     * from initialize are reused.
     */
    @Override // dagger.android.AndroidInjector
    public void inject(Object instance) {
        // Any object that is not an Autocomplete2Controller fails here with ClassCastException.
        Autocomplete2Controller autocomplete2Controller = (Autocomplete2Controller) instance;
        // The size hint of 7 matches the seven entries put below, so keep the two in step when you
        // add a view.
        MapBuilder newMapBuilder = MapBuilder.newMapBuilder(7);
        Provider provider = this.componentImpl.conductorNavigatorProvider;
        Provider provider2 = this.hotelAdUiPresenterProvider;
        // Keys are fully qualified view class names that the inflation factory matches, so a
        // renamed or moved view needs its key string updated.
        newMapBuilder.put("com.zenmero.ui.segment.hoteladblock.HotelAdView", new HotelAdView_AssistedFactory(provider, provider2, this.componentImpl.this$0.featureFlags$app_releaseProvider));
        newMapBuilder.put("com.zenmero.www.zenmero.ui.dashboard2.rating.RatingPromptView", new RatingPromptView_AssistedFactory(this.ratingPromptPresenterProvider));
        newMapBuilder.put("com.zenmero.www.zenmero.ui.dashboard2.history.HistoryContentView", new HistoryContentView_AssistedFactory(this.historyContentPresenterProvider));
        newMapBuilder.put("com.zenmero.www.zenmero.ui.dashboard2.search.SearchFormView", new SearchFormView_AssistedFactory(this.searchFormPresenterProvider));
        newMapBuilder.put("com.zenmero.www.zenmero.ui.dashboard2.featured.FeaturedPairContentView", new FeaturedPairContentView_AssistedFactory(this.featuredPairContentPresenterProvider, this.componentImpl.this$0.providesPicasso$app_releaseProvider));
        Provider provider3 = this.componentImpl.unscheduledTroniconTimelineUiPresenter_AssistedFactoryProvider;
        // The timeline views take assisted presenter factories owned by the parent component
        // rather than providers built in initialize.
        newMapBuilder.put("com.zenmero.ui.timeline.unscheduled.tronicon.UnscheduledTimelineView", new UnscheduledTimelineView_AssistedFactory(provider3, this.componentImpl.this$0.featureFlags$app_releaseProvider));
        newMapBuilder.put("com.zenmero.ui.widget.timeline.scheduled.tronicon.ScheduledTimelineView", new ScheduledTimelineView_AssistedFactory(this.componentImpl.scheduledTimelineUiPresenter_AssistedFactoryProvider, this.componentImpl.this$0.featureFlags$app_releaseProvider, this.componentImpl.this$0.providesPicasso$app_releaseProvider));
        // The controller inflates its layout through this factory, so only the seven view classes
        // listed above receive their dependencies from it.
        autocomplete2Controller.layoutFactory = new InflationInjectFactory(newMapBuilder.build());
        autocomplete2Controller.presenterFactory = new AutocompletePresenter_AssistedFactory(this.autocompleteInteractorProvider, this.componentImpl.this$0.historyStore$app_releaseProvider, this.componentImpl.this$0.locationSyncProvider, this.componentImpl.this$0.realRoutesSynchronizerProvider, this.componentImpl.this$0.hotelListSynchronizerProvider, this.componentImpl.conductorNavigatorProvider);
        // get is called at injection time, so the controller keeps the returned instance instead
        // of a provider; the cast relies on the outer provider yielding FirebaseAnalytics.
        autocomplete2Controller.analytics = (FirebaseAnalytics) this.componentImpl.this$0.analytics$app_releaseProvider.get();
        // The handler comes from a parent-component accessor, not from a provider field.
        autocomplete2Controller.resolvableExceptionHandler = DaggerReleaseAppComponent$ComponentImpl._access$6600(this.componentImpl);
    }
}
