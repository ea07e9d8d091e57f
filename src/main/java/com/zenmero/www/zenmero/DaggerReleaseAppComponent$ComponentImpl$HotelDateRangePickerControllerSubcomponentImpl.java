/*
 * Fills a HotelDateRangePickerController's fields from providers held by the parent componentImpl
 * and its appComponent. The constructor stores the parent, then runs initialize, which builds five
 * presenter factory providers once per subcomponent; every later inject call reuses them. Each
 * inject call builds a fresh InflationInjectFactory, whose map links seven view class names to
 * assisted factories, and then sets a new HotelDateRangePickerPresenter. Five of those factories
 * are fed by the local providers and two by the parent's timeline presenter factories. The
 * providers are raw Provider types, so every get result is cast to the field or parameter type.
 */
package com.zenmero.www.zenmero;

import com.zenmero.sync.hotellist.HotelListSynchronizer;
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
import com.zenmero.www.zenmero.ui.hotels.datepicker.HotelDateRangePickerController;
import com.zenmero.www.zenmero.ui.hotels.datepicker.HotelDateRangePickerPresenter;
import com.squareup.inject.inflation.InflationInjectFactory;

import dagger.android.AndroidInjector;
import dagger.internal.MapBuilder;

import javax.inject.Provider;

final class DaggerReleaseAppComponent$ComponentImpl$HotelDateRangePickerControllerSubcomponentImpl implements AndroidInjector<HotelDateRangePickerController> {
  /**
   * Built once in initialize from the parent's route synchronizer, hotel list synchronizer and
   * user store providers, and read only by the HotelAdView entry.
   */
  private Provider hotelAdUiPresenterProvider;

  private Provider ratingPromptPresenterProvider;

  private Provider historyContentPresenterProvider;

  private Provider searchFormPresenterProvider;

  private Provider featuredPairContentPresenterProvider;

  /**
   * Parent component; every dependency not built in initialize comes from it or from its
   * appComponent.
   */
  final DaggerReleaseAppComponent$ComponentImpl componentImpl;

  /**
   * The third argument is not read; the factory passes null for it.
   */
  DaggerReleaseAppComponent$ComponentImpl$HotelDateRangePickerControllerSubcomponentImpl(
      DaggerReleaseAppComponent$ComponentImpl componentImpl,
      HotelDateRangePickerController controller, DaggerReleaseAppComponent$1 unused) {
    this.componentImpl = componentImpl;

    // Must run after componentImpl is set, since initialize reads through it and would throw
    // NullPointerException if the field were still null.
    initialize(controller);

  }

  /**
   * The controller argument is not used here, and the five presenter factories are wired only from
   * the parent's providers, so none of them depend on which controller is injected.
   */
  private void initialize(final HotelDateRangePickerController controller) {
    this.hotelAdUiPresenterProvider = new HotelAdUiPresenter_Factory(componentImpl.appComponent.realRoutesSynchronizerProvider, componentImpl.appComponent.hotelListSynchronizerProvider, componentImpl.appComponent.userStore$app_releaseProvider);
    this.ratingPromptPresenterProvider = new RatingPromptPresenter_Factory(componentImpl.conductorNavigatorProvider, componentImpl.appComponent.featureFlags$app_releaseProvider, componentImpl.appComponent.feedbackStoreProvider, componentImpl.appComponent.analytics$app_releaseProvider);
    this.historyContentPresenterProvider = new HistoryContentPresenter_Factory(componentImpl.appComponent.historyStore$app_releaseProvider, componentImpl.appComponent.realRoutesSynchronizerProvider, componentImpl.conductorNavigatorProvider);
    this.searchFormPresenterProvider = new SearchFormPresenter_Factory(componentImpl.appComponent.historyStore$app_releaseProvider, componentImpl.appComponent.realRoutesSynchronizerProvider, componentImpl.conductorNavigatorProvider);
    this.featuredPairContentPresenterProvider = new FeaturedPairContentPresenter_Factory(componentImpl.appComponent.realRoutesSynchronizerProvider, componentImpl.conductorNavigatorProvider);
  }

  @Override
  public void inject(HotelDateRangePickerController controller) {
    injectHotelDateRangePickerController(controller);
  }

  /**
   * Every call builds a new layout factory and presenter, so injecting the same controller twice
   * replaces both fields; the returned instance is the argument itself, and inject discards it.
   */
  private HotelDateRangePickerController injectHotelDateRangePickerController(HotelDateRangePickerController instance) {
    // Capacity 7 matches the seven put calls. Each key is the fully qualified name of the view
    // class whose assisted factory it maps to. The two timeline entries take the parent's
    // presenter assisted factory providers instead of local ones.
    instance.layoutFactory = new InflationInjectFactory(MapBuilder.newMapBuilder(7)
        .put("com.zenmero.ui.segment.hoteladblock.HotelAdView", new HotelAdView_AssistedFactory(componentImpl.conductorNavigatorProvider, hotelAdUiPresenterProvider, componentImpl.appComponent.featureFlags$app_releaseProvider))
        .put("com.zenmero.www.zenmero.ui.dashboard2.rating.RatingPromptView", new RatingPromptView_AssistedFactory(ratingPromptPresenterProvider))
        .put("com.zenmero.www.zenmero.ui.dashboard2.history.HistoryContentView", new HistoryContentView_AssistedFactory(historyContentPresenterProvider))
        .put("com.zenmero.www.zenmero.ui.dashboard2.search.SearchFormView", new SearchFormView_AssistedFactory(searchFormPresenterProvider))
        .put("com.zenmero.www.zenmero.ui.dashboard2.featured.FeaturedPairContentView", new FeaturedPairContentView_AssistedFactory(featuredPairContentPresenterProvider, componentImpl.appComponent.providesPicasso$app_releaseProvider))
        .put("com.zenmero.ui.timeline.unscheduled.tronicon.UnscheduledTimelineView", new UnscheduledTimelineView_AssistedFactory(componentImpl.unscheduledTroniconTimelineUiPresenter_AssistedFactoryProvider, componentImpl.appComponent.featureFlags$app_releaseProvider))
        .put("com.zenmero.ui.widget.timeline.scheduled.tronicon.ScheduledTimelineView", new ScheduledTimelineView_AssistedFactory(componentImpl.scheduledTimelineUiPresenter_AssistedFactoryProvider, componentImpl.appComponent.featureFlags$app_releaseProvider, componentImpl.appComponent.providesPicasso$app_releaseProvider))
        .build());
    // Analytics is resolved but not handed to this controller.
    componentImpl.appComponent.analytics$app_releaseProvider.get();
    // The navigator comes from the parent's static conductorNavigator helper rather than from a
    // provider, and the synchronizer cast is needed because the provider field is a raw type.
    instance.presenter = new HotelDateRangePickerPresenter(DaggerReleaseAppComponent$ComponentImpl.conductorNavigator(componentImpl), (HotelListSynchronizer) componentImpl.appComponent.hotelListSynchronizerProvider.get());
    return instance;
  }
}
