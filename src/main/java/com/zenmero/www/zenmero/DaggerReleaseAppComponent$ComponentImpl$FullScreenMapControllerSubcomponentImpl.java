/*
 * Injects a FullScreenMapController by giving it a layout factory and an analytics instance. The
 * constructor stores the parent component and calls initialize, which wires five presenter
 * factories from the parent's providers. Each inject call then builds a fresh map of seven view
 * factories, keyed by fully qualified view class name, wraps it in an InflationInjectFactory and
 * assigns it to the controller. The presenter factories are created once per subcomponent and
 * shared by every inject call on it. The map and InflationInjectFactory are rebuilt on each call.
 */
package com.zenmero.www.zenmero;

import com.zenmero.analytics.FirebaseAnalytics;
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
import com.zenmero.www.zenmero.ui.route.FullScreenMapController;
import com.squareup.inject.inflation.InflationInjectFactory;

import dagger.android.AndroidInjector;
import dagger.internal.MapBuilder;

import java.util.Map;

import javax.inject.Provider;

final class DaggerReleaseAppComponent$ComponentImpl$FullScreenMapControllerSubcomponentImpl implements
    AndroidInjector
{
    /**
     * Parent component. Every dependency used here comes from it, either from its own providers
     * (navigator, timeline presenter factories) or from providers reached through
     * componentImpl.this$0.
     */
    final DaggerReleaseAppComponent$ComponentImpl componentImpl;

    /**
     * Set once by initialize and only read afterwards. Each is passed to a view's assisted
     * factory, so a presenter is requested when its view is built, not when the controller is
     * injected.
     */
    private Provider historyContentPresenterProvider;

    private Provider searchFormPresenterProvider;

    private Provider featuredPairContentPresenterProvider;

    private Provider ratingPromptPresenterProvider;

    private Provider hotelAdUiPresenterProvider;

    DaggerReleaseAppComponent$ComponentImpl$FullScreenMapControllerSubcomponentImpl(
        DaggerReleaseAppComponent$ComponentImpl componentImpl, FullScreenMapController arg,
        DaggerReleaseAppComponent$1 unused)
    {
      // Must run before initialize, which dereferences componentImpl for every provider it wires;
      // with the two lines swapped the constructor would throw NullPointerException.
      this.componentImpl = componentImpl;
      initialize(arg);
    }

    private void initialize(final FullScreenMapController arg)
    {
      // Wiring only: the factory keeps these three providers and does not call get() on them here,
      // so the routes, hotel list and user dependencies are resolved only when a presenter is
      // requested.
      this.hotelAdUiPresenterProvider = new HotelAdUiPresenter_Factory(componentImpl.this$0.realRoutesSynchronizerProvider, componentImpl.this$0.hotelListSynchronizerProvider, componentImpl.this$0.userStore$app_releaseProvider);
      this.ratingPromptPresenterProvider = new RatingPromptPresenter_Factory(componentImpl.conductorNavigatorProvider, componentImpl.this$0.featureFlags$app_releaseProvider, componentImpl.this$0.feedbackStoreProvider, componentImpl.this$0.analytics$app_releaseProvider);
      this.historyContentPresenterProvider = new HistoryContentPresenter_Factory(componentImpl.this$0.historyStore$app_releaseProvider, componentImpl.this$0.realRoutesSynchronizerProvider, componentImpl.conductorNavigatorProvider);
      this.searchFormPresenterProvider = new SearchFormPresenter_Factory(componentImpl.this$0.historyStore$app_releaseProvider, componentImpl.this$0.realRoutesSynchronizerProvider, componentImpl.conductorNavigatorProvider);
      // Only two dependencies here, the routes synchronizer and the navigator, unlike the history
      // and search factories, which also take the history store.
      this.featuredPairContentPresenterProvider = new FeaturedPairContentPresenter_Factory(componentImpl.this$0.realRoutesSynchronizerProvider, componentImpl.conductorNavigatorProvider);
    }

    @Override
    public void inject(Object arg)
    {
      // An argument that is not a FullScreenMapController fails this cast with ClassCastException.
      // The returned instance is discarded because injection changes the controller in place.
      injectFullScreenMapController((FullScreenMapController) arg);
    }

    private FullScreenMapController injectFullScreenMapController(FullScreenMapController instance)
    {
      // Seven put calls, matching the expected size of 7 given to newMapBuilder. A layout tag must
      // use exactly one of these fully qualified names to reach its factory. HotelAdView,
      // FeaturedPairContentView and both timeline views also take providers straight from the
      // parent, such as feature flags or the image loader. The other three take only a presenter
      // provider from this subcomponent.
      Map map = MapBuilder.newMapBuilder(7).put("com.zenmero.ui.segment.hoteladblock.HotelAdView", new HotelAdView_AssistedFactory(componentImpl.conductorNavigatorProvider, hotelAdUiPresenterProvider, componentImpl.this$0.featureFlags$app_releaseProvider)).put("com.zenmero.www.zenmero.ui.dashboard2.rating.RatingPromptView", new RatingPromptView_AssistedFactory(ratingPromptPresenterProvider)).put("com.zenmero.www.zenmero.ui.dashboard2.history.HistoryContentView", new HistoryContentView_AssistedFactory(historyContentPresenterProvider)).put("com.zenmero.www.zenmero.ui.dashboard2.search.SearchFormView", new SearchFormView_AssistedFactory(searchFormPresenterProvider)).put("com.zenmero.www.zenmero.ui.dashboard2.featured.FeaturedPairContentView", new FeaturedPairContentView_AssistedFactory(featuredPairContentPresenterProvider, componentImpl.this$0.providesPicasso$app_releaseProvider)).put("com.zenmero.ui.timeline.unscheduled.tronicon.UnscheduledTimelineView", new UnscheduledTimelineView_AssistedFactory(componentImpl.unscheduledTroniconTimelineUiPresenter_AssistedFactoryProvider, componentImpl.this$0.featureFlags$app_releaseProvider)).put("com.zenmero.ui.widget.timeline.scheduled.tronicon.ScheduledTimelineView", new ScheduledTimelineView_AssistedFactory(componentImpl.scheduledTimelineUiPresenter_AssistedFactoryProvider, componentImpl.this$0.featureFlags$app_releaseProvider, componentImpl.this$0.providesPicasso$app_releaseProvider)).build();
      // InflationInjectFactory looks up each inflated view's class name in the map above and
      // builds matching views with their injected dependencies.
      instance.layoutFactory = new InflationInjectFactory(map);
      // get() runs on every injection and its result is cast to FirebaseAnalytics, so the provider
      // must yield that concrete type or this line throws ClassCastException.
      instance.analytics = (FirebaseAnalytics) componentImpl.this$0.analytics$app_releaseProvider.get();
      return instance;
    }
}
