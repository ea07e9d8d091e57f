/*
 * Injects a SettingsController, using the same five presenter providers and the same seven-entry
 * view-factory map as the search results injector. The constructor stores the parent component and
 * builds the presenter providers once. Each inject call builds a new map and
 * InflationInjectFactory, then sets the controller's layoutFactory, presenter, userStore and
 * analytics fields from the parent's providers. Unlike the search results injector, it sets no
 * featureFlags field, and its presenter needs only the user store and WorkManager.
 */
package com.zenmero.www.zenmero;

import androidx.work.WorkManager;

import com.zenmero.analytics.FirebaseAnalytics;
import com.zenmero.ui.segment.hoteladblock.HotelAdUiPresenter_Factory;
import com.zenmero.ui.segment.hoteladblock.HotelAdView_AssistedFactory;
import com.zenmero.ui.settings.presenter.SettingsPresenter;
import com.zenmero.ui.timeline.unscheduled.tronicon.UnscheduledTimelineView_AssistedFactory;
import com.zenmero.ui.widget.timeline.scheduled.tronicon.ScheduledTimelineView_AssistedFactory;
import com.zenmero.www.zenmero.store.user.UserStore;
import com.zenmero.www.zenmero.ui.dashboard2.featured.FeaturedPairContentPresenter_Factory;
import com.zenmero.www.zenmero.ui.dashboard2.featured.FeaturedPairContentView_AssistedFactory;
import com.zenmero.www.zenmero.ui.dashboard2.history.HistoryContentPresenter_Factory;
import com.zenmero.www.zenmero.ui.dashboard2.history.HistoryContentView_AssistedFactory;
import com.zenmero.www.zenmero.ui.dashboard2.rating.RatingPromptPresenter_Factory;
import com.zenmero.www.zenmero.ui.dashboard2.rating.RatingPromptView_AssistedFactory;
import com.zenmero.www.zenmero.ui.dashboard2.search.SearchFormPresenter_Factory;
import com.zenmero.www.zenmero.ui.dashboard2.search.SearchFormView_AssistedFactory;
import com.zenmero.www.zenmero.ui.settings.SettingsController;
import com.squareup.inject.inflation.InflationInjectFactory;

import dagger.android.AndroidInjector;
import dagger.internal.MapBuilder;

import java.util.Map;

import javax.inject.Provider;

final class DaggerReleaseAppComponent$ComponentImpl$SettingsControllerSubcomponentImpl
    implements AndroidInjector {

  /**
   * Parent component whose own providers and this$0 providers are the only source of the
   * dependencies wired here.
   */
  final DaggerReleaseAppComponent$ComponentImpl componentImpl;

  /**
   * Set once in initialize and reused by each inject call; backs the HotelAdView factory.
   */
  private Provider hotelAdUiPresenterProvider;

  /**
   * Backs the RatingPromptView factory registered in injectSettingsController.
   */
  private Provider ratingPromptPresenterProvider;

  /**
   * Backs the HistoryContentView factory registered in injectSettingsController.
   */
  private Provider historyContentPresenterProvider;

  /**
   * Backs the SearchFormView factory registered in injectSettingsController.
   */
  private Provider searchFormPresenterProvider;

  /**
   * Backs the FeaturedPairContentView factory, paired with the parent's Picasso provider.
   */
  private Provider featuredPairContentPresenterProvider;

  DaggerReleaseAppComponent$ComponentImpl$SettingsControllerSubcomponentImpl(
      DaggerReleaseAppComponent$ComponentImpl componentImpl,
      SettingsController settingsControllerParam,
      DaggerReleaseAppComponent$1 unused) {
    // Must precede initialize, which dereferences componentImpl on every line.
    this.componentImpl = componentImpl;
    initialize(settingsControllerParam);
  }

  /**
   * Only wraps parent providers in presenter factories; no get() call happens here, so nothing
   * from the parent is resolved during construction.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final SettingsController settingsControllerParam) {
    this.hotelAdUiPresenterProvider =
        new HotelAdUiPresenter_Factory(
            componentImpl.this$0.realRoutesSynchronizerProvider,
            componentImpl.this$0.hotelListSynchronizerProvider,
            componentImpl.this$0.userStore$app_releaseProvider);
    this.ratingPromptPresenterProvider =
        new RatingPromptPresenter_Factory(
            componentImpl.conductorNavigatorProvider,
            componentImpl.this$0.featureFlags$app_releaseProvider,
            componentImpl.this$0.feedbackStoreProvider,
            componentImpl.this$0.analytics$app_releaseProvider);
    // History and search-form factories receive identical arguments in identical order and differ
    // only in the presenter they produce.
    this.historyContentPresenterProvider =
        new HistoryContentPresenter_Factory(
            componentImpl.this$0.historyStore$app_releaseProvider,
            componentImpl.this$0.realRoutesSynchronizerProvider,
            componentImpl.conductorNavigatorProvider);
    this.searchFormPresenterProvider =
        new SearchFormPresenter_Factory(
            componentImpl.this$0.historyStore$app_releaseProvider,
            componentImpl.this$0.realRoutesSynchronizerProvider,
            componentImpl.conductorNavigatorProvider);
    this.featuredPairContentPresenterProvider =
        new FeaturedPairContentPresenter_Factory(
            componentImpl.this$0.realRoutesSynchronizerProvider,
            componentImpl.conductorNavigatorProvider);
  }

  /**
   * Casts and delegates; a non-SettingsController argument throws ClassCastException, and the
   * returned instance is discarded.
   */
  @Override
  public void inject(Object settingsController) {
    injectSettingsController((SettingsController) settingsController);
  }

  /**
   * Rebuilds the view-factory map and inflation factory on every call, then fills the remaining
   * fields through get() on parent providers at injection time.
   */
  private SettingsController injectSettingsController(SettingsController instance) {
    // The size hint of seven matches the seven put calls below.
    MapBuilder builder = MapBuilder.newMapBuilder(7);
    // Keys must equal the fully qualified class names of the views as written in layouts, or those
    // views are not created through these assisted factories.
    builder.put(
        "com.zenmero.ui.segment.hoteladblock.HotelAdView",
        new HotelAdView_AssistedFactory(
            componentImpl.conductorNavigatorProvider,
            hotelAdUiPresenterProvider,
            componentImpl.this$0.featureFlags$app_releaseProvider));
    builder.put(
        "com.zenmero.www.zenmero.ui.dashboard2.rating.RatingPromptView",
        new RatingPromptView_AssistedFactory(ratingPromptPresenterProvider));
    builder.put(
        "com.zenmero.www.zenmero.ui.dashboard2.history.HistoryContentView",
        new HistoryContentView_AssistedFactory(historyContentPresenterProvider));
    builder.put(
        "com.zenmero.www.zenmero.ui.dashboard2.search.SearchFormView",
        new SearchFormView_AssistedFactory(searchFormPresenterProvider));
    builder.put(
        "com.zenmero.www.zenmero.ui.dashboard2.featured.FeaturedPairContentView",
        new FeaturedPairContentView_AssistedFactory(
            featuredPairContentPresenterProvider,
            componentImpl.this$0.providesPicasso$app_releaseProvider));
    // The timeline views draw their presenter assisted factories from componentImpl directly, not
    // from this subcomponent's fields.
    builder.put(
        "com.zenmero.ui.timeline.unscheduled.tronicon.UnscheduledTimelineView",
        new UnscheduledTimelineView_AssistedFactory(
            componentImpl.unscheduledTroniconTimelineUiPresenter_AssistedFactoryProvider,
            componentImpl.this$0.featureFlags$app_releaseProvider));
    builder.put(
        "com.zenmero.ui.widget.timeline.scheduled.tronicon.ScheduledTimelineView",
        new ScheduledTimelineView_AssistedFactory(
            componentImpl.scheduledTimelineUiPresenter_AssistedFactoryProvider,
            componentImpl.this$0.featureFlags$app_releaseProvider,
            componentImpl.this$0.providesPicasso$app_releaseProvider));
    Map map = builder.build();
    instance.layoutFactory = new InflationInjectFactory(map);
    // SettingsPresenter receives the user store and WorkManager, each cast to a concrete type, so
    // a provider yielding another type throws ClassCastException.
    instance.presenter =
        new SettingsPresenter(
            (UserStore) componentImpl.this$0.userStore$app_releaseProvider.get(),
            (WorkManager) componentImpl.this$0.workManager$app_releaseProvider.get());
    // The user store provider is asked a second time here, so whether the controller and its
    // presenter share one user store instance depends on how that provider is scoped.
    instance.userStore = (UserStore) componentImpl.this$0.userStore$app_releaseProvider.get();
    // Analytics is resolved last; if any earlier get() throws, this field and userStore stay
    // unset.
    instance.analytics =
        (FirebaseAnalytics) componentImpl.this$0.analytics$app_releaseProvider.get();
    return instance;
  }
}
