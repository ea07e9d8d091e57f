/*
 * Fills a ScheduledSegmentController's fields from the parent component's bindings. The
 * constructor creates five presenter providers. inject then sets layoutFactory to an
 * InflationInjectFactory over seven view assisted factories and sets presenterFactory to a
 * scheduled segment presenter factory. After that it resolves analytics and Picasso and takes the
 * two action factories from componentImpl. The view map matches the one RouteController receives,
 * so both controllers get the same seven view bindings.
 */
package com.zenmero.www.zenmero;

import com.zenmero.analytics.FirebaseAnalytics;
import com.zenmero.featureflags.FeatureFlags;
import com.zenmero.ui.segment.hoteladblock.HotelAdUiPresenter_Factory;
import com.zenmero.ui.segment.hoteladblock.HotelAdView_AssistedFactory;
import com.zenmero.ui.segment.presenter.ScheduledSegmentUiPresenter_AssistedFactory;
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
import com.zenmero.www.zenmero.ui.route.ScheduledSegmentController;
import com.squareup.inject.inflation.InflationInjectFactory;
import com.squareup.picasso.Picasso;

import dagger.android.AndroidInjector;
import dagger.internal.MapBuilder;

import java.util.Map;

import javax.inject.Provider;

final class DaggerReleaseAppComponent$ComponentImpl$ScheduledSegmentControllerSubcomponentImpl implements AndroidInjector
{
   /**
    * These are created once in initialize and reused by every injectFactoryOf call, so all layout
    * factories built by this subcomponent share these provider objects.
    */
   private Provider hotelAdUiPresenterProvider;
   private Provider ratingPromptPresenterProvider;
   private Provider historyContentPresenterProvider;
   private Provider searchFormPresenterProvider;
   private Provider featuredPairContentPresenterProvider;
   final DaggerReleaseAppComponent$ComponentImpl componentImpl;
   
   /**
    * The controller is not stored, and only inject touches it. The last parameter is never read
    * and is passed as null.
    */
   DaggerReleaseAppComponent$ComponentImpl$ScheduledSegmentControllerSubcomponentImpl(DaggerReleaseAppComponent$ComponentImpl dReleaseAppComponentImpl, ScheduledSegmentController controller, DaggerReleaseAppComponent$1 unused)
   {
      componentImpl = dReleaseAppComponentImpl;
      // This must come before any inject call, because injectFactoryOf captures the provider
      // fields, which stay null until initialize assigns them.
      initialize();
   }
   
   private InflationInjectFactory injectFactoryOf()
   {
      // Keys are fully qualified view class names. The hotel ad, rating, history, search and
      // featured views get this subcomponent's presenter providers, and the two timeline views get
      // componentImpl's timeline presenter factories. Feature flags and Picasso come from the root
      // bindings via this$0. Each call builds a new map and factory.
      Map map = MapBuilder.newMapBuilder(7).put("com.zenmero.ui.segment.hoteladblock.HotelAdView", new HotelAdView_AssistedFactory(componentImpl.conductorNavigatorProvider, hotelAdUiPresenterProvider, componentImpl.this$0.featureFlags$app_releaseProvider)).put("com.zenmero.www.zenmero.ui.dashboard2.rating.RatingPromptView", new RatingPromptView_AssistedFactory(ratingPromptPresenterProvider)).put("com.zenmero.www.zenmero.ui.dashboard2.history.HistoryContentView", new HistoryContentView_AssistedFactory(historyContentPresenterProvider)).put("com.zenmero.www.zenmero.ui.dashboard2.search.SearchFormView", new SearchFormView_AssistedFactory(searchFormPresenterProvider)).put("com.zenmero.www.zenmero.ui.dashboard2.featured.FeaturedPairContentView", new FeaturedPairContentView_AssistedFactory(featuredPairContentPresenterProvider, componentImpl.this$0.providesPicasso$app_releaseProvider)).put("com.zenmero.ui.timeline.unscheduled.tronicon.UnscheduledTimelineView", new UnscheduledTimelineView_AssistedFactory(componentImpl.unscheduledTroniconTimelineUiPresenter_AssistedFactoryProvider, componentImpl.this$0.featureFlags$app_releaseProvider)).put("com.zenmero.ui.widget.timeline.scheduled.tronicon.ScheduledTimelineView", new ScheduledTimelineView_AssistedFactory(componentImpl.scheduledTimelineUiPresenter_AssistedFactoryProvider, componentImpl.this$0.featureFlags$app_releaseProvider, componentImpl.this$0.providesPicasso$app_releaseProvider)).build();
      return new InflationInjectFactory(map);
   }
   
   private void initialize()
   {
      hotelAdUiPresenterProvider = new HotelAdUiPresenter_Factory(componentImpl.this$0.realRoutesSynchronizerProvider, componentImpl.this$0.hotelListSynchronizerProvider, componentImpl.this$0.userStore$app_releaseProvider);
      ratingPromptPresenterProvider = new RatingPromptPresenter_Factory(componentImpl.conductorNavigatorProvider, componentImpl.this$0.featureFlags$app_releaseProvider, componentImpl.this$0.feedbackStoreProvider, componentImpl.this$0.analytics$app_releaseProvider);
      historyContentPresenterProvider = new HistoryContentPresenter_Factory(componentImpl.this$0.historyStore$app_releaseProvider, componentImpl.this$0.realRoutesSynchronizerProvider, componentImpl.conductorNavigatorProvider);
      searchFormPresenterProvider = new SearchFormPresenter_Factory(componentImpl.this$0.historyStore$app_releaseProvider, componentImpl.this$0.realRoutesSynchronizerProvider, componentImpl.conductorNavigatorProvider);
      featuredPairContentPresenterProvider = new FeaturedPairContentPresenter_Factory(componentImpl.this$0.realRoutesSynchronizerProvider, componentImpl.conductorNavigatorProvider);
   }
   
   private ScheduledSegmentController injectScheduledSegmentController2(ScheduledSegmentController scheduledSegmentController)
   {
      scheduledSegmentController.layoutFactory = injectFactoryOf();
      // Unlike RouteController's presenter factory, this one also receives the schedules
      // synchronizer and feature flag providers, all passed unresolved.
      scheduledSegmentController.presenterFactory = new ScheduledSegmentUiPresenter_AssistedFactory(componentImpl.this$0.realRoutesSynchronizerProvider, componentImpl.this$0.schedulesSynchronizerProvider, componentImpl.this$0.featureFlags$app_releaseProvider);
      return scheduledSegmentController;
   }
   
   private ScheduledSegmentController injectScheduledSegmentController(ScheduledSegmentController scheduledSegmentController)
   {
      // Factory fields are set before analytics and Picasso, and the returned instance is the same
      // object that was passed in.
      scheduledSegmentController = injectScheduledSegmentController2(scheduledSegmentController);
      scheduledSegmentController.analytics = (FirebaseAnalytics) componentImpl.this$0.analytics$app_releaseProvider.get();
      // Picasso is resolved once at injection time, while the view factories in the layout map
      // receive the Picasso provider instead.
      scheduledSegmentController.picasso = (Picasso) componentImpl.this$0.providesPicasso$app_releaseProvider.get();
      // Resolved from the provider, but the value is not used
      FeatureFlags featureFlags = (FeatureFlags) componentImpl.this$0.featureFlags$app_releaseProvider.get();
      // Both action factories come from componentImpl's _access$5200 and _access$5300 helpers, the
      // same calls that RouteController injection uses.
      scheduledSegmentController.findTicketActionFactory = DaggerReleaseAppComponent$ComponentImpl._access$5200(componentImpl);
      scheduledSegmentController.shareActionFactory = DaggerReleaseAppComponent$ComponentImpl._access$5300(componentImpl);
      return scheduledSegmentController;
   }
   
   @Override
   public void inject(Object object)
   {
      // The cast throws ClassCastException for any other type. The object is changed in place, so
      // the returned reference is dropped.
      injectScheduledSegmentController((ScheduledSegmentController) object);
   }
}
