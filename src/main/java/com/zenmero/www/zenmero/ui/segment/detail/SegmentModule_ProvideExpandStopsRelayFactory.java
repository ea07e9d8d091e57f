/*
 * Dagger factory for the named expand-stops relay. It needs no dependencies, so one shared
 * INSTANCE serves every create call, but each get builds a new relay starting at false. Null
 * results are rejected, while the proxy method calls the module without that check.
 */
package com.zenmero.www.zenmero.ui.segment.detail;

import com.jakewharton.rxrelay2.BehaviorRelay;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SegmentModule_ProvideExpandStopsRelayFactory implements Factory<BehaviorRelay<Boolean>> {
  /**
   * Holds no state, so one instance can serve all callers.
   */
  private static final SegmentModule_ProvideExpandStopsRelayFactory INSTANCE = new SegmentModule_ProvideExpandStopsRelayFactory();

  @Override
  public BehaviorRelay<Boolean> get() {
    return Preconditions.checkNotNull(
        SegmentModule.provideExpandStopsRelay(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BehaviorRelay<Boolean>> create() {
    return INSTANCE;
  }

  public static BehaviorRelay<Boolean> proxyProvideExpandStopsRelay() {
    return SegmentModule.provideExpandStopsRelay();
  }
}
