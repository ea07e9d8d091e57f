/*
 * Supplies the route view model relay by calling the module's static provide method and rejecting
 * a null result.
 */
package com.zenmero.www.zenmero.ui.route.pager;

import android.util.SparseArray;

import com.jakewharton.rxrelay2.BehaviorRelay;
import com.zenmero.www.zenmero.toucan.model.route.RouteViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RoutePagerModule_ProvideRouteViewModelListFactory implements Factory<BehaviorRelay<SparseArray<RouteViewModel>>> {
  /**
   * Stateless singleton returned by create.
   */
  private static final RoutePagerModule_ProvideRouteViewModelListFactory INSTANCE = new RoutePagerModule_ProvideRouteViewModelListFactory();

  @Override
  public BehaviorRelay<SparseArray<RouteViewModel>> get() {  
    // Each call yields a new relay seeded with an empty SparseArray; the null check turns a null
    // result into an exception.
    return Preconditions.checkNotNull(
        RoutePagerModule.provideRouteViewModelList(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BehaviorRelay<SparseArray<RouteViewModel>>> create() {
    return INSTANCE;
  }

  /**
   * Proxies {@link RoutePagerModule#provideRouteViewModelList()}.
   */
  public static BehaviorRelay<SparseArray<RouteViewModel>> proxyProvideRouteViewModelList() {    return RoutePagerModule.provideRouteViewModelList();
  }
}
