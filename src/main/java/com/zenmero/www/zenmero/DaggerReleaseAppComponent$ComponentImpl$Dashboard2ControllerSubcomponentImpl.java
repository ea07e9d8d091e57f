/*
 * Injects a Dashboard2Controller with a layoutFactory, a FirebaseAnalytics instance and a
 * Dashboard2Presenter, all drawn from providers of the enclosing app component. Five presenter
 * factory providers are built once in the constructor and reused by every inject call. Each call
 * wraps them in new assisted view factories keyed by view class name and hands that map to an
 * InflationInjectFactory. The view map matches the one built for the currency controller entry for
 * entry, but the two are built separately, so a view added to one is not picked up by the other.
 */
package com.zenmero.www.zenmero;

import com.zenmero.analytics.FirebaseAnalytics;
import com.zenmero.featureflags.FeatureFlags;
import com.zenmero.store.feedback.SharedPreferencesFeedbackStore;
import com.zenmero.sync.routes.RealRoutesSynchronizer;
import com.zenmero.ui.segment.hoteladblock.HotelAdUiPresenter_Factory;
import com.zenmero.ui.segment.hoteladblock.HotelAdView_AssistedFactory;
import com.zenmero.ui.timeline.unscheduled.tronicon.UnscheduledTimelineView_AssistedFactory;
import com.zenmero.ui.widget.timeline.scheduled.tronicon.ScheduledTimelineView_AssistedFactory;
import com.zenmero.www.zenmero.store.history.SharedPreferenceHistoryStore;
import com.zenmero.www.zenmero.ui.dashboard2.Dashboard2Controller;
import com.zenmero.www.zenmero.ui.dashboard2.Dashboard2Presenter;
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

final class DaggerReleaseAppComponent$ComponentImpl$Dashboard2ControllerSubcomponentImpl implements AndroidInjector {
   /**
    * Assigned only in the constructor and read in inject.
    */
   private Provider hotelAdUiPresenterProvider;
   private Provider ratingPromptPresenterProvider;
   private Provider historyContentPresenterProvider;
   private Provider searchFormPresenterProvider;
   private Provider featuredPairContentPresenterProvider;
   /**
    * Parent component; its own fields and the providers on its this$0 field supply the
    * dependencies used here.
    */
   final DaggerReleaseAppComponent$ComponentImpl componentImpl;

   /**
    * The factory passes null as the third argument, and the controller is not stored; inject works
    * on the object it is given.
    */
   DaggerReleaseAppComponent$ComponentImpl$Dashboard2ControllerSubcomponentImpl(DaggerReleaseAppComponent$ComponentImpl componentImpl, Dashboard2Controller controller, DaggerReleaseAppComponent$1 unused) {
      this.componentImpl = componentImpl;
      // Provider objects are passed rather than values, so construction resolves nothing; values
      // are fetched when a presenter is requested.
      this.hotelAdUiPresenterProvider = new HotelAdUiPresenter_Factory(componentImpl.this$0.realRoutesSynchronizerProvider, componentImpl.this$0.hotelListSynchronizerProvider, componentImpl.this$0.userStore$app_releaseProvider);
      this.ratingPromptPresenterProvider = new RatingPromptPresenter_Factory(componentImpl.conductorNavigatorProvider, componentImpl.this$0.featureFlags$app_releaseProvider, componentImpl.this$0.feedbackStoreProvider, componentImpl.this$0.analytics$app_releaseProvider);
      this.historyContentPresenterProvider = new HistoryContentPresenter_Factory(componentImpl.this$0.historyStore$app_releaseProvider, componentImpl.this$0.realRoutesSynchronizerProvider, componentImpl.conductorNavigatorProvider);
      this.searchFormPresenterProvider = new SearchFormPresenter_Factory(componentImpl.this$0.historyStore$app_releaseProvider, componentImpl.this$0.realRoutesSynchronizerProvider, componentImpl.conductorNavigatorProvider);
      this.featuredPairContentPresenterProvider = new FeaturedPairContentPresenter_Factory(componentImpl.this$0.realRoutesSynchronizerProvider, componentImpl.conductorNavigatorProvider);
   }

   @Override
   public void inject(Object o) {
      // The cast fails with ClassCastException for any other type, before layoutFactory or
      // presenter is set.
      Dashboard2Controller controller = (Dashboard2Controller)o;
      // The expected size of 7 matches the seven entries put below.
      MapBuilder builder = MapBuilder.newMapBuilder(7);
      builder.put("com.zenmero.ui.segment.hoteladblock.HotelAdView", new HotelAdView_AssistedFactory(this.componentImpl.conductorNavigatorProvider, this.hotelAdUiPresenterProvider, this.componentImpl.this$0.featureFlags$app_releaseProvider));
      builder.put("com.zenmero.www.zenmero.ui.dashboard2.rating.RatingPromptView", new RatingPromptView_AssistedFactory(this.ratingPromptPresenterProvider));
      builder.put("com.zenmero.www.zenmero.ui.dashboard2.history.HistoryContentView", new HistoryContentView_AssistedFactory(this.historyContentPresenterProvider));
      builder.put("com.zenmero.www.zenmero.ui.dashboard2.search.SearchFormView", new SearchFormView_AssistedFactory(this.searchFormPresenterProvider));
      builder.put("com.zenmero.www.zenmero.ui.dashboard2.featured.FeaturedPairContentView", new FeaturedPairContentView_AssistedFactory(this.featuredPairContentPresenterProvider, this.componentImpl.this$0.providesPicasso$app_releaseProvider));
      // Both timeline factories use assisted-factory providers held on componentImpl, not
      // presenter providers from this class.
      builder.put("com.zenmero.ui.timeline.unscheduled.tronicon.UnscheduledTimelineView", new UnscheduledTimelineView_AssistedFactory(this.componentImpl.unscheduledTroniconTimelineUiPresenter_AssistedFactoryProvider, this.componentImpl.this$0.featureFlags$app_releaseProvider));
      builder.put("com.zenmero.ui.widget.timeline.scheduled.tronicon.ScheduledTimelineView", new ScheduledTimelineView_AssistedFactory(this.componentImpl.scheduledTimelineUiPresenter_AssistedFactoryProvider, this.componentImpl.this$0.featureFlags$app_releaseProvider, this.componentImpl.this$0.providesPicasso$app_releaseProvider));
      // layoutFactory is set before presenter, and each inject replaces it with a new factory over
      // a freshly built map.
      controller.layoutFactory = new InflationInjectFactory(builder.build());
      // Analytics is fetched through its own get() here and again for the presenter below; whether
      // both calls return the same instance depends on how that provider is scoped.
      controller.analytics = (FirebaseAnalytics)this.componentImpl.this$0.analytics$app_releaseProvider.get();
      // The six arguments are evaluated left to right: history store, routes synchronizer,
      // _access$4700, feedback store, feature flags, analytics. Each cast fails if its provider
      // yields another type.
      controller.presenter = new Dashboard2Presenter((SharedPreferenceHistoryStore)this.componentImpl.this$0.historyStore$app_releaseProvider.get(), (RealRoutesSynchronizer)this.componentImpl.this$0.realRoutesSynchronizerProvider.get(), DaggerReleaseAppComponent$ComponentImpl._access$4700(this.componentImpl), (SharedPreferencesFeedbackStore)this.componentImpl.this$0.feedbackStoreProvider.get(), (FeatureFlags)this.componentImpl.this$0.featureFlags$app_releaseProvider.get(), (FirebaseAnalytics)this.componentImpl.this$0.analytics$app_releaseProvider.get());
   }
}
