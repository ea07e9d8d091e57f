/*
 * Assigns RoutePagerController's six injected fields from Dagger providers. injectMembers fills
 * all six in one pass, calling get on each provider once. The static helpers each set a single
 * field from a given provider.
 */
package com.zenmero.www.zenmero.ui.route.pager;

import android.util.SparseArray;

import com.jakewharton.rxrelay2.BehaviorRelay;
import com.jakewharton.rxrelay2.Relay;
import com.zenmero.www.zenmero.route.pager.presenter.RoutePagerPresenter;
import com.zenmero.www.zenmero.toucan.model.Polyline;
import com.zenmero.www.zenmero.toucan.model.route.RouteViewModel;
import com.zenmero.www.zenmero.util.behavior.PagePeekHeight;

import dagger.MembersInjector;

import java.util.List;

import javax.inject.Provider;

/**
 * Holds one provider for each injected field of the controller.
 */
public final class RoutePagerController_MembersInjector implements MembersInjector<RoutePagerController> {
  private final Provider<BehaviorRelay<List<Polyline>>> mapdataRelayProvider;

  private final Provider<BehaviorRelay<List<Polyline>>> mapZoomRelayProvider;

  private final Provider<Relay<Integer>> peekHeightRelayProvider;

  private final Provider<Relay<PagePeekHeight>> pagePeekHeightChangesProvider;

  private final Provider<RoutePagerPresenter> routePagerPresenterProvider;

  private final Provider<BehaviorRelay<SparseArray<RouteViewModel>>>
      routeViewModelChangesProvider;

  /**
   * Parameter order is map data, map zoom, peek height, page peek heights, presenter, view models;
   * create takes the same order.
   */
  public RoutePagerController_MembersInjector(
      Provider<BehaviorRelay<List<Polyline>>> mapdataRelayProvider,
      Provider<BehaviorRelay<List<Polyline>>> mapZoomRelayProvider,
      Provider<Relay<Integer>> peekHeightRelayProvider,
      Provider<Relay<PagePeekHeight>> pagePeekHeightChangesProvider,
      Provider<RoutePagerPresenter> routePagerPresenterProvider,
      Provider<BehaviorRelay<SparseArray<RouteViewModel>>>
          routeViewModelChangesProvider) {
    this.mapdataRelayProvider = mapdataRelayProvider;
    this.mapZoomRelayProvider = mapZoomRelayProvider;
    this.peekHeightRelayProvider = peekHeightRelayProvider;
    this.pagePeekHeightChangesProvider = pagePeekHeightChangesProvider;
    this.routePagerPresenterProvider = routePagerPresenterProvider;
    this.routeViewModelChangesProvider = routeViewModelChangesProvider;
  }

  public static MembersInjector<RoutePagerController> create(
      Provider<BehaviorRelay<List<Polyline>>> mapdataRelayProvider,
      Provider<BehaviorRelay<List<Polyline>>> mapZoomRelayProvider,
      Provider<Relay<Integer>> peekHeightRelayProvider,
      Provider<Relay<PagePeekHeight>> pagePeekHeightChangesProvider,
      Provider<RoutePagerPresenter> routePagerPresenterProvider,
      Provider<BehaviorRelay<SparseArray<RouteViewModel>>>
          routeViewModelChangesProvider) {
    return new RoutePagerController_MembersInjector(mapdataRelayProvider,
        mapZoomRelayProvider, peekHeightRelayProvider, pagePeekHeightChangesProvider, routePagerPresenterProvider, routeViewModelChangesProvider);
  }

  @Override
  public void injectMembers(RoutePagerController instance) {
    // A null target throws NullPointerException before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider afresh, so whether instances are shared between injections
    // depends on how each provider is scoped.
    instance.mapdataRelay = mapdataRelayProvider.get();
    instance.mapZoomRelay = mapZoomRelayProvider.get();
    instance.peekHeightRelay = peekHeightRelayProvider.get();
    instance.pagePeekHeightChanges = pagePeekHeightChangesProvider.get();
    instance.routePagerPresenter = routePagerPresenterProvider.get();
    instance.routeViewModelChanges = routeViewModelChangesProvider.get();
  }

  /**
   * Sets only the map data relay, using the given provider.
   */
  public static void injectMapdataRelay(RoutePagerController instance,
      Provider<BehaviorRelay<List<Polyline>>> mapdataRelayProvider) {
    instance.mapdataRelay = mapdataRelayProvider.get();
  }

  public static void injectMapZoomRelay(RoutePagerController instance,
      Provider<BehaviorRelay<List<Polyline>>> mapZoomRelayProvider) {
    instance.mapZoomRelay = mapZoomRelayProvider.get();
  }

  public static void injectPeekHeightRelay(RoutePagerController instance,
      Provider<Relay<Integer>> peekHeightRelayProvider) {
    instance.peekHeightRelay = peekHeightRelayProvider.get();
  }

  public static void injectPagePeekHeightChanges(RoutePagerController instance,
      Provider<Relay<PagePeekHeight>> pagePeekHeightChangesProvider) {
    instance.pagePeekHeightChanges = pagePeekHeightChangesProvider.get();
  }

  public static void injectRoutePagerPresenter(RoutePagerController instance,
      Provider<RoutePagerPresenter> routePagerPresenterProvider) {
    instance.routePagerPresenter = routePagerPresenterProvider.get();
  }

  public static void injectRouteViewModelChanges(RoutePagerController instance,
      Provider<BehaviorRelay<SparseArray<RouteViewModel>>> routeViewModelChangesProvider) {
    instance.routeViewModelChanges = routeViewModelChangesProvider.get();
  }
}
