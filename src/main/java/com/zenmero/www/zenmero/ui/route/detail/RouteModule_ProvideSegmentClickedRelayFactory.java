/*
 * Provides a new segment-click relay from the module on each get; the factory holds no state, so
 * one shared instance serves every caller.
 */
package com.zenmero.www.zenmero.ui.route.detail;

import com.jakewharton.rxrelay2.Relay;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RouteModule_ProvideSegmentClickedRelayFactory
    implements Factory<Relay<Integer>> {
  private static final RouteModule_ProvideSegmentClickedRelayFactory INSTANCE =
      new RouteModule_ProvideSegmentClickedRelayFactory();

  @Override
  public Relay<Integer> get() {
    // Any reuse of the relay within a scope is handled by the component that uses this factory,
    // not here.
    return Preconditions.checkNotNull(
        RouteModule.provideSegmentClickedRelay(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Relay<Integer>> create() {
    return INSTANCE;
  }

  public static Relay<Integer> proxyProvideSegmentClickedRelay() {
    return RouteModule.provideSegmentClickedRelay();
  }
}
