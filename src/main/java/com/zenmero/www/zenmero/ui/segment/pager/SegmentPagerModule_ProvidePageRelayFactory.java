/*
 * Dagger factory for the SEGMENT_SELECTED relay. get makes a new BehaviorRelay on each call
 * through the module and throws NullPointerException on null. create returns the single stateless
 * INSTANCE, and sharing per component comes from the scope.
 */
package com.zenmero.www.zenmero.ui.segment.pager;

import com.jakewharton.rxrelay2.Relay;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SegmentPagerModule_ProvidePageRelayFactory implements Factory<Relay<Integer>> {
  private static final SegmentPagerModule_ProvidePageRelayFactory INSTANCE = new SegmentPagerModule_ProvidePageRelayFactory();

  @Override
  public Relay<Integer> get() {
    return Preconditions.checkNotNull(
        SegmentPagerModule.providePageRelay(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Relay<Integer>> create() {
    return INSTANCE;
  }

  /** Proxies {@link SegmentPagerModule#providePageRelay()}. */
  public static Relay<Integer> proxyProvidePageRelay() {
    return SegmentPagerModule.providePageRelay();
  }
}
