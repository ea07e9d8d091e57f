/*
 * Fills every @Inject field of a RouteController from a matching Provider. The providers are
 * captured once, through the constructor or create. injectMembers calls each provider's get on
 * every injection, so whether two injections receive the same object depends on each provider's
 * scope, not on this class. The static inject methods each set a single field from a provider and
 * leave the rest untouched. Direct assignment works because the target fields are package-visible
 * in the same package.
 */
package com.zenmero.www.zenmero.ui.route.detail;

import android.util.SparseArray;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.jakewharton.rxrelay2.BehaviorRelay;
import com.jakewharton.rxrelay2.Relay;
import com.zenmero.www.zenmero.route.pager.presenter.RoutePagerPresenter;
import com.zenmero.www.zenmero.search.transformer.SearchTransformer;
import com.zenmero.www.zenmero.store.user.UserStore;
import com.zenmero.www.zenmero.toucan.model.route.RouteViewModel;
import com.zenmero.www.zenmero.ui.timeline.route.viewholder.TimelineViewHolderFactory;
import com.zenmero.www.zenmero.util.behavior.PagePeekHeight;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RouteController_MembersInjector implements MembersInjector<RouteController> {
  /**
   * One provider per injected field, in the order the fields are declared on the controller;
   * nothing is fetched before injection.
   */
  private final Provider<TimelineViewHolderFactory> viewHolderFactoryProvider;

  private final Provider<SearchTransformer> searchInteractorProvider;

  private final Provider<RouteViewModelMap> mapperProvider;

  private final Provider<Relay<PagePeekHeight>> peekHeightRelayProvider;

  private final Provider<RoutePagerPresenter> routePagerPresenterProvider;

  private final Provider<RecyclerView.RecycledViewPool> viewPoolProvider;

  /**
   * Source of the per-route view model cache; the controller reads its current value at bind time,
   * so the relay it supplies is expected to already hold an array.
   */
  private final Provider<BehaviorRelay<SparseArray<RouteViewModel>>>
      routeViewModelChangesProvider;

  private final Provider<Relay<Integer>> segmentClickedSubjectProvider;

  private final Provider<FirebaseAnalytics> analyticsProvider;

  private final Provider<UserStore> userStoreProvider;

  /**
   * Stores the providers without calling them, so building the injector fetches nothing.
   */
  public RouteController_MembersInjector(
      Provider<TimelineViewHolderFactory> viewHolderFactoryProvider,
      Provider<SearchTransformer> searchInteractorProvider,
      Provider<RouteViewModelMap> mapperProvider,
      Provider<Relay<PagePeekHeight>> peekHeightRelayProvider,
      Provider<RoutePagerPresenter> routePagerPresenterProvider,
      Provider<RecyclerView.RecycledViewPool> viewPoolProvider,
      Provider<BehaviorRelay<SparseArray<RouteViewModel>>>
          routeViewModelChangesProvider,
      Provider<Relay<Integer>> segmentClickedSubjectProvider,
      Provider<FirebaseAnalytics> analyticsProvider,
      Provider<UserStore> userStoreProvider) {
    this.viewHolderFactoryProvider = viewHolderFactoryProvider;
    this.searchInteractorProvider = searchInteractorProvider;
    this.mapperProvider = mapperProvider;
    this.peekHeightRelayProvider = peekHeightRelayProvider;
    this.routePagerPresenterProvider = routePagerPresenterProvider;
    this.viewPoolProvider = viewPoolProvider;
    this.routeViewModelChangesProvider = routeViewModelChangesProvider;
    this.segmentClickedSubjectProvider = segmentClickedSubjectProvider;
    this.analyticsProvider = analyticsProvider;
    this.userStoreProvider = userStoreProvider;
  }

  /**
   * Static entry point that passes the ten providers, unchanged and in the same order, to the
   * constructor.
   */
  public static MembersInjector<RouteController> create(
      Provider<TimelineViewHolderFactory> viewHolderFactoryProvider,
      Provider<SearchTransformer> searchInteractorProvider,
      Provider<RouteViewModelMap> mapperProvider,
      Provider<Relay<PagePeekHeight>> peekHeightRelayProvider,
      Provider<RoutePagerPresenter> routePagerPresenterProvider,
      Provider<RecyclerView.RecycledViewPool> viewPoolProvider,
      Provider<BehaviorRelay<SparseArray<RouteViewModel>>>
          routeViewModelChangesProvider,
      Provider<Relay<Integer>> segmentClickedSubjectProvider,
      Provider<FirebaseAnalytics> analyticsProvider,
      Provider<UserStore> userStoreProvider) {
    return new RouteController_MembersInjector(
        viewHolderFactoryProvider,
        searchInteractorProvider,
        mapperProvider,
        peekHeightRelayProvider,
        routePagerPresenterProvider,
        viewPoolProvider,
        routeViewModelChangesProvider,
        segmentClickedSubjectProvider,
        analyticsProvider,
        userStoreProvider);
  }

  @Override
  public void injectMembers(RouteController instance) {
    // A null target is rejected before any provider is called, so a failed injection fetches
    // nothing.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are set in declaration order, so a provider that throws leaves every field after it
    // unset.
    instance.viewHolderFactory = viewHolderFactoryProvider.get();
    instance.searchInteractor = searchInteractorProvider.get();
    instance.mapper = mapperProvider.get();
    instance.peekHeightRelay = peekHeightRelayProvider.get();
    instance.routePagerPresenter = routePagerPresenterProvider.get();
    instance.viewPool = viewPoolProvider.get();
    instance.routeViewModelChanges = routeViewModelChangesProvider.get();
    // RouteModule binds this relay in RouteScope, so within one route component the controller
    // gets the same relay that the module's Observable binding exposes.
    instance.segmentClickedSubject = segmentClickedSubjectProvider.get();
    instance.analytics = analyticsProvider.get();
    instance.userStore = userStoreProvider.get();
  }

  /**
   * Sets only the view holder factory, calling its provider once; the other fields keep their
   * values.
   */
  public static void injectViewHolderFactory(
      RouteController instance,
      Provider<TimelineViewHolderFactory> viewHolderFactoryProvider) {
    instance.viewHolderFactory = viewHolderFactoryProvider.get();
  }

  public static void injectSearchInteractor(
      RouteController instance,
      Provider<SearchTransformer> searchInteractorProvider) {
    instance.searchInteractor = searchInteractorProvider.get();
  }

  public static void injectMapper(RouteController instance,
      Provider<RouteViewModelMap> mapperProvider) {
    instance.mapper = mapperProvider.get();
  }

  public static void injectPeekHeightRelay(
      RouteController instance,
      Provider<Relay<PagePeekHeight>> peekHeightRelayProvider) {
    instance.peekHeightRelay = peekHeightRelayProvider.get();
  }

  public static void injectRoutePagerPresenter(
      RouteController instance,
      Provider<RoutePagerPresenter> routePagerPresenterProvider) {
    instance.routePagerPresenter = routePagerPresenterProvider.get();
  }

  public static void injectViewPool(
      RouteController instance,
      Provider<RecyclerView.RecycledViewPool> viewPoolProvider) {
    instance.viewPool = viewPoolProvider.get();
  }

  /**
   * The view model subscription reads this field on every emission, so replacing it after binding
   * changes which cache later results are written to.
   */
  public static void injectRouteViewModelChanges(
      RouteController instance,
      Provider<BehaviorRelay<SparseArray<RouteViewModel>>>
          routeViewModelChangesProvider) {
    instance.routeViewModelChanges = routeViewModelChangesProvider.get();
  }

  /**
   * The click subscription is made on the relay present at bind time; a relay set afterwards is
   * not observed until the next onViewBound.
   */
  public static void injectSegmentClickedSubject(
      RouteController instance,
      Provider<Relay<Integer>> segmentClickedSubjectProvider) {
    instance.segmentClickedSubject = segmentClickedSubjectProvider.get();
  }

  public static void injectAnalytics(
      RouteController instance,
      Provider<FirebaseAnalytics> analyticsProvider) {
    instance.analytics = analyticsProvider.get();
  }

  /**
   * Units are read from this store on each route emission, so the field's value at that moment is
   * the one used.
   */
  public static void injectUserStore(RouteController instance,
      Provider<UserStore> userStoreProvider) {
    instance.userStore = userStoreProvider.get();
  }
}
